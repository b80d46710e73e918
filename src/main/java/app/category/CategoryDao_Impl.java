/*
 * Stores and reads category rows in the SQLite table `categories` through Room. insert writes all
 * 14 columns of a CategoryDB with INSERT OR REPLACE, clear deletes every row, and get reads back
 * only rows whose status is 'active' and rebuilds CategoryDB objects from them. The write path and
 * the read path share one Converters instance, so dates go to text through fromDate and come back
 * through toDate. Each public method first asserts that no suspending transaction is open, so
 * these blocking calls must not be made from inside one.
 */
package app.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Collections;

@SuppressWarnings("unchecked")
public final class CategoryDao_Impl implements CategoryDao {
  /**
   * Shared by bind (fromDate, when writing) and get (toDate, when reading), so created_at and
   * updated_at pass through the same converter object in both directions.
   */
  public final Converters __converters = new Converters();

  /**
   * Every transaction, statement and query in this class goes through this database.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert; INSERT OR REPLACE means a new row that clashes with an existing row on a
   * unique or primary key makes SQLite delete the old row and store the new one, rather than fail.
   */
  public final EntityInsertionAdapter<CategoryDB> __insertionAdapterOfCategoryDB;

  /**
   * Holds the statement used by clear, which acquires it at the start of each call and releases it
   * at the end.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryDB = new EntityInsertionAdapter<CategoryDB>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based indexes used in bind. For example, `seq` is the
        // tenth column, so it is bound at index 10. Adding a column means changing the column
        // list, the number of placeholders and every index after it, all together.
        return "INSERT OR REPLACE INTO `categories` (`id`,`account_id`,`banner`,`code`,`created_at`,`updated_at`,`created_at_raw`,`updated_at_raw`,`description`,`seq`,`name`,`status`,`thumbnail`,`with_product_categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryDB value) {
        // id and account_id come from primitive getters and are bound directly. Each nullable
        // reference field below is checked first and written as SQL NULL when it is null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getBanner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBanner());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        final String _tmp;
        // The Date is turned into text by the shared converter. A null result is stored as NULL,
        // which get passes back to toDate as null.
        _tmp = __converters.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDate(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCreatedAtRaw() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAtRaw());
        }
        if (value.getUpdatedAtRaw() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAtRaw());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // seq is an Integer, so null becomes SQL NULL; any other value is unboxed and bound as a
        // long.
        if (value.getSeq() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSeq());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbnail());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. get turns any nonzero value
        // back into true.
        _tmp_2 = value.getWithProductCategories() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    new EntityInsertionAdapter<CategoryDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `categories` (`id`,`account_id`,`banner`,`code`,`created_at`,`updated_at`,`created_at_raw`,`updated_at_raw`,`description`,`seq`,`name`,`status`,`thumbnail`,`with_product_categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryDB value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getBanner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBanner());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        final String _tmp;
        _tmp = __converters.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDate(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCreatedAtRaw() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAtRaw());
        }
        if (value.getUpdatedAtRaw() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAtRaw());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSeq() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSeq());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbnail());
        }
        final int _tmp_2;
        _tmp_2 = value.getWithProductCategories() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    new EntityDeletionOrUpdateAdapter<CategoryDB>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryDB value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories WHERE account_id =?";
        return _query;
      }
    };
  }

  /**
   * The single insert runs in its own transaction. setTransactionSuccessful is reached only if the
   * insert returns normally, so when the insert throws, endTransaction in the finally block rolls
   * it back.
   */
  @Override
  public void insert(CategoryDB cat) {
    // Room's guard: it throws if this blocking call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryDB.insert(cat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it goes back to the shared holder even when the delete throws.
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

  /**
   * Only rows whose status is exactly 'active' are returned; rows with a NULL or any other status
   * are left out. If no row matches, the result is an empty list, not null.
   */
  @Override
  public List<CategoryDB> get() {
    final String _sql = "SELECT * FROM categories WHERE status ='active'";
    // The query has no `?` placeholders, so zero arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the loop, so the order of the columns
      // that SELECT * returns does not matter. If a column is missing, the lookup throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCreatedAtRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_raw");
      final int _cursorIndexOfUpdatedAtRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_raw");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfWithProductCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "with_product_categories");
      // The list is sized up front to the cursor's row count.
      final List<CategoryDB> _result = new ArrayList<CategoryDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryDB _item;
        final int _tmpId;
        // id and account_id are read with getInt and have no null check, unlike the nullable
        // columns that follow.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final String _tmpBanner;
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _tmpBanner = null;
        } else {
          _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The text is turned back into a Date by the same converter that wrote it. A NULL column
        // reaches toDate as null.
        _tmpCreatedAt = __converters.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __converters.toDate(_tmp_1);
        final String _tmpCreatedAtRaw;
        if (_cursor.isNull(_cursorIndexOfCreatedAtRaw)) {
          _tmpCreatedAtRaw = null;
        } else {
          _tmpCreatedAtRaw = _cursor.getString(_cursorIndexOfCreatedAtRaw);
        }
        final String _tmpUpdatedAtRaw;
        if (_cursor.isNull(_cursorIndexOfUpdatedAtRaw)) {
          _tmpUpdatedAtRaw = null;
        } else {
          _tmpUpdatedAtRaw = _cursor.getString(_cursorIndexOfUpdatedAtRaw);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // seq is kept as an Integer so that a NULL column stays null instead of becoming a number.
        final Integer _tmpSeq;
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final boolean _tmpWithProductCategories;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWithProductCategories);
        // The stored integer is mapped back to a boolean: 1 gives true and 0 gives false.
        _tmpWithProductCategories = _tmp_2 != 0;
        // The arguments must follow the parameter order of CategoryDB's constructor, which matches
        // the order of the columns.
        _item = new CategoryDB(_tmpId,_tmpAccountId,_tmpBanner,_tmpCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedAtRaw,_tmpUpdatedAtRaw,_tmpDescription,_tmpSeq,_tmpName,_tmpStatus,_tmpThumbnail,_tmpWithProductCategories);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released in the finally block, even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter has to be supplied from outside. The Converters
   * instance is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
