/*
 * Reads and writes a table of references on a Room database, where each row holds a text reference
 * and an integer iterator. The constructor builds the insert-or-replace adapter and the clear
 * statement once and keeps them in fields. getFirst reads one row, insert writes or replaces a
 * row, and clear deletes every row. The writing methods run inside a transaction, which is marked
 * successful only if the statement returns without throwing.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.reference.Reference;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferenceDao_Impl implements ReferenceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Reference> __insertionAdapterOfReference;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ReferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReference = new EntityInsertionAdapter<Reference>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint is removed and the new row
        // takes its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `references` (`reference`,`iterator`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference value) {
        // Placeholders start at 1. Placeholder 1 is the reference, bound as SQL NULL when the
        // getter returns null, and placeholder 2 is the int iterator, bound as a long.
        if (value.getReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference());
        }
        stmt.bindLong(2, value.getIterator());
      }
    };
    // The insert-or-abort, delete and update adapters are built but never stored.
    new EntityInsertionAdapter<Reference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `references` (`reference`,`iterator`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference value) {
        if (value.getReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference());
        }
        stmt.bindLong(2, value.getIterator());
      }
    };
    new EntityDeletionOrUpdateAdapter<Reference>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `references` WHERE `reference` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference value) {
        if (value.getReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Reference>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `references` SET `reference` = ?,`iterator` = ? WHERE `reference` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reference value) {
        if (value.getReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference());
        }
        stmt.bindLong(2, value.getIterator());
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
      }
    };
    // The delete is compiled once and shared, so each acquire must be matched by a release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `references`";
        return _query;
      }
    };
  }

  @Override
  public Reference getFirst() {
    // LIMIT 1 has no ORDER BY here, so the row returned is whichever one SQLite produces first.
    final String _sql = "SELECT * from `references` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when called inside a coroutine-based transaction, where this blocking query is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the result does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfIterator = CursorUtil.getColumnIndexOrThrow(_cursor, "iterator");
      final Reference _result;
      // On an empty table moveToFirst returns false, so the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final int _tmpIterator;
        _tmpIterator = _cursor.getInt(_cursorIndexOfIterator);
        _result = new Reference(_tmpReference,_tmpIterator);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Reference reference) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReference.insert(reference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and released in finally after it ends,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
