/*
 * Builds the Room AppDatabase for the application context taken from the application provider.
 */
package app.di.module;

import android.app.Application;

import androidx.room.Room;

import com.elrivio.wally.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDatabaseFactory implements Provider<AppDatabase> {

  public final DatabaseModule module;

  public final Provider<Application> application;

  public ProvideDatabaseFactory(DatabaseModule module,
      Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, application.get());
  }

  /**
   * Every call builds a new AppDatabase instance; nothing here caches it, so sharing one database
   * depends on how the caller holds the result.
   */
  public static AppDatabase provideDatabase(DatabaseModule instance, Application application) {
    // The database file is named WALLY_DB; a schema change without a migration rebuilds it.
    AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, "WALLY_DB")
        .fallbackToDestructiveMigration().build();
    // Throws NullPointerException with this message if the builder returned null.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
