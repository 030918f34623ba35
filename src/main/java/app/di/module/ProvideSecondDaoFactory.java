/*
 * Supplies the expense DAO as a RemoteDataMarker: get() fetches the database and passes it to
 * provideSecondDao, which builds an ExpenseDao_Impl on first use and keeps it on the database for
 * later calls.
 */
package app.di.module;

import app.data.source.RemoteDataMarker;
import app.data.source.ExpenseDao_Impl;

import com.elrivio.wally.db.AppDatabase;
import com.elrivio.wally.db.AppDatabase_Impl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSecondDaoFactory implements Provider<RemoteDataMarker> {

  public final DatabaseModule module;

  public final Provider<AppDatabase> database;

  public ProvideSecondDaoFactory(DatabaseModule module,
      Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public RemoteDataMarker get() {
    return provideSecondDao(module, database.get());
  }

  public static RemoteDataMarker provideSecondDao(DatabaseModule instance, AppDatabase db) {
    // The DAO is cached in a field of AppDatabase_Impl, so any other AppDatabase fails this cast.
    AppDatabase_Impl impl = (AppDatabase_Impl) db;
    RemoteDataMarker provided;
    // Created once per database, guarded by the database instance
    if (impl.expenseDao != null) {
      provided = impl.expenseDao;
    } else {
      synchronized (impl) {
        // Checked again under the lock, since another thread may have stored a DAO after the
        // unlocked read.
        if (impl.expenseDao == null) {
          impl.expenseDao = new ExpenseDao_Impl(impl);
        }
        provided = impl.expenseDao;
      }
    }
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
