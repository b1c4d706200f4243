/*
 * Defines the Room database for two offline tables: library entries (`library_comic_offline`) and
 * chapters (`chapter_comic_offline`). `createOpenHelper` builds a `RoomOpenHelper` whose delegate
 * creates, drops and validates these tables and passes open, create and migration events on to the
 * registered callbacks. `createInvalidationTracker` names the same two tables, so change
 * notifications cover both. The two DAO accessors each lazily build a single DAO instance bound to
 * this database, and `getRequiredTypeConverters` tells Room which converters each DAO needs.
 * `onOpen` stores the live connection in `mDatabase` before the tracker is initialized, and DAO
 * queries depend on that connection.
 */
package com.melnevex.tunwalai.android.offline;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melnevex.shared.models.offline.DbChapterReaderComicDao;
import com.melnevex.shared.models.offline.DbChapterReaderComicDao_Impl;
import com.melnevex.shared.models.offline.MetaLibraryComicDao;
import com.melnevex.shared.models.offline.MetaLibraryComicDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineComicDatabase_Impl extends OfflineComicDatabase {
  /**
   * Cached library DAO, created on first call to `libraryDao()`; `volatile` lets the
   * unsynchronized null check in that method see a fully constructed instance written by another
   * thread.
   */
  public volatile MetaLibraryComicDao _metaLibraryComicDao;

  /**
   * Cached chapter DAO, filled lazily by `metaChapterDao()` under the same locking rule as the
   * library DAO field.
   */
  public volatile DbChapterReaderComicDao _dbChapterReaderComicDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 6 is the schema version Room compares with the version stored in the file to decide
    // whether to create, migrate or just open the database. The two strings after the delegate are
    // the identity hashes Room checks against `room_master_table` when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column order, types and NOT NULL flags here must match the `TableInfo` built in
        // `onValidateSchema`; a difference makes validation fail after a migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `library_comic_offline` (`id` TEXT NOT NULL, `totalView` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT, `writerName` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `isEnd` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `localCoverPath` TEXT, `isNovel` INTEGER NOT NULL, `isChat` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `downloadedAt` TEXT, `isNewType` INTEGER, `isComic` INTEGER NOT NULL, `exclusiveType` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_comic_offline` (`id` TEXT NOT NULL, `title` TEXT, `storyId` TEXT, `updatedAt` TEXT, `downloadAt` TEXT, `chapterType` INTEGER, `imageUrl` TEXT, `localImagePath` TEXT, `isLocked` INTEGER, `isHidden` INTEGER, `isCompleteDownload` INTEGER, `haveUpdateContent` INTEGER, `statusDownloadContent` INTEGER, `totalView` INTEGER NOT NULL, `totalComment` INTEGER NOT NULL, `totalLike` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `chapterCharacterCount` INTEGER NOT NULL, `isPurchased` INTEGER, `indexOrder` INTEGER NOT NULL, `keyPrice` INTEGER NOT NULL, `earlyAccessPeriodDay` INTEGER NOT NULL, `effectiveDate` TEXT, `coinPrice` INTEGER NOT NULL, `isSelectedCoinOnly` INTEGER, `earlyAccessEndDateUtc` TEXT, `priceFlag` TEXT, PRIMARY KEY(`id`))");
        // Room keeps the schema identity hash in this one-row table. The value inserted on the
        // next line must equal the first hash passed to `RoomOpenHelper`, or opening the database
        // fails the identity check.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc3deb7d8d449d9000824e9c7fa4db0d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to destructive migration: both tables are dropped, then
        // `createAllTables` rebuilds them empty, so all offline rows are lost.
        db.execSQL("DROP TABLE IF EXISTS `library_comic_offline`");
        db.execSQL("DROP TABLE IF EXISTS `chapter_comic_offline`");
        // `mCallbacks` is null when no callbacks were added to the builder, so every loop over it
        // is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Fires only when the database file is first created, after `createAllTables`, so
        // callbacks can seed data into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection must be stored before anything else, because the invalidation tracker and
        // later DAO calls read it from `mDatabase`.
        mDatabase = db;
        // Sets up the tracker's triggers on this connection before user `onOpen` callbacks run, so
        // writes made inside those callbacks are still tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before migrations alter tables. Neither table
        // here is an FTS table, so this only affects such triggers if they already exist in the
        // file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migration, because the invalidation tracker re-creates its
      // triggers when the database opens.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of `library_comic_offline`. Each `Column` takes name, affinity, not-null
        // flag, primary-key position (1 for `id`, 0 for all others), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsLibraryComicOffline = new HashMap<String, TableInfo.Column>(18);
        _columnsLibraryComicOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("localCoverPath", new TableInfo.Column("localCoverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isNovel", new TableInfo.Column("isNovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isChat", new TableInfo.Column("isChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `isNewType` is the only nullable INTEGER in this table; every other INTEGER column here
        // is NOT NULL, matching the CREATE statement.
        _columnsLibraryComicOffline.put("isNewType", new TableInfo.Column("isNewType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isComic", new TableInfo.Column("isComic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("exclusiveType", new TableInfo.Column("exclusiveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices; an index
        // added by hand in a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryComicOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryComicOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryComicOffline = new TableInfo("library_comic_offline", _columnsLibraryComicOffline, _foreignKeysLibraryComicOffline, _indicesLibraryComicOffline);
        final TableInfo _existingLibraryComicOffline = TableInfo.read(db, "library_comic_offline");
        // Any mismatch in columns, keys or indices returns an invalid result, which Room turns
        // into an exception whose message holds the expected and found definitions built below.
        if (!_infoLibraryComicOffline.equals(_existingLibraryComicOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "library_comic_offline(com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo).\n"
                  + " Expected:\n" + _infoLibraryComicOffline + "\n"
                  + " Found:\n" + _existingLibraryComicOffline);
        }
        // Expected shape of `chapter_comic_offline`; as with the library table, only `id` has
        // primary-key position 1. Nullable INTEGER columns such as `isLocked` and `isPurchased`
        // must stay nullable here and in the CREATE statement together.
        final HashMap<String, TableInfo.Column> _columnsChapterComicOffline = new HashMap<String, TableInfo.Column>(27);
        _columnsChapterComicOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("downloadAt", new TableInfo.Column("downloadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("chapterType", new TableInfo.Column("chapterType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isCompleteDownload", new TableInfo.Column("isCompleteDownload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("haveUpdateContent", new TableInfo.Column("haveUpdateContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("statusDownloadContent", new TableInfo.Column("statusDownloadContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalComment", new TableInfo.Column("totalComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalLike", new TableInfo.Column("totalLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("chapterCharacterCount", new TableInfo.Column("chapterCharacterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isPurchased", new TableInfo.Column("isPurchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("indexOrder", new TableInfo.Column("indexOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("keyPrice", new TableInfo.Column("keyPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("earlyAccessPeriodDay", new TableInfo.Column("earlyAccessPeriodDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("coinPrice", new TableInfo.Column("coinPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isSelectedCoinOnly", new TableInfo.Column("isSelectedCoinOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("priceFlag", new TableInfo.Column("priceFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterComicOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterComicOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterComicOffline = new TableInfo("chapter_comic_offline", _columnsChapterComicOffline, _foreignKeysChapterComicOffline, _indicesChapterComicOffline);
        // Checked only after the library table passed, so an error message names the first table
        // that differs.
        final TableInfo _existingChapterComicOffline = TableInfo.read(db, "chapter_comic_offline");
        if (!_infoChapterComicOffline.equals(_existingChapterComicOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_comic_offline(com.melnevex.shared.models.offline.DbComicChapterReaderInfo).\n"
                  + " Expected:\n" + _infoChapterComicOffline + "\n"
                  + " Found:\n" + _existingChapterComicOffline);
        }
        // Reached only when both tables match exactly; the null message is used only on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fc3deb7d8d449d9000824e9c7fa4db0d", "cc6c4730a67a64d3063f642fba49bd37");
    // Ties the database name from the builder to the callback above; `config.name` is null for an
    // in-memory database, and the helper factory handles that case.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and the tracker watches only
    // the two tables named on the next line.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names must match the CREATE statements exactly; a table missing here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "library_comic_offline","chapter_comic_offline");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converter classes its queries use, and Room checks that all of them
    // were supplied when the database is built.
    _typeConvertersMap.put(MetaLibraryComicDao.class, MetaLibraryComicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbChapterReaderComicDao.class, DbChapterReaderComicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so Room expects none to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty list: moving to version 6 relies only on manual migrations or destructive fallback set
    // on the builder.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public MetaLibraryComicDao libraryDao() {
    // Fast path without locking once the DAO exists; this is safe to read only because the field
    // is `volatile`.
    if (_metaLibraryComicDao != null) {
      return _metaLibraryComicDao;
    } else {
      // Locks on the database instance, the same monitor `metaChapterDao()` uses, so both
      // accessors can create their DAOs at the same time only one after the other.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock; without this, two instances could be built.
        if(_metaLibraryComicDao == null) {
          _metaLibraryComicDao = new MetaLibraryComicDao_Impl(this);
        }
        return _metaLibraryComicDao;
      }
    }
  }

  @Override
  public DbChapterReaderComicDao metaChapterDao() {
    // Same double-checked pattern as `libraryDao()`: after the first call, every caller gets the
    // one `DbChapterReaderComicDao_Impl` bound to this database.
    if (_dbChapterReaderComicDao != null) {
      return _dbChapterReaderComicDao;
    } else {
      synchronized(this) {
        if(_dbChapterReaderComicDao == null) {
          _dbChapterReaderComicDao = new DbChapterReaderComicDao_Impl(this);
        }
        return _dbChapterReaderComicDao;
      }
    }
  }
}
