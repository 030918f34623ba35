package com.elrivio.wally.db;

import app.data.source.ItemStore;
import app.data.source.RemoteDataMarker;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a value assigned on one thread is visible to readers on other threads.
   */
  public volatile RemoteDataMarker expenseDao;

  /**
   * Volatile for the same cross-thread visibility as expenseDao.
   */
  public volatile ItemStore userDao;
}
