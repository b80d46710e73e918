/*
 * Saves preparation-time rows for account and branch pairs and reads one of them back.
 * insertPreparationTimes writes a list in one transaction through the adapter built in the
 * constructor, which binds the id, account, branch and the minimum and maximum minutes.
 * getPreparationTime looks up one account and branch pair and returns null when no row matches.
 */
package app.ordering;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreparationTimeDaoImpl implements PreparationTimeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PreparationTime> __insertionAdapterOfPreparationTime;

  public PreparationTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreparationTime = new EntityInsertionAdapter<PreparationTime>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PreparationTime entity) {
        // All five values are non-nullable ints widened to long, so no NULL is ever bound.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getBranchId());
        statement.bindLong(4, entity.getMinMinutes());
        statement.bindLong(5, entity.getMaxMinutes());
      }

      @Override
      public String createQuery() {
        // A row whose primary or unique key already exists is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `preparation_time` (`id`,`account_id`,`branch_id`,`min_minutes`,`max_minutes`) VALUES (?,?,?,?,?)";
      }
    };
    // The delete statement is created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preparation_time";
        return _query;
      }
    };
  }

  @Override
  public void insertPreparationTimes(List<PreparationTime> preparationTimes) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in a transaction means either every row is stored or, if one insert
    // throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreparationTime.insert(preparationTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PreparationTime getPreparationTime(int accountId, int branchId) {
    final String _sql = "SELECT * FROM preparation_time WHERE account_id =? AND branch_id =?";
    // Two placeholders, filled in order: account id first, then branch id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, branchId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfMinMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "min_minutes");
      final int _cursorIndexOfMaxMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "max_minutes");
      final PreparationTime _result;
      // Only the first row is used; because the query has no ORDER BY, if several rows match,
      // which one comes first is not fixed.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final int _tmpBranchId;
        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
        final int _tmpMinMinutes;
        _tmpMinMinutes = _cursor.getInt(_cursorIndexOfMinMinutes);
        final int _tmpMaxMinutes;
        _tmpMaxMinutes = _cursor.getInt(_cursorIndexOfMaxMinutes);
        _result = new PreparationTime(_tmpId,_tmpAccountId,_tmpBranchId,_tmpMinMinutes,_tmpMaxMinutes);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is returned only after the cursor is closed.
      _statement.release();
    }
  }
}
