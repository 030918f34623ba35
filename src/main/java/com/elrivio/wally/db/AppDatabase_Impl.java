/*
 * Room database for the User and Expense tables. createOpenHelper wires AppDatabaseOpenDelegate,
 * at schema version 2, into the SQLite open helper. The invalidation tracker watches both tables,
 * and clearAllTables empties them inside one transaction. The delegate calls onDatabaseOpened
 * after each open.
 */
package com.elrivio.wally.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.source.ItemStore;
import app.data.source.RemoteDataMarker;
import app.db.schema.AppDatabaseOpenDelegate;

import java.util.HashMap;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile RemoteDataMarker expenseDao;

  public volatile ItemStore _itemStore;

  /**
   * Schema version 2, created and checked by AppDatabaseOpenDelegate.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash must equal the one createAllTables writes to room_master_table, because Room
    // compares the two when it opens an existing file.
    RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this, 2),
        "8ebfd2e473e36af8b18af222e18f512d", "de04714af72d74944d2181465cf47f81");
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context).name(configuration.name).callback(openHelperCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, java.util.Set<String>>(0), "User", "Expense");
  }

  @Override
  public void clearAllTables() {
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // Rows are deleted and the tables kept. Inside the transaction, both deletions apply or
      // neither does.
      db.execSQL("DELETE FROM `User`");
      db.execSQL("DELETE FROM `Expense`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  /**
   * Called by the open delegate once the file is open: keeps the handle and starts change
   * tracking, as Room expects of an opened database.
   */
  public void onDatabaseOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
