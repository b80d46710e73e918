/*
 * Stores and reads merchant rows in a SQLite table named merchant through a Room database handle.
 * insert writes a list of MerchantDB objects in one transaction with INSERT OR REPLACE. get and
 * getInactive run SELECT queries filtered on the status column and turn each cursor row back into
 * a MerchantDB using the same 26-column layout. deleteInactive removes rows whose status is
 * 'inactive'. All four methods share the one database handle given to the constructor, and each
 * checks assertNotSuspendingTransaction before touching it. The column list in the insert
 * statement, the bind positions, the cursor lookups and the MerchantDB constructor order must all
 * agree with one another.
 */
package app.ordering;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is tied to the single RoomDatabase passed to its constructor and builds its
 * statement helpers once there, so it should be created with the database that owns the merchant
 * table.
 */
public final class MerchantDaoImpl implements MerchantDao {
  /**
   * Every method runs its transactions and queries against this handle, and each statement helper
   * is built on it, so they all work on the same database.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement together with its bind logic; insert passes whole lists
   * through it, binding and executing once per element.
   */
  public final EntityInsertionAdapter<MerchantDB> __insertionAdapterOfMerchantEntity;

  /**
   * Shared DELETE statement for inactive rows. deleteInactive acquires it and releases it after
   * each call, so the compiled statement can be handed out again instead of being built anew every
   * time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteInactive;

  /**
   * Only creates the statement helpers and runs no SQL here, so it is cheap and does not need to
   * be called inside a transaction.
   */
  public MerchantDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMerchantEntity = new EntityInsertionAdapter<MerchantDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Each of the 26 columns maps to the placeholder at the same position, which bind() fills
        // by index. Adding a column means adding a placeholder and a bind call at the matching
        // number. OR REPLACE makes a row that collides with an existing key overwrite the stored
        // row instead of failing, so insert can also refresh merchants already on disk.
        return "INSERT OR REPLACE INTO `merchant` (`account_id`,`branch_id`,`company`,`account_name`,`description`,`short_description`,`cover_photo_url_default`,`cover_photo_url_large`,`cover_photo_url_medium`,`cover_photo_url_small`,`logo_photo_url_default`,`logo_photo_url_large`,`logo_photo_url_medium`,`logo_photo_url_small`,`city_id`,`branch_name`,`province_id`,`latitude`,`longitude`,`support_address`,`support_number`,`status`,`launched_at`,`classification`,`classification_name`,`service_period`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are filled by 1-based index in the same order as the column list above. Every
      // column from index 3 on is null-checked first, so a null getter result becomes SQL NULL
      // instead of being passed to bindString or bindDouble.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MerchantDB entity) {
        // account_id and branch_id are the only values bound without a null check, both through
        // bindLong. For example, an accountId of 42 goes straight into placeholder 1.
        statement.bindLong(1, entity.getAccountId());
        statement.bindLong(2, entity.getBranchId());
        if (entity.getCompany() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCompany());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccountName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getShortDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShortDescription());
        }
        if (entity.getCoverDefaultUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCoverDefaultUrl());
        }
        if (entity.getCoverLargeUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCoverLargeUrl());
        }
        if (entity.getCoverMediumUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCoverMediumUrl());
        }
        if (entity.getCoverSmallUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCoverSmallUrl());
        }
        if (entity.getLogoDefaultUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLogoDefaultUrl());
        }
        if (entity.getLogoLargeUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLogoLargeUrl());
        }
        if (entity.getLogoMediumUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLogoMediumUrl());
        }
        if (entity.getLogoSmallUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLogoSmallUrl());
        }
        if (entity.getCityId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCityId());
        }
        if (entity.getBranchName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBranchName());
        }
        if (entity.getProvinceId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProvinceId());
        }
        // Latitude and longitude are the only values bound with bindDouble; every other nullable
        // column is bound as text. For example, a latitude of 3.5 binds as 3.5, and a null
        // latitude binds NULL.
        if (entity.getLatitude() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getLongitude());
        }
        if (entity.getSupportAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSupportAddress());
        }
        if (entity.getSupportNumber() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSupportNumber());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getStatus());
        }
        // launched_at is stored as the exact string the entity holds; no date parsing or
        // formatting happens on the way in.
        if (entity.getLaunchedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLaunchedAt());
        }
        if (entity.getClassification() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getClassification());
        }
        if (entity.getClassificationName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getClassificationName());
        }
        // Index 26 is the last placeholder; a column appended to the INSERT must continue from 27,
        // or the bind will target a position the statement lacks.
        if (entity.getServicePeriod() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getServicePeriod());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<MerchantDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `merchant` WHERE `account_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MerchantDB entity) {
        statement.bindLong(1, entity.getAccountId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM merchant";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInactive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM merchant WHERE status = 'inactive'";
        return _query;
      }
    };
  }

  /**
   * The whole list is written inside one transaction. If any row's insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written in
   * this call. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final List<MerchantDB> merchants) {
    // Fails fast when called from inside a suspending transaction, where this blocking transaction
    // code must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMerchantEntity.insert(merchants);
      // Marks the transaction for commit; if this line is not reached, endTransaction in the
      // finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when the insert throws;
      // otherwise the database would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns only rows whose status equals 'active'. A row with a NULL status is never returned,
   * because NULL = 'active' is not true in SQL. With no ORDER BY, row order is whatever SQLite
   * yields, and no match gives an empty list, not null.
   */
  @Override
  public List<MerchantDB> get() {
    final String _sql = "SELECT * FROM merchant WHERE status = 'active'";
    // The status filter is a literal in the SQL, so the query takes zero bind arguments. The
    // pooled query object obtained here must be released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal, so the query runs to completion once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once before the loop instead of once per row.
      // getColumnIndexOrThrow throws right away if the table lacks a named column, for example
      // when the schema and this code disagree.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfCoverPhotoUrlDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_default");
      final int _cursorIndexOfCoverPhotoUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_large");
      final int _cursorIndexOfCoverPhotoUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_medium");
      final int _cursorIndexOfCoverPhotoUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_small");
      final int _cursorIndexOfLogoPhotoUrlDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_default");
      final int _cursorIndexOfLogoPhotoUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_large");
      final int _cursorIndexOfLogoPhotoUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_medium");
      final int _cursorIndexOfLogoPhotoUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_small");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSupportAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_address");
      final int _cursorIndexOfSupportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "support_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLaunchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launched_at");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
      final int _cursorIndexOfServicePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "service_period");
      // The list is sized from the row count up front. For zero rows the loop below never runs,
      // and the empty list is returned.
      final List<MerchantDB> _result = new ArrayList<MerchantDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MerchantDB _item;
        final int _tmpAccountId;
        // account_id and branch_id are read without an isNull check, matching insert, which always
        // binds both.
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final int _tmpBranchId;
        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
        final String _tmpCompany;
        // isNull is checked before getString so that a NULL column reaches MerchantDB as null. The
        // same pattern repeats for every nullable column below.
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        final String _tmpCoverPhotoUrlDefault;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlDefault)) {
          _tmpCoverPhotoUrlDefault = null;
        } else {
          _tmpCoverPhotoUrlDefault = _cursor.getString(_cursorIndexOfCoverPhotoUrlDefault);
        }
        final String _tmpCoverPhotoUrlLarge;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlLarge)) {
          _tmpCoverPhotoUrlLarge = null;
        } else {
          _tmpCoverPhotoUrlLarge = _cursor.getString(_cursorIndexOfCoverPhotoUrlLarge);
        }
        final String _tmpCoverPhotoUrlMedium;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlMedium)) {
          _tmpCoverPhotoUrlMedium = null;
        } else {
          _tmpCoverPhotoUrlMedium = _cursor.getString(_cursorIndexOfCoverPhotoUrlMedium);
        }
        final String _tmpCoverPhotoUrlSmall;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlSmall)) {
          _tmpCoverPhotoUrlSmall = null;
        } else {
          _tmpCoverPhotoUrlSmall = _cursor.getString(_cursorIndexOfCoverPhotoUrlSmall);
        }
        final String _tmpLogoPhotoUrlDefault;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlDefault)) {
          _tmpLogoPhotoUrlDefault = null;
        } else {
          _tmpLogoPhotoUrlDefault = _cursor.getString(_cursorIndexOfLogoPhotoUrlDefault);
        }
        final String _tmpLogoPhotoUrlLarge;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlLarge)) {
          _tmpLogoPhotoUrlLarge = null;
        } else {
          _tmpLogoPhotoUrlLarge = _cursor.getString(_cursorIndexOfLogoPhotoUrlLarge);
        }
        final String _tmpLogoPhotoUrlMedium;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlMedium)) {
          _tmpLogoPhotoUrlMedium = null;
        } else {
          _tmpLogoPhotoUrlMedium = _cursor.getString(_cursorIndexOfLogoPhotoUrlMedium);
        }
        final String _tmpLogoPhotoUrlSmall;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlSmall)) {
          _tmpLogoPhotoUrlSmall = null;
        } else {
          _tmpLogoPhotoUrlSmall = _cursor.getString(_cursorIndexOfLogoPhotoUrlSmall);
        }
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        final String _tmpBranchName;
        if (_cursor.isNull(_cursorIndexOfBranchName)) {
          _tmpBranchName = null;
        } else {
          _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        }
        final String _tmpProvinceId;
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _tmpProvinceId = null;
        } else {
          _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        }
        // A boxed Double lets a missing coordinate stay null, so it can be told apart from a real
        // 0.0 position.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpSupportAddress;
        if (_cursor.isNull(_cursorIndexOfSupportAddress)) {
          _tmpSupportAddress = null;
        } else {
          _tmpSupportAddress = _cursor.getString(_cursorIndexOfSupportAddress);
        }
        final String _tmpSupportNumber;
        if (_cursor.isNull(_cursorIndexOfSupportNumber)) {
          _tmpSupportNumber = null;
        } else {
          _tmpSupportNumber = _cursor.getString(_cursorIndexOfSupportNumber);
        }
        // status is read back from the row even though the WHERE clause fixed it, so every item
        // get returns carries status 'active'.
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpLaunchedAt;
        if (_cursor.isNull(_cursorIndexOfLaunchedAt)) {
          _tmpLaunchedAt = null;
        } else {
          _tmpLaunchedAt = _cursor.getString(_cursorIndexOfLaunchedAt);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final String _tmpClassificationName;
        if (_cursor.isNull(_cursorIndexOfClassificationName)) {
          _tmpClassificationName = null;
        } else {
          _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
        }
        final String _tmpServicePeriod;
        if (_cursor.isNull(_cursorIndexOfServicePeriod)) {
          _tmpServicePeriod = null;
        } else {
          _tmpServicePeriod = _cursor.getString(_cursorIndexOfServicePeriod);
        }
        // Arguments are positional and must follow the MerchantDB constructor's parameter
        // order exactly. Most of them are Strings, so swapping two would still compile and
        // silently put data in the wrong fields.
        _item = new MerchantDB(_tmpAccountId,_tmpBranchId,_tmpCompany,_tmpAccountName,_tmpDescription,_tmpShortDescription,_tmpCoverPhotoUrlDefault,_tmpCoverPhotoUrlLarge,_tmpCoverPhotoUrlMedium,_tmpCoverPhotoUrlSmall,_tmpLogoPhotoUrlDefault,_tmpLogoPhotoUrlLarge,_tmpLogoPhotoUrlMedium,_tmpLogoPhotoUrlSmall,_tmpCityId,_tmpBranchName,_tmpProvinceId,_tmpLatitude,_tmpLongitude,_tmpSupportAddress,_tmpSupportNumber,_tmpStatus,_tmpLaunchedAt,_tmpClassification,_tmpClassificationName,_tmpServicePeriod);
        _result.add(_item);
      }
      // The caller gets a new ArrayList built for this call; later changes to the table are not
      // reflected in it.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even when mapping throws,
      // for example on a missing column from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose status equals 'inactive'; rows with any other status, or with NULL,
   * stay. Afterwards getInactive returns an empty list until new inactive rows are inserted, and
   * get is unchanged because it never included those rows.
   */
  @Override
  public void deleteInactive() {
    // Same guard as insert: blocking transaction calls must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and must be released in
    // finally. While a statement is held and not released, later acquire calls cannot reuse it and
    // compile a new one instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInactive.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the delete threw,
      // the transaction is rolled back.
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is handed back only once the
      // delete has been committed or rolled back.
      __preparedStmtOfDeleteInactive.release(_stmt);
    }
  }

  /**
   * Returns merchants with status exactly 'inactive', or an empty list when there are none; row
   * order is unspecified. The column lookups and row mapping below must be kept in step with
   * get(), since both build MerchantDB the same way.
   */
  @Override
  public List<MerchantDB> getInactive() {
    // The literal 'inactive' must match the value that deleteInactive filters on, or the two
    // methods would disagree about which rows count as inactive.
    final String _sql = "SELECT * FROM merchant WHERE status = 'inactive'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This query is run the same way as in get, with no bind arguments and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfCoverPhotoUrlDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_default");
      final int _cursorIndexOfCoverPhotoUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_large");
      final int _cursorIndexOfCoverPhotoUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_medium");
      final int _cursorIndexOfCoverPhotoUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url_small");
      final int _cursorIndexOfLogoPhotoUrlDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_default");
      final int _cursorIndexOfLogoPhotoUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_large");
      final int _cursorIndexOfLogoPhotoUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_medium");
      final int _cursorIndexOfLogoPhotoUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_photo_url_small");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSupportAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "support_address");
      final int _cursorIndexOfSupportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "support_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLaunchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launched_at");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfClassificationName = CursorUtil.getColumnIndexOrThrow(_cursor, "classification_name");
      final int _cursorIndexOfServicePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "service_period");
      // Zero matching rows give an empty list here, since the loop body never runs.
      final List<MerchantDB> _result = new ArrayList<MerchantDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MerchantDB _item;
        final int _tmpAccountId;
        // These two ids are read without a null check, the same way as in get.
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final int _tmpBranchId;
        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        final String _tmpCoverPhotoUrlDefault;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlDefault)) {
          _tmpCoverPhotoUrlDefault = null;
        } else {
          _tmpCoverPhotoUrlDefault = _cursor.getString(_cursorIndexOfCoverPhotoUrlDefault);
        }
        final String _tmpCoverPhotoUrlLarge;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlLarge)) {
          _tmpCoverPhotoUrlLarge = null;
        } else {
          _tmpCoverPhotoUrlLarge = _cursor.getString(_cursorIndexOfCoverPhotoUrlLarge);
        }
        final String _tmpCoverPhotoUrlMedium;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlMedium)) {
          _tmpCoverPhotoUrlMedium = null;
        } else {
          _tmpCoverPhotoUrlMedium = _cursor.getString(_cursorIndexOfCoverPhotoUrlMedium);
        }
        final String _tmpCoverPhotoUrlSmall;
        if (_cursor.isNull(_cursorIndexOfCoverPhotoUrlSmall)) {
          _tmpCoverPhotoUrlSmall = null;
        } else {
          _tmpCoverPhotoUrlSmall = _cursor.getString(_cursorIndexOfCoverPhotoUrlSmall);
        }
        final String _tmpLogoPhotoUrlDefault;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlDefault)) {
          _tmpLogoPhotoUrlDefault = null;
        } else {
          _tmpLogoPhotoUrlDefault = _cursor.getString(_cursorIndexOfLogoPhotoUrlDefault);
        }
        final String _tmpLogoPhotoUrlLarge;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlLarge)) {
          _tmpLogoPhotoUrlLarge = null;
        } else {
          _tmpLogoPhotoUrlLarge = _cursor.getString(_cursorIndexOfLogoPhotoUrlLarge);
        }
        final String _tmpLogoPhotoUrlMedium;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlMedium)) {
          _tmpLogoPhotoUrlMedium = null;
        } else {
          _tmpLogoPhotoUrlMedium = _cursor.getString(_cursorIndexOfLogoPhotoUrlMedium);
        }
        final String _tmpLogoPhotoUrlSmall;
        if (_cursor.isNull(_cursorIndexOfLogoPhotoUrlSmall)) {
          _tmpLogoPhotoUrlSmall = null;
        } else {
          _tmpLogoPhotoUrlSmall = _cursor.getString(_cursorIndexOfLogoPhotoUrlSmall);
        }
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        final String _tmpBranchName;
        if (_cursor.isNull(_cursorIndexOfBranchName)) {
          _tmpBranchName = null;
        } else {
          _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        }
        final String _tmpProvinceId;
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _tmpProvinceId = null;
        } else {
          _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpSupportAddress;
        if (_cursor.isNull(_cursorIndexOfSupportAddress)) {
          _tmpSupportAddress = null;
        } else {
          _tmpSupportAddress = _cursor.getString(_cursorIndexOfSupportAddress);
        }
        final String _tmpSupportNumber;
        if (_cursor.isNull(_cursorIndexOfSupportNumber)) {
          _tmpSupportNumber = null;
        } else {
          _tmpSupportNumber = _cursor.getString(_cursorIndexOfSupportNumber);
        }
        // Because of the WHERE clause, every returned item's status is 'inactive'.
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpLaunchedAt;
        if (_cursor.isNull(_cursorIndexOfLaunchedAt)) {
          _tmpLaunchedAt = null;
        } else {
          _tmpLaunchedAt = _cursor.getString(_cursorIndexOfLaunchedAt);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final String _tmpClassificationName;
        if (_cursor.isNull(_cursorIndexOfClassificationName)) {
          _tmpClassificationName = null;
        } else {
          _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
        }
        final String _tmpServicePeriod;
        if (_cursor.isNull(_cursorIndexOfServicePeriod)) {
          _tmpServicePeriod = null;
        } else {
          _tmpServicePeriod = _cursor.getString(_cursorIndexOfServicePeriod);
        }
        // This is the same positional order as in get(). A change to MerchantDB's constructor
        // must be applied to both call sites.
        _item = new MerchantDB(_tmpAccountId,_tmpBranchId,_tmpCompany,_tmpAccountName,_tmpDescription,_tmpShortDescription,_tmpCoverPhotoUrlDefault,_tmpCoverPhotoUrlLarge,_tmpCoverPhotoUrlMedium,_tmpCoverPhotoUrlSmall,_tmpLogoPhotoUrlDefault,_tmpLogoPhotoUrlLarge,_tmpLogoPhotoUrlMedium,_tmpLogoPhotoUrlSmall,_tmpCityId,_tmpBranchName,_tmpProvinceId,_tmpLatitude,_tmpLongitude,_tmpSupportAddress,_tmpSupportNumber,_tmpStatus,_tmpLaunchedAt,_tmpClassification,_tmpClassificationName,_tmpServicePeriod);
        _result.add(_item);
      }
      // As with get, the returned list is built fresh for this call.
      return _result;
    } finally {
      // The cleanup order matches get: close the cursor first, then return the pooled query, both
      // in finally so an exception during mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }
}
