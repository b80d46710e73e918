/*
 * Implements SessionDao on a Room database for the `session` table, whose six columns are all
 * text. The constructor builds two pieces once and reuses them on every call: a compiled INSERT OR
 * REPLACE adapter and a shared DELETE statement. insert and clear each run inside their own
 * transaction. get runs a plain query and returns the first row as a SessionEntity, or null when
 * the table is empty. The calls have no required order. The database, the adapter and the shared
 * statement are the only state the three methods share.
 */
package app.session2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

public final class SessionDao_Impl implements SessionDao {
  /**
   * Every operation goes through this database, and the adapter and shared statement below are
   * tied to it when the constructor builds them.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert is compiled once here and reused on each call, with the entity's fields bound
    // fresh each time.
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on the table's primary key or a unique column is
        // deleted and the new row written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `session` (`token`,`province_code`,`province_name`,`city_name`,`city_code`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // Placeholders are 1-based and follow the column list above, so token is 1 and type is 6.
        // Null fields use bindNull because bindString does not accept null; for example, token
        // "abc" with every other field null binds "abc" to 1 and NULL to 2 through 6.
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        if (value.getProvinceCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvinceCode());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvinceName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityCode());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    // One compiled DELETE is kept for reuse; clear acquires it and must release it afterwards.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SessionEntity entity) {
    // This is Room's guard against making this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction sits in finally, so if the insert throws before setTransactionSuccessful, the
    // work is rolled back rather than committed.
    try {
      __insertionAdapterOfSessionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is free for the next clear even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public SessionEntity get() {
    final String _sql = "SELECT * FROM session";
    // A pooled query object with zero bound arguments; the finally block releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as returned instead of a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is absent from the result, so a schema lacking any of the
      // six columns fails here before any row is read.
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final SessionEntity _result;
      // Only the first row is read: with several rows the rest are ignored, and with none the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpToken;
        // All six columns are read the same way: SQL NULL becomes Java null, and anything else
        // becomes its string value.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpProvinceCode;
        if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
          _tmpProvinceCode = null;
        } else {
          _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
        }
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // The order follows the constructor: token, province code, province name, city name, city
        // code, type. City name comes before city code, the reverse of the province pair.
        _result = new SessionEntity(_tmpToken,_tmpProvinceCode,_tmpProvinceName,_tmpCityName,_tmpCityCode,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to the pool, even if reading a
      // column threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are listed, since every column maps straight to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
