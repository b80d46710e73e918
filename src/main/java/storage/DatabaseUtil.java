package storage;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a checkpoint pragma for a Room database's clearAllTables.
 */
public final class DatabaseUtil {
  private DatabaseUtil() {
  }

  /**
   * True when the pragma's first column (busy) reads 0, as SQLite reports a checkpoint that ran.
   */
  public static boolean checkpointSucceeded(SupportSQLiteDatabase db, String pragma) {
    final Cursor cursor = db.query(pragma);
    try {
      return cursor.moveToFirst() && cursor.getInt(0) == 0;
    } finally {
      cursor.close();
    }
  }
}
