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
import com.melnevex.tunwalai.android.dao.RemoteKeysDao;
import com.melnevex.tunwalai.android.dao.RemoteKeysDao_Impl;
import com.melnevex.tunwalai.android.dao.ReviewDao;
import com.melnevex.tunwalai.android.dao.ReviewDao_Impl;
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao;
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao_Impl;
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
public final class ReviewDatabase_Impl extends ReviewDatabase {
  private volatile ReviewDao _reviewDao;

  private volatile RemoteKeysDao _remoteKeysDao;

  private volatile ReviewRepliedDao _reviewRepliedDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "3d7a61c4e08f92b5a1c6e4f7d2b9a083", "e8211fddd0521025ac759234e25e0c53") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `tags` TEXT NOT NULL, `isSpoil` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `ebookId` INTEGER NOT NULL, `replyReviewCount` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys` (`repoId` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`repoId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reply_review_info` (`id` INTEGER NOT NULL, `replierId` INTEGER NOT NULL, `replierName` TEXT NOT NULL, `replierImageUrl` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_count` (`count` INTEGER NOT NULL, `rawStoryId` INTEGER NOT NULL, PRIMARY KEY(`rawStoryId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_review_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `tags` TEXT NOT NULL, `isSpoil` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `allowShowSpoiledContent` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `liked_review_info` (`likedReviewId` TEXT NOT NULL, PRIMARY KEY(`likedReviewId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_stat_info` (`rawEBookId` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, PRIMARY KEY(`rawEBookId`))");
        SQLite.execSQL(connection, "CREATE VIEW `my_review` AS SELECT *, allowShowSpoiledContent AS isExpanded FROM my_review_info");
        SQLite.execSQL(connection, "CREATE VIEW `liked_review` AS SELECT * FROM liked_review_info");
        SQLite.execSQL(connection, "CREATE VIEW `reply_review` AS SELECT * FROM reply_review_info");
        // Room writes no triggers: these let ReviewDao and ReviewRepliedDao update and delete through the views.
        SQLite.execSQL(connection, "CREATE TRIGGER IF NOT EXISTS `my_review_update` INSTEAD OF UPDATE OF allowShowSpoiledContent ON `my_review` BEGIN UPDATE my_review_info SET allowShowSpoiledContent = NEW.allowShowSpoiledContent WHERE id = OLD.id; END");
        SQLite.execSQL(connection, "CREATE TRIGGER IF NOT EXISTS `my_review_delete` INSTEAD OF DELETE ON `my_review` BEGIN DELETE FROM my_review_info WHERE id = OLD.id; END");
        SQLite.execSQL(connection, "CREATE TRIGGER IF NOT EXISTS `liked_review_delete` INSTEAD OF DELETE ON `liked_review` BEGIN DELETE FROM liked_review_info WHERE likedReviewId = OLD.likedReviewId; END");
        SQLite.execSQL(connection, "CREATE TRIGGER IF NOT EXISTS `reply_review_delete` INSTEAD OF DELETE ON `reply_review` BEGIN DELETE FROM reply_review_info WHERE id = OLD.id; END");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d7a61c4e08f92b5a1c6e4f7d2b9a083')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `remote_keys`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reply_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_count`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `my_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `liked_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_stat_info`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `my_review`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `liked_review`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `reply_review`");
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
        final Map<String, TableInfo.Column> _columnsReviewInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isSpoil", new TableInfo.Column("isSpoil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("ebookId", new TableInfo.Column("ebookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("replyReviewCount", new TableInfo.Column("replyReviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReviewInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReviewInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewInfo = new TableInfo("review_info", _columnsReviewInfo, _foreignKeysReviewInfo, _indicesReviewInfo);
        final TableInfo _existingReviewInfo = TableInfo.read(connection, "review_info");
        if (!_infoReviewInfo.equals(_existingReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_info(com.melnevex.shared.models.review.database.ReviewInfoModel).\n"
                  + " Expected:\n" + _infoReviewInfo + "\n"
                  + " Found:\n" + _existingReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteKeys.put("repoId", new TableInfo.Column("repoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(connection, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenDelegate.ValidationResult(false, "remote_keys(com.melnevex.shared.models.RemoteKeys).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        final Map<String, TableInfo.Column> _columnsReplyReviewInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsReplyReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierId", new TableInfo.Column("replierId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierName", new TableInfo.Column("replierName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierImageUrl", new TableInfo.Column("replierImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReplyReviewInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReplyReviewInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplyReviewInfo = new TableInfo("reply_review_info", _columnsReplyReviewInfo, _foreignKeysReplyReviewInfo, _indicesReplyReviewInfo);
        final TableInfo _existingReplyReviewInfo = TableInfo.read(connection, "reply_review_info");
        if (!_infoReplyReviewInfo.equals(_existingReplyReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "reply_review_info(com.melnevex.shared.models.review.database.ReplyReviewInfoModel).\n"
                  + " Expected:\n" + _infoReplyReviewInfo + "\n"
                  + " Found:\n" + _existingReplyReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsReviewCount = new HashMap<String, TableInfo.Column>(2);
        _columnsReviewCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCount.put("rawStoryId", new TableInfo.Column("rawStoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReviewCount = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReviewCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewCount = new TableInfo("review_count", _columnsReviewCount, _foreignKeysReviewCount, _indicesReviewCount);
        final TableInfo _existingReviewCount = TableInfo.read(connection, "review_count");
        if (!_infoReviewCount.equals(_existingReviewCount)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_count(com.melnevex.shared.models.review.database.ReviewCountModel).\n"
                  + " Expected:\n" + _infoReviewCount + "\n"
                  + " Found:\n" + _existingReviewCount);
        }
        final Map<String, TableInfo.Column> _columnsMyReviewInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsMyReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("isSpoil", new TableInfo.Column("isSpoil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("allowShowSpoiledContent", new TableInfo.Column("allowShowSpoiledContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMyReviewInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMyReviewInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyReviewInfo = new TableInfo("my_review_info", _columnsMyReviewInfo, _foreignKeysMyReviewInfo, _indicesMyReviewInfo);
        final TableInfo _existingMyReviewInfo = TableInfo.read(connection, "my_review_info");
        if (!_infoMyReviewInfo.equals(_existingMyReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "my_review_info(com.melnevex.shared.models.review.database.MyReviewInfoModel).\n"
                  + " Expected:\n" + _infoMyReviewInfo + "\n"
                  + " Found:\n" + _existingMyReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsLikedReviewInfo = new HashMap<String, TableInfo.Column>(1);
        _columnsLikedReviewInfo.put("likedReviewId", new TableInfo.Column("likedReviewId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLikedReviewInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLikedReviewInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikedReviewInfo = new TableInfo("liked_review_info", _columnsLikedReviewInfo, _foreignKeysLikedReviewInfo, _indicesLikedReviewInfo);
        final TableInfo _existingLikedReviewInfo = TableInfo.read(connection, "liked_review_info");
        if (!_infoLikedReviewInfo.equals(_existingLikedReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "liked_review_info(com.melnevex.shared.models.review.database.LikedReviewInfoModel).\n"
                  + " Expected:\n" + _infoLikedReviewInfo + "\n"
                  + " Found:\n" + _existingLikedReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsReviewStatInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsReviewStatInfo.put("rawEBookId", new TableInfo.Column("rawEBookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatInfo.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatInfo.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReviewStatInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReviewStatInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewStatInfo = new TableInfo("review_stat_info", _columnsReviewStatInfo, _foreignKeysReviewStatInfo, _indicesReviewStatInfo);
        final TableInfo _existingReviewStatInfo = TableInfo.read(connection, "review_stat_info");
        if (!_infoReviewStatInfo.equals(_existingReviewStatInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_stat_info(com.melnevex.shared.models.review.database.ReviewStatInfoModel).\n"
                  + " Expected:\n" + _infoReviewStatInfo + "\n"
                  + " Found:\n" + _existingReviewStatInfo);
        }
        final ViewInfo _infoMyReview = new ViewInfo("my_review", "CREATE VIEW `my_review` AS SELECT *, allowShowSpoiledContent AS isExpanded FROM my_review_info");
        final ViewInfo _existingMyReview = ViewInfo.read(connection, "my_review");
        if (!_infoMyReview.equals(_existingMyReview)) {
          return new RoomOpenDelegate.ValidationResult(false, "my_review(com.melnevex.shared.models.review.database.MyReviewView).\n"
                  + " Expected:\n" + _infoMyReview + "\n"
                  + " Found:\n" + _existingMyReview);
        }
        final ViewInfo _infoLikedReview = new ViewInfo("liked_review", "CREATE VIEW `liked_review` AS SELECT * FROM liked_review_info");
        final ViewInfo _existingLikedReview = ViewInfo.read(connection, "liked_review");
        if (!_infoLikedReview.equals(_existingLikedReview)) {
          return new RoomOpenDelegate.ValidationResult(false, "liked_review(com.melnevex.shared.models.review.database.LikedReviewView).\n"
                  + " Expected:\n" + _infoLikedReview + "\n"
                  + " Found:\n" + _existingLikedReview);
        }
        final ViewInfo _infoReplyReview = new ViewInfo("reply_review", "CREATE VIEW `reply_review` AS SELECT * FROM reply_review_info");
        final ViewInfo _existingReplyReview = ViewInfo.read(connection, "reply_review");
        if (!_infoReplyReview.equals(_existingReplyReview)) {
          return new RoomOpenDelegate.ValidationResult(false, "reply_review(com.melnevex.shared.models.review.database.ReplyReviewView).\n"
                  + " Expected:\n" + _infoReplyReview + "\n"
                  + " Found:\n" + _existingReplyReview);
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
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(3);
    final Set<String> _tables = new HashSet<String>(1);
    _tables.add("my_review_info");
    _viewTables.put("my_review", _tables);
    final Set<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("liked_review_info");
    _viewTables.put("liked_review", _tables_1);
    final Set<String> _tables_2 = new HashSet<String>(1);
    _tables_2.add("reply_review_info");
    _viewTables.put("reply_review", _tables_2);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "review_info", "remote_keys", "reply_review_info", "review_count", "my_review_info", "liked_review_info", "review_stat_info");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "review_info", "remote_keys", "reply_review_info", "review_count", "my_review_info", "liked_review_info", "review_stat_info");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReviewDao.class, ReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeysDao.class, RemoteKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewRepliedDao.class, ReviewRepliedDao_Impl.getRequiredConverters());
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
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        if(_reviewDao == null) {
          _reviewDao = new ReviewDao_Impl(this);
        }
        return _reviewDao;
      }
    }
  }

  @Override
  public RemoteKeysDao remoteKeysDao() {
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeysDao_Impl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public ReviewRepliedDao reviewRepliedDao() {
    if (_reviewRepliedDao != null) {
      return _reviewRepliedDao;
    } else {
      synchronized(this) {
        if(_reviewRepliedDao == null) {
          _reviewRepliedDao = new ReviewRepliedDao_Impl(this);
        }
        return _reviewRepliedDao;
      }
    }
  }
}
