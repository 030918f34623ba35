/*
 * Reads and writes User rows through Room. saveItems binds each User's nine fields into an INSERT
 * OR REPLACE statement through the insertion adapter, inside a write transaction. getItems runs
 * SELECT * FROM User on a pooled query and maps each cursor row back into a new User. Both hand a
 * Callable to CoroutinesRoom.execute, so callers pass a Continuation and receive the result when
 * it resumes. The RoomDatabase given to the constructor is the single instance both paths use.
 */
package app.data.source;

import android.database.Cursor;

import app.expense.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDao_Impl implements ItemStore {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every saveItems call.
     */
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    public UserDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 9 follow this column order, and bind must use the same
                // numbers. OR REPLACE makes a User whose id already exists overwrite that row
                // instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `User` (`id`,`firstName`,`lastName`,`email`,`phoneNumber`,`profileUrl`,`token`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User entity) {
                // Each field is bound as SQL NULL when its getter returns null, because bindLong
                // and bindString need a value. A null id stored in the INTEGER primary key lets
                // SQLite assign a new rowid.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPhoneNumber());
                }
                if (entity.getProfileUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProfileUrl());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getToken());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUpdatedAt());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object getItems(Continuation<? super List<? extends User>> $completion) {
        // Reuses a pooled query object when one is free, otherwise creates a new one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `User`", 0);
        // The false argument runs this read outside a transaction. The Callable's list becomes the
        // value that resumes $completion.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indices are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws if the table lacks one of these columns, so this mapping must follow
                    // the schema the open delegate validates.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
                    int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // The list is sized to the row count. An empty table gives an empty list, not
                    // null.
                    ArrayList<User> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        User _item = new User();
                        // id is the only column checked with isNull, because getLong would not
                        // give null for a NULL value. getString already returns null for NULL.
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
                        _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setProfileUrl(_cursor.getString(_cursorIndexOfProfileUrl));
                        _item.setToken(_cursor.getString(_cursorIndexOfToken));
                        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
                        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to the pool even when mapping
                    // throws. After release, _statement must not be used again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveItems(List<? extends User> dataModel, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back, so a list of several users is stored completely or not at all.
                UserDao_Impl.this.__db.beginTransaction();
                try {
                    // Binds and executes the statement once per element of the list. An empty list
                    // writes nothing but still commits the empty transaction.
                    UserDao_Impl.this.__insertionAdapterOfUser.insert(dataModel);
                    UserDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
