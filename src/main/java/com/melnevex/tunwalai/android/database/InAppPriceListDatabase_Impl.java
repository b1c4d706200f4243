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
import com.melnevex.tunwalai.android.dao.InAppPriceListDao;
import com.melnevex.tunwalai.android.dao.InAppPriceListDao_Impl;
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
public final class InAppPriceListDatabase_Impl extends InAppPriceListDatabase {
  private volatile InAppPriceListDao _inAppPriceListDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "64cd0b54029535b6590c3d9c5f31cdf6", "a8399b891f785717cc48a41b4053177d") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inAppProductList` (`id` TEXT NOT NULL, `price` REAL NOT NULL, `coin` REAL NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64cd0b54029535b6590c3d9c5f31cdf6')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inAppProductList`");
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
        final Map<String, TableInfo.Column> _columnsInAppProductList = new HashMap<String, TableInfo.Column>(3);
        _columnsInAppProductList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppProductList.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppProductList.put("coin", new TableInfo.Column("coin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysInAppProductList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesInAppProductList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppProductList = new TableInfo("inAppProductList", _columnsInAppProductList, _foreignKeysInAppProductList, _indicesInAppProductList);
        final TableInfo _existingInAppProductList = TableInfo.read(connection, "inAppProductList");
        if (!_infoInAppProductList.equals(_existingInAppProductList)) {
          return new RoomOpenDelegate.ValidationResult(false, "inAppProductList(com.melnevex.shared.models.inapp.InAppPriceModel).\n"
                  + " Expected:\n" + _infoInAppProductList + "\n"
                  + " Found:\n" + _existingInAppProductList);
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inAppProductList");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "inAppProductList");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InAppPriceListDao.class, InAppPriceListDao_Impl.getRequiredConverters());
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
  public InAppPriceListDao inappPriceListDao() {
    if (_inAppPriceListDao != null) {
      return _inAppPriceListDao;
    } else {
      synchronized(this) {
        if(_inAppPriceListDao == null) {
          _inAppPriceListDao = new InAppPriceListDao_Impl(this);
        }
        return _inAppPriceListDao;
      }
    }
  }
}
