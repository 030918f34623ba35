/*
 * Implements RemoteDataMarker by holding a single ExpenseQueries instance, created when the object
 * is built and exposed as a public final field.
 */
package app.data.source;

import app.db.schema.ExpenseQueries;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class ExpenseDao_Impl implements RemoteDataMarker {
    public final ExpenseQueries helper = new ExpenseQueries();

    public ExpenseDao_Impl(RoomDatabase database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
