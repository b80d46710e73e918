/*
 * Turns the rows of a raw SQL query into MerchantDB objects, one object per row. runRawQuery runs
 * the query against the Room database passed to the constructor and walks the cursor from its
 * first row to its last. It hands each row to merchantEntityFromCursor, which reads only the
 * current row and never moves the cursor. The cursor is closed whether mapping succeeds or throws.
 * Because merchantEntityFromCursor is public, other code can call it on any cursor that is already
 * positioned on a row.
 */
package app.ordering;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the rows of a caller-supplied raw query to MerchantDB objects. Columns are looked up by
 * name, so the query may select any subset of them, in any order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BranchInfoDaoImpl extends MerchantRawDao {
  // Database that every runRawQuery call reads from; it is set once in the constructor and never
  // replaced.
  public final RoomDatabase __db;

  public BranchInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<MerchantDB> runRawQuery(SupportSQLiteQuery query) {
    // Room's guard against running this blocking read inside a coroutine-based transaction; it
    // throws instead of running the query.
    __db.assertNotSuspendingTransaction();
    // The false asks Room not to copy the cursor into memory first, and the null passes no
    // cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Pre-sizing from getCount avoids regrowing the list; a query with no rows returns an empty
      // list, never null.
      final List<MerchantDB> _result = new ArrayList<MerchantDB>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one, and
      // the loop runs once per row.
      while(_cursor.moveToNext()) {
        // Each call looks up all 26 column names again, so a 100-row result performs 2,600
        // getColumnIndex calls.
        final MerchantDB _item = merchantEntityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when a row fails to map and the exception
      // propagates to the caller.
      _cursor.close();
    }
  }

  // Columns missing from the cursor fall back to 0 or null.
  public final MerchantDB merchantEntityFromCursor(Cursor cursor) {
    // getColumnIndex returns -1 when the cursor has no column of that name; every read below
    // checks for that value before touching the cursor.
    final int _cursorIndexOfAccountId = cursor.getColumnIndex("account_id");
    final int _cursorIndexOfBranchId = cursor.getColumnIndex("branch_id");
    final int _cursorIndexOfCompany = cursor.getColumnIndex("company");
    final int _cursorIndexOfAccountName = cursor.getColumnIndex("account_name");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfShortDescription = cursor.getColumnIndex("short_description");
    final int _cursorIndexOfCoverPhotoUrlDefault = cursor.getColumnIndex("cover_photo_url_default");
    final int _cursorIndexOfCoverPhotoUrlLarge = cursor.getColumnIndex("cover_photo_url_large");
    final int _cursorIndexOfCoverPhotoUrlMedium = cursor.getColumnIndex("cover_photo_url_medium");
    final int _cursorIndexOfCoverPhotoUrlSmall = cursor.getColumnIndex("cover_photo_url_small");
    final int _cursorIndexOfLogoPhotoUrlDefault = cursor.getColumnIndex("logo_photo_url_default");
    final int _cursorIndexOfLogoPhotoUrlLarge = cursor.getColumnIndex("logo_photo_url_large");
    final int _cursorIndexOfLogoPhotoUrlMedium = cursor.getColumnIndex("logo_photo_url_medium");
    final int _cursorIndexOfLogoPhotoUrlSmall = cursor.getColumnIndex("logo_photo_url_small");
    final int _cursorIndexOfCityId = cursor.getColumnIndex("city_id");
    final int _cursorIndexOfBranchName = cursor.getColumnIndex("branch_name");
    final int _cursorIndexOfProvinceId = cursor.getColumnIndex("province_id");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfSupportAddress = cursor.getColumnIndex("support_address");
    final int _cursorIndexOfSupportNumber = cursor.getColumnIndex("support_number");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfLaunchedAt = cursor.getColumnIndex("launched_at");
    final int _cursorIndexOfClassification = cursor.getColumnIndex("classification");
    final int _cursorIndexOfClassificationName = cursor.getColumnIndex("classification_name");
    final int _cursorIndexOfServicePeriod = cursor.getColumnIndex("service_period");
    // Declared here but assigned only once, from the constructor call after every field value has
    // been read.
    final MerchantDB _entity;
    // The two int fields have no null path: an absent column gives 0, and a present one is read
    // with getInt without an isNull check. For example, a query that selects only branch_name
    // yields account and branch ids of 0.
    final int _tmpAccountId;
    if (_cursorIndexOfAccountId == -1) {
      _tmpAccountId = 0;
    } else {
      _tmpAccountId = cursor.getInt(_cursorIndexOfAccountId);
    }
    final int _tmpBranchId;
    if (_cursorIndexOfBranchId == -1) {
      _tmpBranchId = 0;
    } else {
      _tmpBranchId = cursor.getInt(_cursorIndexOfBranchId);
    }
    // Each String field has two checks: a missing column and an SQL NULL both give null, so the
    // caller cannot tell them apart.
    final String _tmpCompany;
    if (_cursorIndexOfCompany == -1) {
      _tmpCompany = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCompany)) {
        _tmpCompany = null;
      } else {
        _tmpCompany = cursor.getString(_cursorIndexOfCompany);
      }
    }
    final String _tmpAccountName;
    if (_cursorIndexOfAccountName == -1) {
      _tmpAccountName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAccountName)) {
        _tmpAccountName = null;
      } else {
        _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final String _tmpShortDescription;
    if (_cursorIndexOfShortDescription == -1) {
      _tmpShortDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfShortDescription)) {
        _tmpShortDescription = null;
      } else {
        _tmpShortDescription = cursor.getString(_cursorIndexOfShortDescription);
      }
    }
    final String _tmpCoverPhotoUrlDefault;
    if (_cursorIndexOfCoverPhotoUrlDefault == -1) {
      _tmpCoverPhotoUrlDefault = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCoverPhotoUrlDefault)) {
        _tmpCoverPhotoUrlDefault = null;
      } else {
        _tmpCoverPhotoUrlDefault = cursor.getString(_cursorIndexOfCoverPhotoUrlDefault);
      }
    }
    final String _tmpCoverPhotoUrlLarge;
    if (_cursorIndexOfCoverPhotoUrlLarge == -1) {
      _tmpCoverPhotoUrlLarge = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCoverPhotoUrlLarge)) {
        _tmpCoverPhotoUrlLarge = null;
      } else {
        _tmpCoverPhotoUrlLarge = cursor.getString(_cursorIndexOfCoverPhotoUrlLarge);
      }
    }
    final String _tmpCoverPhotoUrlMedium;
    if (_cursorIndexOfCoverPhotoUrlMedium == -1) {
      _tmpCoverPhotoUrlMedium = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCoverPhotoUrlMedium)) {
        _tmpCoverPhotoUrlMedium = null;
      } else {
        _tmpCoverPhotoUrlMedium = cursor.getString(_cursorIndexOfCoverPhotoUrlMedium);
      }
    }
    final String _tmpCoverPhotoUrlSmall;
    if (_cursorIndexOfCoverPhotoUrlSmall == -1) {
      _tmpCoverPhotoUrlSmall = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCoverPhotoUrlSmall)) {
        _tmpCoverPhotoUrlSmall = null;
      } else {
        _tmpCoverPhotoUrlSmall = cursor.getString(_cursorIndexOfCoverPhotoUrlSmall);
      }
    }
    final String _tmpLogoPhotoUrlDefault;
    if (_cursorIndexOfLogoPhotoUrlDefault == -1) {
      _tmpLogoPhotoUrlDefault = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLogoPhotoUrlDefault)) {
        _tmpLogoPhotoUrlDefault = null;
      } else {
        _tmpLogoPhotoUrlDefault = cursor.getString(_cursorIndexOfLogoPhotoUrlDefault);
      }
    }
    final String _tmpLogoPhotoUrlLarge;
    if (_cursorIndexOfLogoPhotoUrlLarge == -1) {
      _tmpLogoPhotoUrlLarge = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLogoPhotoUrlLarge)) {
        _tmpLogoPhotoUrlLarge = null;
      } else {
        _tmpLogoPhotoUrlLarge = cursor.getString(_cursorIndexOfLogoPhotoUrlLarge);
      }
    }
    final String _tmpLogoPhotoUrlMedium;
    if (_cursorIndexOfLogoPhotoUrlMedium == -1) {
      _tmpLogoPhotoUrlMedium = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLogoPhotoUrlMedium)) {
        _tmpLogoPhotoUrlMedium = null;
      } else {
        _tmpLogoPhotoUrlMedium = cursor.getString(_cursorIndexOfLogoPhotoUrlMedium);
      }
    }
    final String _tmpLogoPhotoUrlSmall;
    if (_cursorIndexOfLogoPhotoUrlSmall == -1) {
      _tmpLogoPhotoUrlSmall = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLogoPhotoUrlSmall)) {
        _tmpLogoPhotoUrlSmall = null;
      } else {
        _tmpLogoPhotoUrlSmall = cursor.getString(_cursorIndexOfLogoPhotoUrlSmall);
      }
    }
    // Read with getString, so if SQLite stores the value as a number it comes back as text, for
    // example 12 becomes "12".
    final String _tmpCityId;
    if (_cursorIndexOfCityId == -1) {
      _tmpCityId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCityId)) {
        _tmpCityId = null;
      } else {
        _tmpCityId = cursor.getString(_cursorIndexOfCityId);
      }
    }
    final String _tmpBranchName;
    if (_cursorIndexOfBranchName == -1) {
      _tmpBranchName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBranchName)) {
        _tmpBranchName = null;
      } else {
        _tmpBranchName = cursor.getString(_cursorIndexOfBranchName);
      }
    }
    final String _tmpProvinceId;
    if (_cursorIndexOfProvinceId == -1) {
      _tmpProvinceId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProvinceId)) {
        _tmpProvinceId = null;
      } else {
        _tmpProvinceId = cursor.getString(_cursorIndexOfProvinceId);
      }
    }
    // A boxed Double lets a missing column or an SQL NULL stay null instead of collapsing to 0.0,
    // which is itself a valid coordinate.
    final Double _tmpLatitude;
    if (_cursorIndexOfLatitude == -1) {
      _tmpLatitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        // getDouble returns a primitive, which is autoboxed into the Double field.
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      }
    }
    final Double _tmpLongitude;
    if (_cursorIndexOfLongitude == -1) {
      _tmpLongitude = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      }
    }
    final String _tmpSupportAddress;
    if (_cursorIndexOfSupportAddress == -1) {
      _tmpSupportAddress = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSupportAddress)) {
        _tmpSupportAddress = null;
      } else {
        _tmpSupportAddress = cursor.getString(_cursorIndexOfSupportAddress);
      }
    }
    final String _tmpSupportNumber;
    if (_cursorIndexOfSupportNumber == -1) {
      _tmpSupportNumber = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSupportNumber)) {
        _tmpSupportNumber = null;
      } else {
        _tmpSupportNumber = cursor.getString(_cursorIndexOfSupportNumber);
      }
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
    }
    final String _tmpLaunchedAt;
    if (_cursorIndexOfLaunchedAt == -1) {
      _tmpLaunchedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLaunchedAt)) {
        _tmpLaunchedAt = null;
      } else {
        _tmpLaunchedAt = cursor.getString(_cursorIndexOfLaunchedAt);
      }
    }
    final String _tmpClassification;
    if (_cursorIndexOfClassification == -1) {
      _tmpClassification = null;
    } else {
      if (cursor.isNull(_cursorIndexOfClassification)) {
        _tmpClassification = null;
      } else {
        _tmpClassification = cursor.getString(_cursorIndexOfClassification);
      }
    }
    final String _tmpClassificationName;
    if (_cursorIndexOfClassificationName == -1) {
      _tmpClassificationName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfClassificationName)) {
        _tmpClassificationName = null;
      } else {
        _tmpClassificationName = cursor.getString(_cursorIndexOfClassificationName);
      }
    }
    final String _tmpServicePeriod;
    if (_cursorIndexOfServicePeriod == -1) {
      _tmpServicePeriod = null;
    } else {
      if (cursor.isNull(_cursorIndexOfServicePeriod)) {
        _tmpServicePeriod = null;
      } else {
        _tmpServicePeriod = cursor.getString(_cursorIndexOfServicePeriod);
      }
    }
    // Arguments are positional and must match the order of MerchantDB's constructor. Most of
    // them are Strings, so a swapped pair would still compile and would put values into the wrong
    // fields.
    _entity = new MerchantDB(_tmpAccountId,_tmpBranchId,_tmpCompany,_tmpAccountName,_tmpDescription,_tmpShortDescription,_tmpCoverPhotoUrlDefault,_tmpCoverPhotoUrlLarge,_tmpCoverPhotoUrlMedium,_tmpCoverPhotoUrlSmall,_tmpLogoPhotoUrlDefault,_tmpLogoPhotoUrlLarge,_tmpLogoPhotoUrlMedium,_tmpLogoPhotoUrlSmall,_tmpCityId,_tmpBranchName,_tmpProvinceId,_tmpLatitude,_tmpLongitude,_tmpSupportAddress,_tmpSupportNumber,_tmpStatus,_tmpLaunchedAt,_tmpClassification,_tmpClassificationName,_tmpServicePeriod);
    // The entity reflects only the current row; the caller decides whether to move the cursor
    // afterwards.
    return _entity;
  }
}
