/*
 * Defines the on-disk schema for the User and Expense tables and checks it when the database
 * opens. RoomOpenHelper calls createAllTables for a new file, dropAllTables when it rebuilds the
 * tables, onOpen after each open, and onValidateSchema to compare the live tables with the
 * expected ones. The expected columns here must agree with the CREATE TABLE statements and with
 * the column names UserDao_Impl binds and reads. The identity hash written to room_master_table
 * must equal the one AppDatabase_Impl passes to RoomOpenHelper.
 */
package app.db.schema;

import com.elrivio.wally.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The owning database, passed in by AppDatabase_Impl and notified from onOpen.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(final AppDatabase_Impl database, final int schemaVersion) {
        // Room compares this number, 2 as passed by AppDatabase_Impl, with the version stored in
        // the file to decide whether to create, migrate or simply open.
        super(schemaVersion);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase connection) {
        // No User column is NOT NULL, not even id, which matches notNull false for every column in
        // onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phoneNumber` TEXT, `profileUrl` TEXT, `token` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // members is the only NOT NULL column in either table, and validation expects notNull true
        // for it, so changing one side alone fails validation. `group` is quoted because GROUP is
        // an SQL keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` INTEGER, `text` TEXT, `amount` REAL, `description` TEXT, `billFileName` TEXT, `splitType` TEXT, `subCategory` TEXT, `members` TEXT NOT NULL, `user` TEXT, `group` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `repeatedAt` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with a fixed id. INSERT OR REPLACE keeps it at one
        // row when the tables are created again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ebfd2e473e36af8b18af222e18f512d')");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase connection) {
        // Only the two entity tables are dropped. room_master_table stays and is rewritten by
        // createAllTables.
        connection.execSQL("DROP TABLE IF EXISTS `User`");
        connection.execSQL("DROP TABLE IF EXISTS `Expense`");
    }

    /**
     * The database is built without callbacks, so a new file needs nothing beyond its tables.
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase connection) {
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase connection) {
        // Runs on every open, including opens of an existing file, so the database receives a
        // fresh connection each time.
        database.onDatabaseOpened(connection);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase connection) {
        // Each Column gives the name, declared type, notNull flag and primary key position: 1 for
        // id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsUser.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's description from the open file. A missing table reads as an empty
        // description and fails the equals check below.
        final TableInfo _existingUser = TableInfo.read(connection, "User");
        // The first mismatch returns at once, so Expense is checked only when User passes. The
        // message carries both the expected and the found description.
        if (!_infoUser.equals(_existingUser)) {
            return new RoomOpenHelper.ValidationResult(false, "User(com.elrivio.wally.model.network.User).\n"
                    + " Expected:\n" + _infoUser + "\n"
                    + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsExpense = new HashMap<String, TableInfo.Column>(13);
        _columnsExpense.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsExpense.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsExpense.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
        _columnsExpense.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsExpense.put("billFileName", new TableInfo.Column("billFileName", "TEXT", false, 0, null, 1));
        _columnsExpense.put("splitType", new TableInfo.Column("splitType", "TEXT", false, 0, null, 1));
        _columnsExpense.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, 1));
        _columnsExpense.put("members", new TableInfo.Column("members", "TEXT", true, 0, null, 1));
        _columnsExpense.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        _columnsExpense.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, 1));
        _columnsExpense.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsExpense.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsExpense.put("repeatedAt", new TableInfo.Column("repeatedAt", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpense = new TableInfo("Expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
        final TableInfo _existingExpense = TableInfo.read(connection, "Expense");
        if (!_infoExpense.equals(_existingExpense)) {
            return new RoomOpenHelper.ValidationResult(false, "Expense(com.elrivio.wally.model.network.Expense).\n"
                    + " Expected:\n" + _infoExpense + "\n"
                    + " Found:\n" + _existingExpense);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
