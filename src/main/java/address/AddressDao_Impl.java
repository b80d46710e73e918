/*
 * Stores and reads AddressDB rows in the addresses table through Room. The constructor builds
 * three statement holders on one shared RoomDatabase, so it must run before any other method.
 * Writes (insert, delete, clear) run inside a transaction that commits only if the statement
 * finishes without throwing. Reads (get, findActiveById, findDefault) acquire a pooled query,
 * resolve every column index by name, and copy each cursor row field by field into a new
 * AddressDB. They then close the cursor and release the query on both the success and the error
 * path.
 */
package address;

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
import java.util.List;
import java.util.Collections;

public final class AddressDao_Impl implements AddressDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and each
     * transaction begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Holds the insert SQL and the binding of all sixteen entity fields. The adapter reuses one
     * prepared statement across insert calls.
     */
    public final EntityInsertionAdapter<AddressDB> insertAdapter;
    /**
     * Deletion adapter whose binding uses only the id, so every other field of the passed
     * AddressDB is ignored when deleting.
     */
    public final EntityDeletionOrUpdateAdapter<AddressDB> deleteAdapter;
    /**
     * Shared statement that empties the table. It is acquired and released around each clear call
     * so that the statement can be reused.
     */
    public final SharedSQLiteStatement clearStatement;

    /**
     * Only creates the adapter objects that supply SQL and bindings; no SQL runs in the
     * constructor.
     */
    public AddressDao_Impl(RoomDatabase database2) {
        this.database = database2;
        this.insertAdapter = new EntityInsertionAdapter<AddressDB>(database2) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose id already exists is removed and replaced, so
                // insert also acts as an update. The column list order must match bind indexes 1
                // to 16 below; moving a column means renumbering every later bindX call.
                return "INSERT OR REPLACE INTO `addresses` (`id`,`name`,`building`,`street`,`barangay_id`,`barangay_name`,`province_id`,`province_name`,`city_id`,`city_name`,`landmark`,`latitude`,`longitude`,`status`,`is_default`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list order. Each nullable field gets
            // an explicit bindNull instead of passing a null value to bindString or bindDouble, so
            // a null field is stored as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, AddressDB value) {
                // The int id widens to long without loss, for example 42 becomes 42L, and it is
                // never bound as NULL.
                stmt.bindLong(1, (long) value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getBuilding() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBuilding());
                }
                if (value.getStreet() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStreet());
                }
                if (value.getBarangayId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBarangayId());
                }
                if (value.getBarangayName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBarangayName());
                }
                if (value.getProvinceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProvinceId());
                }
                if (value.getProvinceName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProvinceName());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCityId());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCityName());
                }
                if (value.getLandmark() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLandmark());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(12);
                } else {
                    // The boxed Double is unboxed only after the null check; calling doubleValue
                    // on a null latitude would throw NullPointerException.
                    stmt.bindDouble(12, value.getLatitude().doubleValue());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getLongitude().doubleValue());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStatus());
                }
                // The boolean is stored as the integer 1 or 0. The read methods turn it back with
                // != 0, so true is written as 1 and comes back true.
                stmt.bindLong(15, value.isDefault() ? 1 : 0);
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUpdatedAt());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AddressDB>(database2) {
            @Override
            public String createQuery() {
                // Matches on id alone. If no row has that id, nothing is deleted and no error is
                // raised.
                return "DELETE FROM `addresses` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, AddressDB value) {
                stmt.bindLong(1, (long) value.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed, including rows whose status
                // is not active.
                return "DELETE FROM addresses";
            }
        };
    }

    @Override
    public void insert(AddressDB o) {
        // Room throws here if this blocking call is made while a suspending transaction is open,
        // which stops the call from blocking inside that transaction.
        this.database.assertNotSuspendingTransaction();
        // Wrapping the insert in a transaction means a failing insert leaves no partial write.
        // setTransactionSuccessful has to come last inside try, otherwise endTransaction rolls
        // back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(o);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only when the try block reached setTransactionSuccessful. If the adapter
            // threw, this rolls back and the exception still propagates.
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally, so the
        // next clear call can reuse it even after a failure.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method discards, so clearing an empty
            // table looks the same as clearing a full one.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public List<AddressDB> get() {
        // Zero arguments are declared because the filter is a literal. Rows whose status is NULL
        // or any value other than 'active' are left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE status = 'active'", 0);
        // Same guard against running this blocking read inside a suspending transaction as in the
        // write methods.
        this.database.assertNotSuspendingTransaction();
        // The cursor is read directly rather than first copied into memory, and no cancellation
        // signal is passed, so the query cannot be cancelled part way.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong column, so the SELECT * order
            // does not matter.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
            int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            int _cursorIndexOfBarangayId = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_id");
            int _cursorIndexOfBarangayName = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_name");
            int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
            int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
            int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // Sized from the row count up front. An empty result gives an empty list, never null.
            List<AddressDB> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id and is_default are read without an isNull check; a NULL in either column
                // would be read as 0 by the cursor.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpBuilding = _cursor.isNull(_cursorIndexOfBuilding) ? null : _cursor.getString(_cursorIndexOfBuilding);
                String _tmpStreet = _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet);
                String _tmpBarangayId = _cursor.isNull(_cursorIndexOfBarangayId) ? null : _cursor.getString(_cursorIndexOfBarangayId);
                String _tmpBarangayName = _cursor.isNull(_cursorIndexOfBarangayName) ? null : _cursor.getString(_cursorIndexOfBarangayName);
                String _tmpProvinceId = _cursor.isNull(_cursorIndexOfProvinceId) ? null : _cursor.getString(_cursorIndexOfProvinceId);
                String _tmpProvinceName = _cursor.isNull(_cursorIndexOfProvinceName) ? null : _cursor.getString(_cursorIndexOfProvinceName);
                String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
                String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                String _tmpLandmark = _cursor.isNull(_cursorIndexOfLandmark) ? null : _cursor.getString(_cursorIndexOfLandmark);
                // NULL stays null instead of turning into 0.0, so a missing coordinate can be told
                // apart from one that is really zero.
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                // Any non-zero integer counts as true; for example 1 gives true and 0 gives false.
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                _result.add(new AddressDB(_tmpId, _tmpName, _tmpBuilding, _tmpStreet, _tmpBarangayId, _tmpBarangayName, _tmpProvinceId, _tmpProvinceName, _tmpCityId, _tmpCityName, _tmpLandmark, _tmpLatitude, _tmpLongitude, _tmpStatus, _tmpIsDefault, _tmpUpdatedAt));
            }
            // The cursor is closed and the query is returned to Room's pool on both the normal and
            // the throwing path. The query must not be used after release.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    @Override
    public AddressDB findActiveById(int id) {
        AddressDB addressDb;
        // One argument slot is reserved for the id bound on the next line, so the SQL needs no
        // string building.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE status = 'active' AND id = ?", 1);
        _statement.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
            int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            int _cursorIndexOfBarangayId = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_id");
            int _cursorIndexOfBarangayName = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_name");
            int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
            int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
            int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // moveToFirst returns false on an empty result, which selects the null branch; only
            // the first row is ever read.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpBuilding = _cursor.isNull(_cursorIndexOfBuilding) ? null : _cursor.getString(_cursorIndexOfBuilding);
                String _tmpStreet = _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet);
                String _tmpBarangayId = _cursor.isNull(_cursorIndexOfBarangayId) ? null : _cursor.getString(_cursorIndexOfBarangayId);
                String _tmpBarangayName = _cursor.isNull(_cursorIndexOfBarangayName) ? null : _cursor.getString(_cursorIndexOfBarangayName);
                String _tmpProvinceId = _cursor.isNull(_cursorIndexOfProvinceId) ? null : _cursor.getString(_cursorIndexOfProvinceId);
                String _tmpProvinceName = _cursor.isNull(_cursorIndexOfProvinceName) ? null : _cursor.getString(_cursorIndexOfProvinceName);
                String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
                String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                String _tmpLandmark = _cursor.isNull(_cursorIndexOfLandmark) ? null : _cursor.getString(_cursorIndexOfLandmark);
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                addressDb = new AddressDB(_tmpId, _tmpName, _tmpBuilding, _tmpStreet, _tmpBarangayId, _tmpBarangayName, _tmpProvinceId, _tmpProvinceName, _tmpCityId, _tmpCityName, _tmpLandmark, _tmpLatitude, _tmpLongitude, _tmpStatus, _tmpIsDefault, _tmpUpdatedAt);
            } else {
                addressDb = null;
            }
            // The result is copied into a local before cleanup so that the close and release steps
            // run before the value is returned.
            AddressDB addressDb2 = addressDb;
            _cursor.close();
            _statement.release();
            return addressDb2;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    @Override
    public AddressDB findDefault() {
        AddressDB addressDb;
        // The literal 1 matches how insert stores true. Without an ORDER BY, if several rows have
        // is_default = 1, the row returned is whichever the cursor yields first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM addresses WHERE is_default = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
            int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            int _cursorIndexOfBarangayId = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_id");
            int _cursorIndexOfBarangayName = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_name");
            int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
            int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
            int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // An empty result, meaning no default address, leads to the null branch below.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpBuilding = _cursor.isNull(_cursorIndexOfBuilding) ? null : _cursor.getString(_cursorIndexOfBuilding);
                String _tmpStreet = _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet);
                String _tmpBarangayId = _cursor.isNull(_cursorIndexOfBarangayId) ? null : _cursor.getString(_cursorIndexOfBarangayId);
                String _tmpBarangayName = _cursor.isNull(_cursorIndexOfBarangayName) ? null : _cursor.getString(_cursorIndexOfBarangayName);
                String _tmpProvinceId = _cursor.isNull(_cursorIndexOfProvinceId) ? null : _cursor.getString(_cursorIndexOfProvinceId);
                String _tmpProvinceName = _cursor.isNull(_cursorIndexOfProvinceName) ? null : _cursor.getString(_cursorIndexOfProvinceName);
                String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
                String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                String _tmpLandmark = _cursor.isNull(_cursorIndexOfLandmark) ? null : _cursor.getString(_cursorIndexOfLandmark);
                Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude));
                Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude));
                String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                addressDb = new AddressDB(_tmpId, _tmpName, _tmpBuilding, _tmpStreet, _tmpBarangayId, _tmpBarangayName, _tmpProvinceId, _tmpProvinceName, _tmpCityId, _tmpCityName, _tmpLandmark, _tmpLatitude, _tmpLongitude, _tmpStatus, _tmpIsDefault, _tmpUpdatedAt);
            } else {
                addressDb = null;
            }
            AddressDB addressDb2 = addressDb;
            _cursor.close();
            _statement.release();
            return addressDb2;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * The adapter binds only the id of o and runs the DELETE. The surrounding transaction commits
     * only if handle returns normally.
     */
    @Override
    public void delete(AddressDB o) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the id-only DELETE built by deleteAdapter; a row that is already absent is
            // simply not matched.
            this.deleteAdapter.handle(o);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Every mapped column is an int, String, Double or boolean that Room binds directly, so no type
   * converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
