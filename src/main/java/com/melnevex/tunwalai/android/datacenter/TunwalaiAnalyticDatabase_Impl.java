package com.melnevex.tunwalai.android.datacenter;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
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
public final class TunwalaiAnalyticDatabase_Impl extends TunwalaiAnalyticDatabase {
  private volatile TunwalaiAnalayticDao _tunwalaiAnalayticDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "7aa98f878a8420cc8e0f1618481ee2c4", "463ed813ab2f675ed583a7cb591a575e") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `transaction_data_cache` (`uuid` TEXT NOT NULL, `senderId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, `view` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7aa98f878a8420cc8e0f1618481ee2c4')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `transaction_data_cache`");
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
        final Map<String, TableInfo.Column> _columnsTransactionDataCache = new HashMap<String, TableInfo.Column>(5);
        _columnsTransactionDataCache.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDataCache.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDataCache.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDataCache.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDataCache.put("view", new TableInfo.Column("view", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTransactionDataCache = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTransactionDataCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionDataCache = new TableInfo("transaction_data_cache", _columnsTransactionDataCache, _foreignKeysTransactionDataCache, _indicesTransactionDataCache);
        final TableInfo _existingTransactionDataCache = TableInfo.read(connection, "transaction_data_cache");
        if (!_infoTransactionDataCache.equals(_existingTransactionDataCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "transaction_data_cache(com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticTransactionInfo).\n"
                  + " Expected:\n" + _infoTransactionDataCache + "\n"
                  + " Found:\n" + _existingTransactionDataCache);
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transaction_data_cache");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "transaction_data_cache");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TunwalaiAnalayticDao.class, TunwalaiAnalayticDao_Impl.getRequiredConverters());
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
  public TunwalaiAnalayticDao getAnalyticDao() {
    if (_tunwalaiAnalayticDao != null) {
      return _tunwalaiAnalayticDao;
    } else {
      synchronized(this) {
        if(_tunwalaiAnalayticDao == null) {
          _tunwalaiAnalayticDao = new TunwalaiAnalayticDao_Impl(this);
        }
        return _tunwalaiAnalayticDao;
      }
    }
  }
}
