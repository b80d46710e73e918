/*
 * Stores and reads recent search keys in four SQLite tables through Room: one global list, plus
 * lists scoped by account, section and category id. The constructor prepares one insertion adapter
 * and one shared delete statement per table. Each write method wraps its statement in its own
 * transaction, and each read method runs a pooled query and maps cursor rows into data objects.
 * Every insert, delete and query method blocks the calling thread and first checks that no
 * suspending Room transaction is active.
 */
package app.recentsearch2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

/**
 * Implements RecentSearchDao against a single RoomDatabase, which every adapter and statement
 * below is bound to at construction.
 */
public final class RecentSearchDao_Impl implements RecentSearchDao {
  /**
   * Used for transactions, the blocking-call check and the read queries; the adapters and shared
   * statements also compile their SQL against it.
   */
  public final RoomDatabase __db;

  /**
   * Each insertion adapter holds the SQL and the binding logic for one entity type, and reuses its
   * compiled statement across inserts.
   */
  public final EntityInsertionAdapter<RecentSearchData> __insertionAdapterOfRecentSearchData;

  public final EntityInsertionAdapter<AccountRecentSearchData> __insertionAdapterOfAccountRecentSearchData;

  public final EntityInsertionAdapter<SectionRecentSearchData> __insertionAdapterOfSectionRecentSearchData;

  public final EntityInsertionAdapter<CategoryRecentSearchData> __insertionAdapterOfCategoryRecentSearchData;

  /**
   * Each shared statement is handed out by acquire() and must be given back with release() after
   * use, so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearRecentSearches;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAccountSearches;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSectionSearches;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCategorySearches;

  public RecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchData = new EntityInsertionAdapter<RecentSearchData>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with a unique or primary key of the table
        // causes the old row to be deleted and the new one inserted, instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `recent_searches` (`key`,`sequence`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchData value) {
        // Placeholders are 1-based. A null key is bound as SQL NULL because bindString does not
        // accept null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // The sequence is bound as a long, matching the getLong read in getAllSearches.
        stmt.bindLong(2, value.getSeq());
      }
    };
    this.__insertionAdapterOfAccountRecentSearchData = new EntityInsertionAdapter<AccountRecentSearchData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_recent_searches` (`key`,`sequence`,`account_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountRecentSearchData value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getSeq());
        // The scoping id goes in the third placeholder; the three scoped adapters differ only in
        // table name and in this column.
        stmt.bindLong(3, value.getAccountId());
      }
    };
    this.__insertionAdapterOfSectionRecentSearchData = new EntityInsertionAdapter<SectionRecentSearchData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `section_recent_searches` (`key`,`sequence`,`section_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionRecentSearchData value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getSeq());
        stmt.bindLong(3, value.getSectionId());
      }
    };
    this.__insertionAdapterOfCategoryRecentSearchData = new EntityInsertionAdapter<CategoryRecentSearchData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `category_recent_searches` (`key`,`sequence`,`category_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryRecentSearchData value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getSeq());
        stmt.bindLong(3, value.getCategoryId());
      }
    };
    this.__preparedStmtOfClearRecentSearches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_searches";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccountSearches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound on each call in deleteAccountSearches, before the
        // statement executes.
        final String _query = "DELETE FROM account_recent_searches WHERE account_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSectionSearches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM section_recent_searches WHERE section_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategorySearches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_recent_searches WHERE category_id =?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. setTransactionSuccessful is reached only if insert()
   * does not throw, and endTransaction in finally commits in that case and rolls back otherwise. A
   * failed insert therefore leaves the table unchanged, and its exception still propagates.
   */
  @Override
  public void insertSearch(final RecentSearchData recentSearch) {
    // Fails fast if this blocking call is made while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearchData.insert(recentSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccountSearch(final AccountRecentSearchData accountSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountRecentSearchData.insert(accountSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSectionSearch(final SectionRecentSearchData sectionSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionRecentSearchData.insert(sectionSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategorySearch(final CategoryRecentSearchData categorySearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryRecentSearchData.insert(categorySearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentSearches.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of recent_searches; the account, section and category tables are left
      // untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecentSearches.release(_stmt);
    }
  }

  @Override
  public void deleteAccountSearches(final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountSearches.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding. An id with no matching rows deletes nothing and
    // is not an error, since the returned row count is ignored.
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountSearches.release(_stmt);
    }
  }

  @Override
  public void deleteSectionSearches(final int sectionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionSearches.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sectionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSectionSearches.release(_stmt);
    }
  }

  @Override
  public void deleteCategorySearches(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategorySearches.acquire();
    int _argIndex = 1;
    // Same acquire, bind, transaction and release order as the account delete, keyed on
    // category_id.
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategorySearches.release(_stmt);
    }
  }

  @Override
  public List<RecentSearchData> getAllSearches() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them, not sorted by
    // sequence.
    final String _sql = "SELECT * FROM recent_searches";
    // The query has no arguments, so it is taken from Room's pool with zero bind slots; release()
    // in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory and null passes no cancellation signal,
    // so the live cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      // Capacity is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<RecentSearchData> _result = new ArrayList<RecentSearchData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentSearchData _item;
        final String _tmpSearchKey;
        // A NULL key is mapped back to null, so it round-trips with the null binding in the
        // insertion adapters.
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        _item = new RecentSearchData(_tmpSearchKey,_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountRecentSearchData> getAccountSearches(final int accountId) {
    final String _sql = "SELECT * FROM account_recent_searches WHERE account_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // account_id is matched exactly; an account with no saved searches returns an empty list.
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final List<AccountRecentSearchData> _result = new ArrayList<AccountRecentSearchData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountRecentSearchData _item;
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        final int _tmpAccountId;
        // account_id is read with getInt while sequence is read as a long, matching how the
        // insertion adapter bound them.
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        _item = new AccountRecentSearchData(_tmpSearchKey,_tmpSequence,_tmpAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SectionRecentSearchData> getSectionSearches(final int sectionQuery) {
    final String _sql = "SELECT * FROM section_recent_searches WHERE section_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter named sectionQuery is the section_id value to match, not search text.
    _statement.bindLong(_argIndex, sectionQuery);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final List<SectionRecentSearchData> _result = new ArrayList<SectionRecentSearchData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionRecentSearchData _item;
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _item = new SectionRecentSearchData(_tmpSearchKey,_tmpSequence,_tmpSectionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryRecentSearchData> getCategorySearches(final int categoryId) {
    final String _sql = "SELECT * FROM category_recent_searches WHERE category_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same flow as getAccountSearches, filtered on category_id and building
    // CategoryRecentSearchData from each row.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final List<CategoryRecentSearchData> _result = new ArrayList<CategoryRecentSearchData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryRecentSearchData _item;
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item = new CategoryRecentSearchData(_tmpSearchKey,_tmpSequence,_tmpCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type converters, since every column maps directly to a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
