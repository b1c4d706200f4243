package com.melnevex.tunwalai.android.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.melnevex.tunwalai.android.dao.EbookDao;
import com.melnevex.tunwalai.android.dao.EbookDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class EbookDatabase_Impl extends EbookDatabase {
  private volatile EbookDao _ebookDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "d5584f9b2cee9ee882691ef34a8e7025", "b7c9af2567bc26250f3749eabf618ac8") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ebook_content` (`id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `coverImage` TEXT, `seq` INTEGER NOT NULL, `updateTime` REAL NOT NULL, `idRef` TEXT, `content` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5584f9b2cee9ee882691ef34a8e7025')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ebook_content`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsEbookContent = new HashMap<String, TableInfo.Column>(8);
        _columnsEbookContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("updateTime", new TableInfo.Column("updateTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("idRef", new TableInfo.Column("idRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEbookContent = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEbookContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbookContent = new TableInfo("ebook_content", _columnsEbookContent, _foreignKeysEbookContent, _indicesEbookContent);
        final TableInfo _existingEbookContent = TableInfo.read(connection, "ebook_content");
        if (!_infoEbookContent.equals(_existingEbookContent)) {
          return new RoomOpenDelegate.ValidationResult(false, "ebook_content(com.melnevex.tunwalai.android.event.DraftEbookContentInfo).\n"
                  + " Expected:\n" + _infoEbookContent + "\n"
                  + " Found:\n" + _existingEbookContent);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ebook_content");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "ebook_content");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EbookDao.class, EbookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EbookDao ebookDao() {
    if (_ebookDao != null) {
      return _ebookDao;
    } else {
      synchronized(this) {
        if(_ebookDao == null) {
          _ebookDao = new EbookDao_Impl(this);
        }
        return _ebookDao;
      }
    }
  }
}
