package app.db.schema;

import com.elrivio.wally.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import n.w.j;
import n.w.q.c;

public class AppDatabaseOpenDelegate extends j.a {
    public final AppDatabase_Impl database;

    /**
     * schemaVersion goes straight to the superclass; this class keeps only the database reference.
     */
    public AppDatabaseOpenDelegate(final AppDatabase_Impl database, final int schemaVersion) {
        super(schemaVersion);
        this.database = database;
    }

    /**
     * Every CREATE uses IF NOT EXISTS, so running this against tables that already exist does not
     * fail. The backticks are required because `group` is an SQL keyword. The master row uses
     * INSERT OR REPLACE on a fixed id, so repeated runs leave a single row.
     */
    @Override
    public void a(final n.y.a.b connection) {
        ((n.y.a.f.a) connection).e.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phoneNumber` TEXT, `profileUrl` TEXT, `token` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        ((n.y.a.f.a) connection).e.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` INTEGER, `text` TEXT, `amount` REAL, `description` TEXT, `billFileName` TEXT, `splitType` TEXT, `subCategory` TEXT, `members` TEXT NOT NULL, `user` TEXT, `group` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `repeatedAt` TEXT, PRIMARY KEY(`id`))");
        ((n.y.a.f.a) connection).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((n.y.a.f.a) connection).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ebfd2e473e36af8b18af222e18f512d')");
    }

    /**
     * Compares an expected description of each table with one built from the connection. It stops
     * at the first mismatch and reports both in the message. The column entries must stay in step
     * with the CREATE statements above, or a freshly created database fails its own check.
     */
    @Override
    public j.b b(final n.y.a.b connection) {
        // Initial capacity 9 matches the nine User columns.
        final HashMap<String, c.a> _columnsUser = new HashMap<String, c.a>(9);
        // id alone carries 1 where every other column carries 0, matching id as the only primary
        // key.
        _columnsUser.put("id", new c.a("id", "INTEGER", false, 1, null, 1));
        _columnsUser.put("firstName", new c.a("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastName", new c.a("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new c.a("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("phoneNumber", new c.a("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("profileUrl", new c.a("profileUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("token", new c.a("token", "TEXT", false, 0, null, 1));
        _columnsUser.put("createdAt", new c.a("createdAt", "TEXT", false, 0, null, 1));
        _columnsUser.put("updatedAt", new c.a("updatedAt", "TEXT", false, 0, null, 1));
        final HashSet<c.b> _foreignKeysUser = new HashSet<c.b>(0);
        final HashSet<c.d_2> _indicesUser = new HashSet<c.d_2>(0);
        final c _infoUser = new c("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final c _existingUser = c.a(connection, "User");
        // A User mismatch returns right away, so Expense is not checked in that case.
        if (!_infoUser.equals(_existingUser)) {
            return new j.b(false, "User(com.elrivio.wally.model.network.User).\n"
                    + " Expected:\n" + _infoUser + "\n"
                    + " Found:\n" + _existingUser);
        }
        // Initial capacity 13 matches the thirteen Expense columns.
        final HashMap<String, c.a> _columnsExpense = new HashMap<String, c.a>(13);
        _columnsExpense.put("id", new c.a("id", "INTEGER", false, 1, null, 1));
        _columnsExpense.put("text", new c.a("text", "TEXT", false, 0, null, 1));
        _columnsExpense.put("amount", new c.a("amount", "REAL", false, 0, null, 1));
        _columnsExpense.put("description", new c.a("description", "TEXT", false, 0, null, 1));
        _columnsExpense.put("billFileName", new c.a("billFileName", "TEXT", false, 0, null, 1));
        _columnsExpense.put("splitType", new c.a("splitType", "TEXT", false, 0, null, 1));
        _columnsExpense.put("subCategory", new c.a("subCategory", "TEXT", false, 0, null, 1));
        // members is the only column declared NOT NULL in the CREATE statement, and it is the only
        // one with true here.
        _columnsExpense.put("members", new c.a("members", "TEXT", true, 0, null, 1));
        _columnsExpense.put("user", new c.a("user", "TEXT", false, 0, null, 1));
        _columnsExpense.put("group", new c.a("group", "TEXT", false, 0, null, 1));
        _columnsExpense.put("createdAt", new c.a("createdAt", "TEXT", false, 0, null, 1));
        _columnsExpense.put("updatedAt", new c.a("updatedAt", "TEXT", false, 0, null, 1));
        _columnsExpense.put("repeatedAt", new c.a("repeatedAt", "TEXT", false, 0, null, 1));
        final HashSet<c.b> _foreignKeysExpense = new HashSet<c.b>(0);
        final HashSet<c.d_2> _indicesExpense = new HashSet<c.d_2>(0);
        final c _infoExpense = new c("Expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
        final c _existingExpense = c.a(connection, "Expense");
        if (!_infoExpense.equals(_existingExpense)) {
            return new j.b(false, "Expense(com.elrivio.wally.model.network.Expense).\n"
                    + " Expected:\n" + _infoExpense + "\n"
                    + " Found:\n" + _existingExpense);
        }
        // Success is returned only when both tables match.
        return new j.b(true, null);
    }
}
