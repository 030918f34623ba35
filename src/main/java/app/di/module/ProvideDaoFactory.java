/*
 * Supplies an ItemStore cached on the AppDatabase: get() fetches the database and defers to
 * provideDao, which creates one UserDao_Impl per database on first use.
 */
package app.di.module;

import app.data.source.ItemStore;
import app.data.source.UserDao_Impl;

import com.elrivio.wally.db.AppDatabase;
import com.elrivio.wally.db.AppDatabase_Impl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDaoFactory implements Provider<ItemStore> {

  public final DatabaseModule module;

  public final Provider<AppDatabase> database;

  public ProvideDaoFactory(DatabaseModule module,
      Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public ItemStore get() {
    return provideDao(module, database.get());
  }

  public static ItemStore provideDao(DatabaseModule instance, AppDatabase db) {
    // Cast fails with ClassCastException unless db is an AppDatabase_Impl, which holds the
    // _itemStore cache.
    AppDatabase_Impl impl = (AppDatabase_Impl) db;
    ItemStore provided;
    // Created once per database, guarded by the database instance
    if (impl._itemStore != null) {
      provided = impl._itemStore;
    } else {
      synchronized (impl) {
        // Re-check under the lock, since another thread may have created it after the unlocked
        // read.
        if (impl._itemStore == null) {
          impl._itemStore = new UserDao_Impl(impl);
        }
        provided = impl._itemStore;
      }
    }
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
