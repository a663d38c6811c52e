/*
 * Builds the SQLite database behind a single `details` table of caller entries and seeds two rows
 * when the file is first created. createOpenHelper wires a schema-version-1 RoomOpenHelper
 * delegate that creates, drops, validates and opens the database, passing each lifecycle event on
 * to any registered callbacks. The invalidation tracker watches only `details`, clearAllTables
 * empties that table, and getVideoCallDao lazily hands out one shared CallerDaoImpl bound to this
 * database.
 */
package com.evtavia.fakefriendscallsms.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.main.data.CallerDao;
import app.main.data.CallerDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class VideoCallRoomDatabase_Impl extends VideoCallRoomDatabase {
  /**
   * Volatile so that the unlocked first check in getVideoCallDao sees a fully built instance
   * published by another thread.
   */
  public volatile CallerDao _videoCallDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two hash strings passed after the delegate are what
    // RoomOpenHelper checks against room_master_table to spot a schema that no longer matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `details` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `imageUri` TEXT, `isPlaying` INTEGER NOT NULL, `choicetype` INTEGER NOT NULL, `videofile` TEXT, `layout` INTEGER, `name` TEXT, `number` TEXT)");
        // Seed rows go in only when the tables are created, so an existing database never gets
        // them again; id comes from AUTOINCREMENT and layout stays NULL.
        _db.execSQL("INSERT INTO `details` (`name`,`number`,`imageUri`,`isPlaying`,`choicetype`,`videofile`) VALUES ('Emma', '+1 202 555 0143', 'caller_emma', 0, 0, 'video_emma'), ('Sophia', '+1 202 555 0178', 'caller_sophia', 0, 0, 'video_sophia')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row holding the identity hash,
        // the same string handed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '998a7e391aea7ff0dba6ef4f6d7db6c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `details` is dropped, after which every callback hears onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `details`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialized before user callbacks run, so they
        // receive a database that is already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration step; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of `details`: each Column gives name, type, not-null flag and primary-key
        // position (1 only for id) with no default value.
        final HashMap<String, TableInfo.Column> _columnsDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("choicetype", new TableInfo.Column("choicetype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("videofile", new TableInfo.Column("videofile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("layout", new TableInfo.Column("layout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetails.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetails = new TableInfo("details", _columnsDetails, _foreignKeysDetails, _indicesDetails);
        final TableInfo _existingDetails = TableInfo.read(_db, "details");
        // Any difference from the table actually read, such as a changed type or nullability,
        // fails validation with the Expected and Found descriptions.
        if (! _infoDetails.equals(_existingDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "details(com.evtavia.fakefriendscallsms.dao.VideoCallDetailsTabel).\n"
                  + " Expected:\n" + _infoDetails + "\n"
                  + " Found:\n" + _existingDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "998a7e391aea7ff0dba6ef4f6d7db6c1", "7a23327576b9f99a055a712d4eda5620");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so `details` is the only table reported to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "details");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `details`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the delete throws, so the transaction is never left open.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CallerDao getVideoCallDao() {
    // Once set, the lock is skipped; the second check inside the lock stops two racing threads
    // from each creating a DAO.
    if (_videoCallDao != null) {
      return _videoCallDao;
    } else {
      synchronized(this) {
        if(_videoCallDao == null) {
          _videoCallDao = new CallerDaoImpl(this);
        }
        return _videoCallDao;
      }
    }
  }
}
