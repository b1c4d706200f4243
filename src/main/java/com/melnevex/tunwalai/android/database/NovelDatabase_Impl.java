/*
 * Defines the Room database that owns six tables and hands out one instance of each of its three
 * DAOs. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and checks those
 * tables for schema version 6. The helper made by the configuration's factory is what opens the
 * SQLite file. Each time the file opens, onOpen stores the handle and starts the invalidation
 * tracker, which watches the tables named in createInvalidationTracker. The DAO getters build each
 * implementation lazily, passing it this database object.
 */
package com.melnevex.tunwalai.android.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melnevex.tunwalai.android.dao.CharacterDao;
import com.melnevex.tunwalai.android.dao.CharacterDao_Impl;
import com.melnevex.tunwalai.android.dao.ChatDao;
import com.melnevex.tunwalai.android.dao.ChatDao_Impl;
import com.melnevex.tunwalai.android.dao.StoryDao;
import com.melnevex.tunwalai.android.dao.StoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelDatabase_Impl extends NovelDatabase {
  // Cached DAO, null until characterDao() first runs. It is volatile so a thread that reads it as
  // non-null outside the lock also sees the fully built object.
  public volatile CharacterDao _characterDao;

  // Cached StoryDao, filled lazily by storyDao() under the same double-checked scheme as
  // _characterDao.
  public volatile StoryDao _storyDao;

  // Cached ChatDao, filled lazily by chatDao(); after the first build it stays the same for the
  // life of this object.
  public volatile ChatDao _chatDao;

  // Builds the SupportSQLiteOpenHelper Room uses for every connection. The callback made here
  // decides what runs on create, upgrade and open. The configuration passed in supplies the
  // context, file name and the factory that makes the helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating and migrating. The two strings passed
    // after the delegate are the hashes it compares with the row in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs on a fresh file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS keeps a rerun from failing on a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // senderId is the key, so there is one row per sender; story_id is stored as TEXT in this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `character_info` (`senderId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `image_url` TEXT, `align` TEXT, `temp_url` TEXT, `local_image_path` TEXT, `story_id` TEXT, PRIMARY KEY(`senderId`))");
        // id is a TEXT key. chapterId and storyId are nullable INTEGER columns, and no foreign
        // keys are declared, so deleting a story leaves matching rows here in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel_content_body` (`id` TEXT NOT NULL, `subject` TEXT, `segments` TEXT, `detail` TEXT, `chapterId` INTEGER, `storyId` INTEGER, `tags` TEXT, `sort` INTEGER, `isEnableCoin` INTEGER, `isCoinOnly` INTEGER, `coinCost` INTEGER, `status` INTEGER, `updateDate` TEXT, `priceList` TEXT, `earlyAccessPeriodList` TEXT, `canSetCoin` INTEGER, `earlyAccessPeriod` INTEGER, `defaultEarlyAccessPeriod` INTEGER, `earlyAccessSecondLeft` INTEGER, `earlyAccessEndDateUtc` TEXT, `display_content` TEXT, `writer_note` TEXT, PRIMARY KEY(`id`))");
        // storyId is TEXT here, while novel_story_detail keys storyId as INTEGER. isModify is the
        // only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel_introduction` (`storyId` TEXT NOT NULL, `segments` TEXT, `groupId` INTEGER, `isModify` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
        // price_type is NOT NULL with no default, so every insert must supply a value for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel_story_detail` (`storyId` INTEGER NOT NULL, `groupId` INTEGER, `groupSubject` TEXT, `subject` TEXT, `detail` TEXT, `tags` TEXT, `allowComment` INTEGER, `status` INTEGER, `updateDate` TEXT, `writerName` TEXT, `imageUrl` TEXT, `packageDiscount` INTEGER, `isEnd` INTEGER, `lastestPromoteDatetime` TEXT, `chapterCount` INTEGER, `chatChapterCount` INTEGER, `segments` TEXT, `draftChapterCount` INTEGER, `draftChatChapterCount` INTEGER, `price_type` TEXT NOT NULL, `synopsis` TEXT, `content_warning` TEXT, PRIMARY KEY(`storyId`))");
        // sender_id and alignment are required. The column groups prefixed content_social_ and
        // content_youtube_ are all nullable, so an event without those parts just leaves them
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_content_event` (`id` TEXT NOT NULL, `chapter_id` TEXT, `type` TEXT, `sender_id` INTEGER NOT NULL, `is_typing` INTEGER, `meta` TEXT, `alignment` TEXT NOT NULL, `position_index` INTEGER, `content_type` TEXT, `content_text` TEXT, `content_imageUrl` TEXT, `content_timeSeconds` INTEGER, `content_tempUrl` TEXT, `content_localImagePath` TEXT, `content_social_localId` TEXT, `content_social_userImageUrl` TEXT, `content_social_tempUserImageUrl` TEXT, `content_social_localUserImageUrl` TEXT, `content_social_username` TEXT, `content_social_postDate` TEXT, `content_social_contentImageUrl` TEXT, `content_social_tempContentImageUrl` TEXT, `content_social_localContentImageUrl` TEXT, `content_social_contentLabel` TEXT, `content_social_likeCount` INTEGER, `content_social_commentCount` INTEGER, `content_social_location` TEXT, `content_social_retweetCount` INTEGER, `content_youtube_localId` TEXT, `content_youtube_youtubeId` TEXT, `content_youtube_description` TEXT, `content_youtube_title` TEXT, PRIMARY KEY(`id`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id the rowid and never reuses a value, so an
        // insert with a null id gets a fresh number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_social_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `social_id` TEXT, `username` TEXT, `text` TEXT)");
        // Bookkeeping table Room reads on open to confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one identity row and overwrites any
        // older hash. The value must equal the first hash string passed to RoomOpenHelper, or
        // opening the file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dd7b06cc94ee9a89ba948f0358815ae')");
      }

      // Used for a destructive migration: drops all six tables, then notifies each registered
      // callback so it can react to the lost data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every table from createAllTables must be listed here. Otherwise a destructive migration
        // leaves it behind, and the next createAllTables skips it with its old columns.
        _db.execSQL("DROP TABLE IF EXISTS `character_info`");
        _db.execSQL("DROP TABLE IF EXISTS `novel_content_body`");
        _db.execSQL("DROP TABLE IF EXISTS `novel_introduction`");
        _db.execSQL("DROP TABLE IF EXISTS `novel_story_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_content_event`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_social_comment`");
        // mCallbacks may be null; the check then skips notification entirely.
        if (mCallbacks != null) {
          // The size is read once, and callbacks run in list order.
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle on the database object so later work through this instance uses
        // this connection.
        mDatabase = _db;
        // Sets up change tracking on this connection before user callbacks run, so the tracker is
        // ready when they do.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It drops FTS sync triggers so migrations can change tables
      // without leftover triggers. This schema declares no FTS tables, as the empty shadow-table
      // map below shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, so this is empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what the file reports and returns at the
      // first mismatch. A false result makes the open fail with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns. Column arguments are name, SQL type, not-null
        // flag, position in the primary key (0 when not part of it), default value and source.
        // senderId is key position 1.
        final HashMap<String, TableInfo.Column> _columnsCharacterInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsCharacterInfo.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("align", new TableInfo.Column("align", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("temp_url", new TableInfo.Column("temp_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("local_image_path", new TableInfo.Column("local_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("story_id", new TableInfo.Column("story_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so these sets are empty; an index added to the
        // file by other means would make the equals below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCharacterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCharacterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacterInfo = new TableInfo("character_info", _columnsCharacterInfo, _foreignKeysCharacterInfo, _indicesCharacterInfo);
        // Reads the columns, foreign keys and indices the file actually has for this table.
        final TableInfo _existingCharacterInfo = TableInfo.read(_db, "character_info");
        // Returns on the first table that differs, so later tables are not checked. The message
        // prints both shapes for the log.
        if (!_infoCharacterInfo.equals(_existingCharacterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "character_info(com.melnevex.shared.models.services.model.CharacterChat).\n"
                  + " Expected:\n" + _infoCharacterInfo + "\n"
                  + " Found:\n" + _existingCharacterInfo);
        }
        // Capacity 22 matches the column count; only id carries the not-null flag, since it is the
        // key.
        final HashMap<String, TableInfo.Column> _columnsNovelContentBody = new HashMap<String, TableInfo.Column>(22);
        _columnsNovelContentBody.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("isEnableCoin", new TableInfo.Column("isEnableCoin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("isCoinOnly", new TableInfo.Column("isCoinOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("coinCost", new TableInfo.Column("coinCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("priceList", new TableInfo.Column("priceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessPeriodList", new TableInfo.Column("earlyAccessPeriodList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("canSetCoin", new TableInfo.Column("canSetCoin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessPeriod", new TableInfo.Column("earlyAccessPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("defaultEarlyAccessPeriod", new TableInfo.Column("defaultEarlyAccessPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessSecondLeft", new TableInfo.Column("earlyAccessSecondLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("display_content", new TableInfo.Column("display_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("writer_note", new TableInfo.Column("writer_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelContentBody = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelContentBody = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelContentBody = new TableInfo("novel_content_body", _columnsNovelContentBody, _foreignKeysNovelContentBody, _indicesNovelContentBody);
        final TableInfo _existingNovelContentBody = TableInfo.read(_db, "novel_content_body");
        if (!_infoNovelContentBody.equals(_existingNovelContentBody)) {
          return new RoomOpenHelper.ValidationResult(false, "novel_content_body(com.melnevex.shared.models.novel.ReqUpdateNovelBody).\n"
                  + " Expected:\n" + _infoNovelContentBody + "\n"
                  + " Found:\n" + _existingNovelContentBody);
        }
        // isModify is flagged not-null at key position 0, matching its NOT NULL in
        // createAllTables; a file where it allows null fails here.
        final HashMap<String, TableInfo.Column> _columnsNovelIntroduction = new HashMap<String, TableInfo.Column>(4);
        _columnsNovelIntroduction.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelIntroduction.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelIntroduction.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelIntroduction.put("isModify", new TableInfo.Column("isModify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelIntroduction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelIntroduction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelIntroduction = new TableInfo("novel_introduction", _columnsNovelIntroduction, _foreignKeysNovelIntroduction, _indicesNovelIntroduction);
        final TableInfo _existingNovelIntroduction = TableInfo.read(_db, "novel_introduction");
        if (!_infoNovelIntroduction.equals(_existingNovelIntroduction)) {
          return new RoomOpenHelper.ValidationResult(false, "novel_introduction(com.melnevex.shared.models.novel.NovelIntroInfo).\n"
                  + " Expected:\n" + _infoNovelIntroduction + "\n"
                  + " Found:\n" + _existingNovelIntroduction);
        }
        // price_type is the one non-key column flagged not-null, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNovelStoryDetail = new HashMap<String, TableInfo.Column>(22);
        // storyId is INTEGER here but TEXT in novel_introduction; each validator must use the type
        // its own table's CREATE statement declares.
        _columnsNovelStoryDetail.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("groupSubject", new TableInfo.Column("groupSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("allowComment", new TableInfo.Column("allowComment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("packageDiscount", new TableInfo.Column("packageDiscount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("lastestPromoteDatetime", new TableInfo.Column("lastestPromoteDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("chatChapterCount", new TableInfo.Column("chatChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("draftChapterCount", new TableInfo.Column("draftChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("draftChatChapterCount", new TableInfo.Column("draftChatChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("price_type", new TableInfo.Column("price_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("content_warning", new TableInfo.Column("content_warning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelStoryDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelStoryDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelStoryDetail = new TableInfo("novel_story_detail", _columnsNovelStoryDetail, _foreignKeysNovelStoryDetail, _indicesNovelStoryDetail);
        final TableInfo _existingNovelStoryDetail = TableInfo.read(_db, "novel_story_detail");
        if (!_infoNovelStoryDetail.equals(_existingNovelStoryDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "novel_story_detail(com.melnevex.shared.models.novel.StoryDetailInfo).\n"
                  + " Expected:\n" + _infoNovelStoryDetail + "\n"
                  + " Found:\n" + _existingNovelStoryDetail);
        }
        // There are 32 entries, and sender_id and alignment carry the not-null flag as in
        // createAllTables. A column added to the CREATE statement must also be added here, or
        // every new file fails validation on open.
        final HashMap<String, TableInfo.Column> _columnsChatContentEvent = new HashMap<String, TableInfo.Column>(32);
        _columnsChatContentEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("is_typing", new TableInfo.Column("is_typing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("alignment", new TableInfo.Column("alignment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("position_index", new TableInfo.Column("position_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_text", new TableInfo.Column("content_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_imageUrl", new TableInfo.Column("content_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_timeSeconds", new TableInfo.Column("content_timeSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_tempUrl", new TableInfo.Column("content_tempUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_localImagePath", new TableInfo.Column("content_localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localId", new TableInfo.Column("content_social_localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_userImageUrl", new TableInfo.Column("content_social_userImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_tempUserImageUrl", new TableInfo.Column("content_social_tempUserImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localUserImageUrl", new TableInfo.Column("content_social_localUserImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_username", new TableInfo.Column("content_social_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_postDate", new TableInfo.Column("content_social_postDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_contentImageUrl", new TableInfo.Column("content_social_contentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_tempContentImageUrl", new TableInfo.Column("content_social_tempContentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localContentImageUrl", new TableInfo.Column("content_social_localContentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_contentLabel", new TableInfo.Column("content_social_contentLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_likeCount", new TableInfo.Column("content_social_likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_commentCount", new TableInfo.Column("content_social_commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_location", new TableInfo.Column("content_social_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_retweetCount", new TableInfo.Column("content_social_retweetCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_localId", new TableInfo.Column("content_youtube_localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_youtubeId", new TableInfo.Column("content_youtube_youtubeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_description", new TableInfo.Column("content_youtube_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_title", new TableInfo.Column("content_youtube_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatContentEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatContentEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatContentEvent = new TableInfo("chat_content_event", _columnsChatContentEvent, _foreignKeysChatContentEvent, _indicesChatContentEvent);
        final TableInfo _existingChatContentEvent = TableInfo.read(_db, "chat_content_event");
        if (!_infoChatContentEvent.equals(_existingChatContentEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_content_event(com.melnevex.shared.models.chatwriter.RoomChatContentEvent).\n"
                  + " Expected:\n" + _infoChatContentEvent + "\n"
                  + " Found:\n" + _existingChatContentEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsChatSocialComment = new HashMap<String, TableInfo.Column>(4);
        // Flagged not-null at key position 1, matching the NOT NULL on the AUTOINCREMENT key in
        // the CREATE statement.
        _columnsChatSocialComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("social_id", new TableInfo.Column("social_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatSocialComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatSocialComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSocialComment = new TableInfo("chat_social_comment", _columnsChatSocialComment, _foreignKeysChatSocialComment, _indicesChatSocialComment);
        final TableInfo _existingChatSocialComment = TableInfo.read(_db, "chat_social_comment");
        if (!_infoChatSocialComment.equals(_existingChatSocialComment)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_social_comment(com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo).\n"
                  + " Expected:\n" + _infoChatSocialComment + "\n"
                  + " Found:\n" + _existingChatSocialComment);
        }
        // All six tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3dd7b06cc94ee9a89ba948f0358815ae", "60ede2de523387861542d64d5be21f0b");
    // The helper gets the database name from the configuration and the callback above, so create,
    // migrate and open all route through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so a builder can swap the SQLite layer without
    // touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch for changes. Both maps are empty because the schema
  // has no FTS shadow tables and no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match createAllTables exactly; a table left out here is never reported as
    // changed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "character_info","novel_content_body","novel_introduction","novel_story_detail","chat_content_event","chat_social_comment");
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks these
  // when the database is set up against the converters supplied to it.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each implementation reports its own list, so a new DAO needs its own entry here.
    _typeConvertersMap.put(CharacterDao.class, CharacterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryDao.class, StoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, and getAutoMigrations returns none. Upgrades therefore
  // come only from migrations passed in through the configuration.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read serves the common case. The second check
  // inside the lock stops two threads that both saw null from building two instances.
  @Override
  public CharacterDao characterDao() {
    if (_characterDao != null) {
      return _characterDao;
    } else {
      // The lock is this database object, shared by all three getters, so first calls to different
      // DAOs briefly wait on each other.
      synchronized(this) {
        if(_characterDao == null) {
          _characterDao = new CharacterDao_Impl(this);
        }
        return _characterDao;
      }
    }
  }

  // Same lazy pattern as characterDao(), using its own field.
  @Override
  public StoryDao storyDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  // Same pattern again; each getter returns one instance for the life of this database object.
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
