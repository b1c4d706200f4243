package com.melnevex.tunwalai.android.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.melnevex.tunwalai.android.dao.ComicDao;
import com.melnevex.tunwalai.android.dao.ComicDao_Impl;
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
public final class ComicDatabase_Impl extends ComicDatabase {
  private volatile ComicDao _comicDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "b1f0f2a5f6d3c0e74a1d9e52c7a3b418", "3ba517b75604199d0fb4ee955fb8554d") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comic_chapter_info` (`id` TEXT NOT NULL, `storyId` TEXT NOT NULL, `title` TEXT NOT NULL, `writerNote` TEXT NOT NULL, `coinPrice` INTEGER NOT NULL, `isCoinOnly` INTEGER NOT NULL, `earlyAccessPeriod` INTEGER NOT NULL, `earlyAccessEndDateUtc` TEXT, `updatedDate` TEXT, `status` INTEGER, `imageList` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `deletedList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE VIEW `comic_chapter` AS SELECT *, storyId AS rawStoryId, storyId AS parentId, isOnline AS isPublish FROM comic_chapter_info UNION ALL SELECT *, id, NULL, isOnline FROM comic_chapter_info");
        SQLite.execSQL(connection, "CREATE VIEW `comic_story` AS SELECT DISTINCT storyId AS id, storyId AS rawStoryId FROM comic_chapter_info");
        // Room writes no triggers: this one lets ComicDao delete drafts through the view.
        SQLite.execSQL(connection, "CREATE TRIGGER IF NOT EXISTS `comic_chapter_delete` INSTEAD OF DELETE ON `comic_chapter` BEGIN DELETE FROM comic_chapter_info WHERE id = OLD.id; END");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f0f2a5f6d3c0e74a1d9e52c7a3b418')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comic_chapter_info`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `comic_chapter`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `comic_story`");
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
        final Map<String, TableInfo.Column> _columnsComicChapterInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsComicChapterInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("writerNote", new TableInfo.Column("writerNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("coinPrice", new TableInfo.Column("coinPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("isCoinOnly", new TableInfo.Column("isCoinOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("earlyAccessPeriod", new TableInfo.Column("earlyAccessPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("imageList", new TableInfo.Column("imageList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicChapterInfo.put("deletedList", new TableInfo.Column("deletedList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysComicChapterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesComicChapterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicChapterInfo = new TableInfo("comic_chapter_info", _columnsComicChapterInfo, _foreignKeysComicChapterInfo, _indicesComicChapterInfo);
        final TableInfo _existingComicChapterInfo = TableInfo.read(connection, "comic_chapter_info");
        if (!_infoComicChapterInfo.equals(_existingComicChapterInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_chapter_info(com.melnevex.tunwalai.android.database.model.ComicChapterEntity).\n"
                  + " Expected:\n" + _infoComicChapterInfo + "\n"
                  + " Found:\n" + _existingComicChapterInfo);
        }
        final ViewInfo _infoComicChapter = new ViewInfo("comic_chapter", "CREATE VIEW `comic_chapter` AS SELECT *, storyId AS rawStoryId, storyId AS parentId, isOnline AS isPublish FROM comic_chapter_info UNION ALL SELECT *, id, NULL, isOnline FROM comic_chapter_info");
        final ViewInfo _existingComicChapter = ViewInfo.read(connection, "comic_chapter");
        if (!_infoComicChapter.equals(_existingComicChapter)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_chapter(com.melnevex.tunwalai.android.database.model.ComicChapterView).\n"
                  + " Expected:\n" + _infoComicChapter + "\n"
                  + " Found:\n" + _existingComicChapter);
        }
        final ViewInfo _infoComicStory = new ViewInfo("comic_story", "CREATE VIEW `comic_story` AS SELECT DISTINCT storyId AS id, storyId AS rawStoryId FROM comic_chapter_info");
        final ViewInfo _existingComicStory = ViewInfo.read(connection, "comic_story");
        if (!_infoComicStory.equals(_existingComicStory)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_story(com.melnevex.tunwalai.android.database.model.ComicStoryView).\n"
                  + " Expected:\n" + _infoComicStory + "\n"
                  + " Found:\n" + _existingComicStory);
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
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    final Set<String> _tables = new HashSet<String>(1);
    _tables.add("comic_chapter_info");
    _viewTables.put("comic_chapter", _tables);
    final Set<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("comic_chapter_info");
    _viewTables.put("comic_story", _tables_1);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comic_chapter_info");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "comic_chapter_info");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ComicDao.class, ComicDao_Impl.getRequiredConverters());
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
  public ComicDao comicDao() {
    if (_comicDao != null) {
      return _comicDao;
    } else {
      synchronized(this) {
        if(_comicDao == null) {
          _comicDao = new ComicDao_Impl(this);
        }
        return _comicDao;
      }
    }
  }
}
