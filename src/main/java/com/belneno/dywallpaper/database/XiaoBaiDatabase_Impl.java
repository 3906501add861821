/*
 * Room's concrete XiaoBaiDatabase at schema version 1. createOpenHelper builds the open helper
 * whose delegate creates, drops, validates and opens the patch and ignore_version tables.
 * createInvalidationTracker watches the same two tables so observable queries refresh on writes.
 * The DAO accessors build each DAO once on first use and share it, and clearAllTables empties both
 * tables in one transaction. The CREATE statements and the expected TableInfo in onValidateSchema
 * must describe the same columns, or a freshly created database fails its own check.
 */
package com.belneno.dywallpaper.database;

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

import com.belneno.dywallpaper.database.dao.IgnoreVersionDao;
import com.belneno.dywallpaper.database.dao.IgnoreVersionDao_Impl;
import com.belneno.dywallpaper.database.dao.PatchDao;
import com.belneno.dywallpaper.database.dao.PatchDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of XiaoBaiDatabase (version 1): the `patch` and `ignore_version` tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XiaoBaiDatabase_Impl extends XiaoBaiDatabase {
  // volatile makes a DAO built under the lock visible, fully constructed, to threads taking the
  // unlocked fast path in patchDao.
  private volatile PatchDao _patchDao;

  private volatile IgnoreVersionDao _ignoreVersionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) is the schema version. When the stored version differs, Room runs registered
    // migrations or, if destructive fallback is allowed, dropAllTables then createAllTables; with
    // neither, opening throws. The same hash string is passed below as both the identity hash and
    // the accepted legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // localId is the autoincrement key; every other column is NOT NULL with no default, so
        // each insert must supply them all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `patch` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localCreateTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `fileName` TEXT NOT NULL, `module` TEXT NOT NULL, `md5` TEXT NOT NULL, `url` TEXT NOT NULL, `reason` TEXT NOT NULL, `version` INTEGER NOT NULL, `minSupportedVersions` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ignore_version` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `updateReason` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL)");
        // The master table stores the schema's identity hash, which RoomOpenHelper compares on
        // each open to catch a schema changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684f17b65825285e58463b3a6f057078')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Both tables are dropped before the callbacks hear of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `patch`");
        db.execSQL("DROP TABLE IF EXISTS `ignore_version`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only for a brand-new database, after createAllTables, so callbacks can seed rows.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database handle and the invalidation tracker are set before user callbacks run, so a
        // callback's queries already go through a ready tracker.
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
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each TableInfo.Column lists the name, SQL type, NOT NULL flag, position in the primary
        // key (1 for localId, 0 for the rest) and default value.
        final HashMap<String, TableInfo.Column> _columnsPatch = new HashMap<String, TableInfo.Column>(10);
        _columnsPatch.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("localCreateTime", new TableInfo.Column("localCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("module", new TableInfo.Column("module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatch.put("minSupportedVersions", new TableInfo.Column("minSupportedVersions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPatch = new TableInfo("patch", _columnsPatch, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPatch = TableInfo.read(db, "patch");
        // Equality covers columns, foreign keys and indices. Any difference returns a failed
        // result carrying both descriptions, and opening then fails with an IllegalStateException
        // holding that text.
        if (!_infoPatch.equals(_existingPatch)) {
          return new RoomOpenHelper.ValidationResult(false, "patch(com.belneno.dywallpaper.database.entity.LocalPatch).\n"
                  + " Expected:\n" + _infoPatch + "\n"
                  + " Found:\n" + _existingPatch);
        }
        // The same check for ignore_version, reached only when patch matched.
        final HashMap<String, TableInfo.Column> _columnsIgnoreVersion = new HashMap<String, TableInfo.Column>(4);
        _columnsIgnoreVersion.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreVersion.put("updateReason", new TableInfo.Column("updateReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreVersion.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoIgnoreVersion = new TableInfo("ignore_version", _columnsIgnoreVersion, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingIgnoreVersion = TableInfo.read(db, "ignore_version");
        if (!_infoIgnoreVersion.equals(_existingIgnoreVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "ignore_version(com.belneno.dywallpaper.database.entity.IgnoreVersion).\n"
                  + " Expected:\n" + _infoIgnoreVersion + "\n"
                  + " Found:\n" + _existingIgnoreVersion);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "684f17b65825285e58463b3a6f057078", "684f17b65825285e58463b3a6f057078");
    // A null config.name yields an in-memory database; the factory from the builder decides the
    // concrete SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables exist, so both maps stay empty; only writes to these two tables
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "patch","ignore_version");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the RoomDatabase transaction methods keeps the invalidation tracker
      // informed; both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `patch`");
      _db.execSQL("DELETE FROM `ignore_version`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves the WAL's content into the main file, and VACUUM then shrinks that
      // file. SQLite cannot VACUUM inside a transaction, hence the check for an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converters its implementation needs, for Room to check against
    // those given to the builder.
    _typeConvertersMap.put(PatchDao.class, PatchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IgnoreVersionDao.class, IgnoreVersionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so version changes rely on the migrations
    // or fallback given to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public PatchDao patchDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the locked
    // recheck ensures that concurrent first calls still build a single PatchDao_Impl.
    if (_patchDao != null) {
      return _patchDao;
    } else {
      synchronized(this) {
        if(_patchDao == null) {
          _patchDao = new PatchDao_Impl(this);
        }
        return _patchDao;
      }
    }
  }

  @Override
  public IgnoreVersionDao ignoreVersionDao() {
    // Same scheme as patchDao, locking on the same database object.
    if (_ignoreVersionDao != null) {
      return _ignoreVersionDao;
    } else {
      synchronized(this) {
        if(_ignoreVersionDao == null) {
          _ignoreVersionDao = new IgnoreVersionDao_Impl(this);
        }
        return _ignoreVersionDao;
      }
    }
  }
}
