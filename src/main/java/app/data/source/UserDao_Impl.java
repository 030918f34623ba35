package app.data.source;

import android.database.Cursor;

import app.expense.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import n.w.i;
import n.w.k;
import n.y.a.f.f;

import s.g;

public final class UserDao_Impl implements ItemStore {
    public final i __db;

    public final n.w.d_2<User> __insertionAdapterOfUser;

    public UserDao_Impl(final i database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new n.w.d_2<User>(database) {
            @Override
            public String a() {
                // INSERT OR REPLACE overwrites a row whose id already exists instead of adding a
                // duplicate. Because id is an INTEGER primary key, SQLite assigns a fresh id when
                // NULL is bound.
                return "INSERT OR REPLACE INTO `User` (`id`,`firstName`,`lastName`,`email`,`phoneNumber`,`profileUrl`,`token`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Indices are 1-based and follow the column order in the INSERT above. Each null field
            // binds NULL, because bindString rejects a null value.
            @Override
            public void b(f statement, User entity) {
                if (entity.getId() == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindLong(1, entity.getId().longValue());
                }
                if (entity.getFirstName() == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, entity.getLastName());
                }
                if (entity.getEmail() == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, entity.getEmail());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, entity.getPhoneNumber());
                }
                if (entity.getProfileUrl() == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, entity.getProfileUrl());
                }
                if (entity.getToken() == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, entity.getToken());
                }
                if (entity.getCreatedAt() == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, entity.getUpdatedAt());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object getItems(s.l.d_2<? super List<User>> $completion) {
        // Reuse a pooled query object when one is free, otherwise create a new one.
        final TreeMap<Integer, k> pool = k.m;
        k acquired = null;
        synchronized (pool) {
            // ceilingEntry(0) takes the entry with the smallest key at or above 0, or null when
            // the pool is empty.
            final Map.Entry<Integer, k> entry = k.m.ceilingEntry(0);
            if (entry != null) {
                k.m.remove(entry.getKey());
                acquired = entry.getValue();
                // The query and l are reset because a reused object still holds the values from
                // its previous use.
                acquired.e = "SELECT * FROM `User`";
                acquired.l = 0;
            }
        }
        // An empty pool falls through to a new instance, configured the same way.
        if (acquired == null) {
            acquired = new k(0);
            acquired.e = "SELECT * FROM `User`";
            acquired.l = 0;
        }
        final k _statement = acquired;
        return n.w.b.a(this.__db, false, new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                Cursor _cursor = UserDao_Impl.this.__db.g(_statement, null);
                try {
                    int _cursorIndexOfId = m.a.a.b.a.y(_cursor, "id");
                    int _cursorIndexOfFirstName = m.a.a.b.a.y(_cursor, "firstName");
                    int _cursorIndexOfLastName = m.a.a.b.a.y(_cursor, "lastName");
                    int _cursorIndexOfEmail = m.a.a.b.a.y(_cursor, "email");
                    int _cursorIndexOfPhoneNumber = m.a.a.b.a.y(_cursor, "phoneNumber");
                    int _cursorIndexOfProfileUrl = m.a.a.b.a.y(_cursor, "profileUrl");
                    int _cursorIndexOfToken = m.a.a.b.a.y(_cursor, "token");
                    int _cursorIndexOfCreatedAt = m.a.a.b.a.y(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = m.a.a.b.a.y(_cursor, "updatedAt");
                    // Sized from the row count, so an empty table yields an empty list, never
                    // null.
                    ArrayList<User> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        User _item = new User();
                        // getLong cannot represent NULL, so isNull keeps a missing id as null
                        // instead of a number. The string getters return null for NULL columns
                        // directly.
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
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveItems(List<User> dataModel, s.l.d_2<? super g> $completion) {
        return n.w.b.a(this.__db, true, new Callable<g>() {
            @Override
            public g call() throws Exception {
                UserDao_Impl.this.__db.a();
                n.y.a.b _connection = UserDao_Impl.this.__db.d.b();
                UserDao_Impl.this.__db.e.g(_connection);
                ((n.y.a.f.a) _connection).e.beginTransaction();
                try {
                    UserDao_Impl.this.__insertionAdapterOfUser.c(dataModel);
                    ((n.y.a.f.a) UserDao_Impl.this.__db.d.b()).e.setTransactionSuccessful();
                    return g.a;
                } finally {
                    UserDao_Impl.this.__db.d();
                }
            }
        }, $completion);
    }
}
