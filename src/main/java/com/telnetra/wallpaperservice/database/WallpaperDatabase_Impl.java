/*
 * Implements the Room database behind WallpaperDatabase, with schema version 1 and the single
 * table `wallpaper`. When Room sets up the database it calls createOpenHelper, whose delegate
 * creates the table on first open, checks the stored schema against the expected one on later
 * opens, and drops the table on a destructive migration. createInvalidationTracker makes the
 * tracker watch the `wallpaper` table, and onOpen starts that tracking on each new connection. The
 * DAO is built lazily on first request and then shared.
 */
package com.telnetra.wallpaperservice.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telnetra.wallpaperservice.database.dao.WallpaperDao;
import com.telnetra.wallpaperservice.database.dao.WallpaperDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's database implementation for WallpaperDatabase (version 1, table `wallpaper`), written in
 * the form Room 2.6.1's compiler gives, as kapt is not run here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  // Null until the first wallpaperDao() call. volatile makes the double-checked lock there hand
  // other threads a fully built instance.
  private volatile WallpaperDao _wallpaperDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the database file's version to
    // decide between opening, migrating and dropping. The two hash strings after the delegate are
    // what the hash stored in room_master_table must equal on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column names, types and NOT NULL flags here must match the expected TableInfo in
        // onValidateSchema exactly. If only one side changes, every open after creation fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localCreateTime` INTEGER NOT NULL, `previewImage` TEXT, `isLike` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `isSpeciality` INTEGER NOT NULL, `wallpaperDesc` TEXT, `resDownloadUrl` TEXT, `isBuy` INTEGER NOT NULL, `isPermitUse` INTEGER NOT NULL, `invalidTime` TEXT, `fileMd5` TEXT, `id` TEXT, `name` TEXT, `wallpaperType` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so the stored identity hash is
        // overwritten rather than duplicated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ca4a19a4b9eef1232b06c21d7623fca')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Reached only when Room discards data instead of migrating. The registered callbacks are
        // told after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `wallpaper`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables. Later opens
        // skip it.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker, which sets up change
        // tracking for `wallpaper` on this connection. User callbacks run last, so they see a
        // database that is already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration. This schema has no FTS
        // tables, so it only affects triggers already present in the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity of 15 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsWallpaper = new HashMap<String, TableInfo.Column>(15);
        // The fourth argument is the column's position in the primary key. localId is 1, and every
        // other column is 0, meaning it is not part of the key.
        _columnsWallpaper.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("localCreateTime", new TableInfo.Column("localCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("previewImage", new TableInfo.Column("previewImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("isSpeciality", new TableInfo.Column("isSpeciality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("wallpaperDesc", new TableInfo.Column("wallpaperDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("resDownloadUrl", new TableInfo.Column("resDownloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("isBuy", new TableInfo.Column("isBuy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("isPermitUse", new TableInfo.Column("isPermitUse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("invalidTime", new TableInfo.Column("invalidTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaper.put("wallpaperType", new TableInfo.Column("wallpaperType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpaper = new TableInfo("wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
        // TableInfo.read builds the actual columns, foreign keys and indices from the open
        // database. equals compares the whole structure, so an extra or missing column fails.
        final TableInfo _existingWallpaper = TableInfo.read(db, "wallpaper");
        if (!_infoWallpaper.equals(_existingWallpaper)) {
          // The message names the entity class and prints both schemas, so the differing column
          // can be found in the resulting error.
          return new RoomOpenHelper.ValidationResult(false, "wallpaper(com.telnetra.wallpaperservice.entity.WallpaperEntityLocal).\n"
                  + " Expected:\n" + _infoWallpaper + "\n"
                  + " Found:\n" + _existingWallpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ca4a19a4b9eef1232b06c21d7623fca", "1ca4a19a4b9eef1232b06c21d7623fca");
    // The name comes from the Room configuration and the callback is the RoomOpenHelper above. The
    // factory in config decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and the tracker follows
    // only `wallpaper`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallpaper");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods rather than _db directly, so the
      // invalidation tracker learns that `wallpaper` changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wallpaper`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint moves the deletions into the main file. VACUUM cannot run inside a
      // transaction, so it is skipped when a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Hands Room the converter classes the DAO needs, so Room can check them against the
    // converters supplied when the database is built.
    _typeConvertersMap.put(WallpaperDao.class, WallpaperDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs exist for version 1, so the set is empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty: upgrades from version 1 have no automatic migrations.
    return _autoMigrations;
  }

  @Override
  public WallpaperDao wallpaperDao() {
    // Lock-free fast path once the DAO exists. The second null check inside the lock stops two
    // racing threads from both building one.
    if (_wallpaperDao != null) {
      return _wallpaperDao;
    } else {
      synchronized(this) {
        if(_wallpaperDao == null) {
          _wallpaperDao = new WallpaperDao_Impl(this);
        }
        return _wallpaperDao;
      }
    }
  }
}
