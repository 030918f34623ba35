package app.di.module;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.db.schema.AppDatabaseOpenDelegate;

import com.elrivio.wally.db.AppDatabase;
import com.elrivio.wally.db.AppDatabase_Impl;

import java.util.concurrent.Executor;

/**
 * Every get() opens a new database object, because this factory holds no instance of its own.
 */
public final class ProvideDatabaseFactory implements r.a.a<AppDatabase> {

  public final RetrofitModule module;

  public final r.a.a<Application> application;

  public ProvideDatabaseFactory(RetrofitModule module,
      r.a.a<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, application.get());
  }

  public static AppDatabase provideDatabase(RetrofitModule instance, Application application) {
    n.w.i.c migrations = new n.w.i.c();
    n.w.i.b writeAheadLogging = n.w.i.b.WRITE_AHEAD_LOGGING;
    Executor ioExecutor = n.c.a.a.a.e;
    n.y.a.f.d_2 openHelperFactory = new n.y.a.f.d_2();
    // Write-ahead logging unless the device reports low RAM
    ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
    // If no ActivityManager is returned, the journal mode also falls back to TRUNCATE.
    n.w.i.b journalMode = activityManager != null && !activityManager.isLowRamDevice()
        ? writeAheadLogging : n.w.i.b.TRUNCATE;
    // The database file is named WALLY_DB, and the same executor is passed in both executor slots.
    n.w.c configuration = new n.w.c(application, "WALLY_DB", openHelperFactory, migrations, null, false,
        journalMode, ioExecutor, ioExecutor, false, false, true, null, null, null);

    // Locate the generated implementation next to the database class
    String packageName = AppDatabase.class.getPackage().getName();
    String canonicalName = AppDatabase.class.getCanonicalName();
    // For package com.a and class com.a.Outer.Db, the package prefix is stripped and dots become
    // underscores, giving "Outer_Db_Impl". A top-level class gives "AppDatabase_Impl".
    String implName = (packageName.isEmpty()
        ? canonicalName : canonicalName.substring(packageName.length() + 1)).replace('.', '_') + "_Impl";
    Object implementation;
    try {
      // Construction is reflective and uses the no-arg constructor. Each checked failure is
      // rethrown as an unchecked exception.
      implementation = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName)
          .newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
          + ". " + implName + " does not exist");
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
    }

    n.w.i roomDatabase = (n.w.i) implementation;
    // This throws ClassCastException if the loaded class is not AppDatabase_Impl.
    AppDatabase_Impl impl = (AppDatabase_Impl) roomDatabase;
    n.w.j openHelperCallback = new n.w.j(configuration, new AppDatabaseOpenDelegate(impl, 2),
        "8ebfd2e473e36af8b18af222e18f512d", "de04714af72d74944d2181465cf47f81");
    Context context = configuration.b;
    String name = configuration.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    n.y.a.c openHelper = configuration.a.a(new n.y.a.c.b(context, name, openHelperCallback));
    // The helper must be stored here before the write-ahead flag is applied through it below.
    roomDatabase.d = openHelper;
    if (openHelper instanceof n.w.l_2) {
      ((n.w.l_2) openHelper).f = configuration;
    }
    // This is true only when the configuration holds the write-ahead constant chosen above.
    boolean writeAheadLoggingEnabled = configuration.g == writeAheadLogging;
    roomDatabase.d.a(writeAheadLoggingEnabled);
    roomDatabase.h = configuration.e;
    roomDatabase.b = configuration.h;
    roomDatabase.c = new n.w.o_2(configuration.i);
    roomDatabase.f = configuration.f;
    roomDatabase.g = writeAheadLoggingEnabled;
    if (configuration.j) {
      n.w.g invalidationTracker = roomDatabase.e;
      new n.w.h(configuration.b, configuration.c, invalidationTracker, invalidationTracker.d_5.b);
    }

    AppDatabase database = (AppDatabase) roomDatabase;
    n.a0.t_2.r(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
