/*
 * Writes ordering-period rows to the ordering_periods table through Room and reads them back. The
 * constructor builds an insertion adapter whose bind method copies an OrderingPeriodEntity's
 * twelve fields into the INSERT's twelve placeholders. insertOrderingPeriods pushes a whole list
 * through that adapter inside one transaction. getActiveOrderingPeriods reads back one account's
 * rows whose status is 'active' and rebuilds each entity. A single MerchantConverters instance
 * converts the four time fields between Date and Long in both directions.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderingPeriodDaoImpl implements OrderingPeriodDao {
  // The bind path and the read path both use this converter, so a Date written through toTimestamp
  // is read back through the matching fromTimestamp.
  public final MerchantConverters __merchantConverters = new MerchantConverters();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<OrderingPeriodEntity> __insertionAdapterOfOrderingPeriodEntity;

  public OrderingPeriodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills placeholders 1 to 12 in the same order as the column list in createQuery;
    // changing the order in one place but not the other writes values into the wrong columns.
    this.__insertionAdapterOfOrderingPeriodEntity = new EntityInsertionAdapter<OrderingPeriodEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, OrderingPeriodEntity entity) {
        // The int fields are widened to long for bindLong.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getBranchId());
        final String _tmpDay = entity.getDay();
        // A null String is bound as SQL NULL instead of being passed to bindString.
        if (_tmpDay == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpDay);
        }
        // The boolean is stored as an integer, 1 for closed and 0 for open.
        final int _tmp = entity.isClosed() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmpOrderingPeriodStatus = entity.getOrderingPeriodStatus();
        if (_tmpOrderingPeriodStatus == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpOrderingPeriodStatus);
        }
        final String _tmpStatus = entity.getStatus();
        if (_tmpStatus == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpStatus);
        }
        // Whatever Long the converter returns is bound directly, and a null result becomes SQL
        // NULL.
        final Long _tmpStartTime = __merchantConverters.toTimestamp(entity.getStartTime());
        if (_tmpStartTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmpStartTime);
        }
        final Long _tmpEndTime = __merchantConverters.toTimestamp(entity.getEndTime());
        if (_tmpEndTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpEndTime);
        }
        final Long _tmpStoreStartsAt = __merchantConverters.toTimestamp(entity.getStoreStartsAt());
        if (_tmpStoreStartsAt == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmpStoreStartsAt);
        }
        final Long _tmpStoreEndsAt = __merchantConverters.toTimestamp(entity.getStoreEndsAt());
        if (_tmpStoreEndsAt == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmpStoreEndsAt);
        }
        final String _tmpUpdatedAt = entity.getUpdatedAt();
        if (_tmpUpdatedAt == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpUpdatedAt);
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing one on a primary or unique key
        // replaces it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `ordering_periods` (`id`,`account_id`,`branch_id`,`day`,`is_closed`,`ordering_period_status`,`status`,`start_time`,`end_time`,`store_starts_at`,`store_ends_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete statements are created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ordering_periods WHERE account_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ordering_periods";
        return _query;
      }
    };
  }

  @Override
  public void insertOrderingPeriods(List<OrderingPeriodEntity> periods) {
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row in the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderingPeriodEntity.insert(periods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OrderingPeriodEntity> getActiveOrderingPeriods(int accountId) {
    // 'active' is matched exactly with =, so a status stored with other casing or surrounding
    // spaces is not returned.
    final String _sql = "SELECT * FROM ordering_periods WHERE status = 'active' AND account_id = ?";
    // acquire takes a pooled statement sized for one argument; it must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns every column, and getColumnIndexOrThrow fails immediately instead of
      // returning -1 if the table lacks one of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfOrderingPeriodStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering_period_status");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfStoreStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "store_starts_at");
      final int _cursorIndexOfStoreEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "store_ends_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<OrderingPeriodEntity> _result = new ArrayList<OrderingPeriodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderingPeriodEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final int _tmpBranchId;
        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final boolean _tmpIsClosed;
        final int _tmp;
        // Any nonzero value reads as closed, so a stored 2 gives true, just as 1 does.
        _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp != 0;
        final String _tmpOrderingPeriodStatus;
        if (_cursor.isNull(_cursorIndexOfOrderingPeriodStatus)) {
          _tmpOrderingPeriodStatus = null;
        } else {
          _tmpOrderingPeriodStatus = _cursor.getString(_cursorIndexOfOrderingPeriodStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Date _tmpStartTime;
        final Long _tmp_1;
        // The isNull check keeps an SQL NULL from reaching the converter as 0; it is passed to
        // fromTimestamp as null instead.
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _tmpStartTime = __merchantConverters.fromTimestamp(_tmp_1);
        final Date _tmpEndTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = __merchantConverters.fromTimestamp(_tmp_2);
        final Date _tmpStoreStartsAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStoreStartsAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStoreStartsAt);
        }
        _tmpStoreStartsAt = __merchantConverters.fromTimestamp(_tmp_3);
        final Date _tmpStoreEndsAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStoreEndsAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStoreEndsAt);
        }
        _tmpStoreEndsAt = __merchantConverters.fromTimestamp(_tmp_4);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // Arguments are positional and must follow the order of OrderingPeriodEntity's
        // constructor.
        _item = new OrderingPeriodEntity(_tmpId,_tmpAccountId,_tmpBranchId,_tmpDay,_tmpIsClosed,_tmpOrderingPeriodStatus,_tmpStatus,_tmpStartTime,_tmpEndTime,_tmpStoreStartsAt,_tmpStoreEndsAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, and both happen even
      // if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
