/*
 * Stores callers in the `details` table through Room's low-level helpers: a prepared
 * insert-or-replace for writes, a shared delete statement, and raw SELECTs read back through a
 * cursor into CallerInfo objects. Writes run inside a transaction that commits only once
 * setTransactionSuccessful is reached, so a thrown exception rolls them back. Only the id, name,
 * number, picture and video columns travel through CallerInfo; isPlaying and choicetype are
 * written as 0 on every insert and are not read here.
 */
package app.main.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.main.CallerInfo;

import java.util.ArrayList;
import java.util.List;

public final class CallerDaoImpl implements CallerDao {
    public final RoomDatabase roomDatabase;
    /** Adds a caller, or replaces the one with its id (0: a new caller). */
    public final EntityInsertionAdapter<CallerInfo> insertionAdapter;
    /** Deletes the row whose id is bound. */
    public final SharedSQLiteStatement deleteStatement;

    public CallerDaoImpl(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<CallerInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `details` (`id`,`name`,`number`,`imageUri`,`videofile`,`isPlaying`,`choicetype`) VALUES (?,?,?,?,?,0,0)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CallerInfo caller) {
                // An id of 0 binds NULL, which makes SQLite give the row a new id. Any other id
                // replaces the row that has it; for example, a caller with id 5 overwrites row 5.
                if (caller.id == 0) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, caller.id);
                }
                bindText(statement, 2, caller.name);
                bindText(statement, 3, caller.number);
                bindText(statement, 4, caller.imagePath);
                bindText(statement, 5, caller.videoPath);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `details` WHERE `id` = ?";
            }
        };
    }

    /**
     * bindString refuses null, so missing values go in as SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertCaller(CallerInfo caller) {
        roomDatabase.beginTransaction();
        try {
            insertionAdapter.insert(caller);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public CallerInfo getCallerById(int id) {
        List<CallerInfo> callers = query("SELECT * FROM `details` WHERE `id` = ?", new Object[]{id});
        // No matching row gives null rather than an empty caller.
        return callers.isEmpty() ? null : callers.get(0);
    }

    @Override
    public List<CallerInfo> getAllCallers() {
        // Sorted by id so the list comes back in the same order on each load.
        return query("SELECT * FROM `details` ORDER BY `id`", null);
    }

    /** Deletes the caller's row inside a database transaction. */
    @Override
    public void deleteCaller(int id) {
        roomDatabase.beginTransaction();
        try {
            // The shared statement is compiled once and reused. It must be released in the finally
            // block so that a failed update does not keep it held.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            try {
                statement.bindLong(1, id);
                statement.executeUpdateDelete();
            } finally {
                deleteStatement.release(statement);
            }
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    private List<CallerInfo> query(String sql, Object[] args) {
        List<CallerInfo> callers = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor cursor = roomDatabase.query(sql, args)) {
            while (cursor.moveToNext()) {
                // Columns are found by name, so a table missing one of them makes
                // getColumnIndexOrThrow throw. The constructor does not take the id, so it is set
                // afterwards.
                CallerInfo caller = new CallerInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("number")),
                        cursor.getString(cursor.getColumnIndexOrThrow("imageUri")),
                        cursor.getString(cursor.getColumnIndexOrThrow("videofile")));
                caller.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                callers.add(caller);
            }
        }
        return callers;
    }
}
