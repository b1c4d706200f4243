/*
 * Stores and loads three record types through Room: chapter bodies in novel_content_body, story
 * introductions in novel_introduction and story details in novel_story_detail. The constructor
 * builds the insert adapters, update adapters and shared single-statement SQL once, and the write
 * methods reuse them on the shared RoomDatabase, each inside its own transaction. Read methods
 * acquire a pooled query, bind the key, open a cursor and copy each column into a model object,
 * using the converter fields for lists, segments, display content and price type. Reads come as a
 * blocking call, a suspending call, LiveData or an RxJava Observable. The last two re-run their
 * query whenever their listed table changes, so their pooled query must stay alive until the
 * observer's callable is finalized.
 */
package com.melnevex.tunwalai.android.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnevex.library.writer.novel.model.BaseSegment;
import com.melnevex.shared.models.converter.StringListConverter;
import com.melnevex.shared.models.novel.NovelIntroInfo;
import com.melnevex.shared.models.novel.ReqUpdateNovelBody;
import com.melnevex.shared.models.novel.StoryDetailInfo;
import com.melnevex.shared.models.novel.StoryPriceType;
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.converter.IntListConverter;
import com.melnevex.tunwalai.android.enums.DisplayContent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements StoryDao against the single RoomDatabase given to the constructor. Every field is
 * final and set during construction, so the adapters, statements and converters are shared by all
 * calls on one instance rather than rebuilt per call.
 */
public final class StoryDao_Impl implements StoryDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this database. Each write
   * method begins and ends its transaction here, and each read runs its cursor through it via
   * DBUtil.query.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole chapter row with INSERT OR REPLACE. Inserting a row whose key already exists
   * therefore replaces the old row instead of failing on the conflict.
   */
  public final EntityInsertionAdapter<ReqUpdateNovelBody> __insertionAdapterOfReqUpdateNovelBody;

  /**
   * Inserts or replaces an introduction row. Its four columns are bound from NovelIntroInfo in the
   * order of the placeholders in its query.
   */
  public final EntityInsertionAdapter<NovelIntroInfo> __insertionAdapterOfNovelIntroInfo;

  /**
   * Inserts or replaces a story detail row with twenty-two columns. The first column, storyId, is
   * bound without a null check.
   */
  public final EntityInsertionAdapter<StoryDetailInfo> __insertionAdapterOfStoryDetailInfo;

  /**
   * Rewrites a chapter row matched on id. UPDATE OR REPLACE means a new value that collides with a
   * uniqueness constraint of another row removes that other row instead of aborting.
   */
  public final EntityDeletionOrUpdateAdapter<ReqUpdateNovelBody> __updateAdapterOfReqUpdateNovelBody;

  /**
   * Rewrites an introduction row matched on storyId, using the same OR REPLACE conflict rule as
   * the chapter update.
   */
  public final EntityDeletionOrUpdateAdapter<NovelIntroInfo> __updateAdapterOfNovelIntroInfo;

  /**
   * Holds the compiled delete-by-id statement for chapters. A SharedSQLiteStatement hands out the
   * same compiled statement when it is free, so every acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteChapter;

  /**
   * Holds the delete statement for introductions, keyed on storyId. It follows the same acquire
   * and release rule as the other shared statements.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIntroStory;

  /**
   * Holds the statement that sets coinCost to zero and binds isCoinOnly for every chapter row with
   * a given chapterId.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearCoinDraft;

  /**
   * Holds the statement that sets coinCost, isCoinOnly and isEnableCoin for every chapter row with
   * a given chapterId. It backs setCoinDraft.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetCoinDraft;

  /**
   * Turns a List<BaseSegment> into a single string and back. It is used for the segments column of
   * all three tables, on the way in through objectListToString and on the way out through
   * stringToObjectList.
   */
  public final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  /**
   * Converts the priceList and earlyAccessPeriodList integer lists of a chapter to and from one
   * text column each.
   */
  public final IntListConverter __intListConverter = new IntListConverter();

  /**
   * A DisplayContent instance is used here only as a converter. Its contentTypeToString writes the
   * display_content column and its stringToContentType reads it back.
   */
  public final DisplayContent __displayContent = new DisplayContent();

  /**
   * Maps the story price type to a string with toValue and back with fromValue, for the price_type
   * column.
   */
  public final StoryPriceType.TypeConverter __typeConverter = new StoryPriceType.TypeConverter();

  /**
   * Converts the content_warning string list of a story to and from one text column.
   */
  public final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Wires each adapter and shared statement to the given database. Each one only holds its SQL
   * text and binding code here; nothing is run against the database during construction.
   */
  public StoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The chapter insert adapter. Its bind method must fill placeholders 1 to 22 in exactly the
    // column order of createQuery.
    this.__insertionAdapterOfReqUpdateNovelBody = new EntityInsertionAdapter<ReqUpdateNovelBody>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so id is 1, segments is 3 and writer_note
        // is 22. Adding or moving a column means changing this list and every index in bind below
        // together.
        return "INSERT OR REPLACE INTO `novel_content_body` (`id`,`subject`,`segments`,`detail`,`chapterId`,`storyId`,`tags`,`sort`,`isEnableCoin`,`isCoinOnly`,`coinCost`,`status`,`updateDate`,`priceList`,`earlyAccessPeriodList`,`canSetCoin`,`earlyAccessPeriod`,`defaultEarlyAccessPeriod`,`earlyAccessSecondLeft`,`earlyAccessEndDateUtc`,`display_content`,`writer_note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqUpdateNovelBody value) {
        // Each nullable getter is tested first. bindLong takes a primitive long, so unboxing a
        // null would throw NullPointerException, and a null is instead stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        // The segment list is serialized before binding. When the converter returns null, the
        // column gets NULL rather than an empty string.
        final String _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        // chapterId and storyId are boxed Longs. Each is bound as a 64-bit integer when present.
        if (value.getChapterId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChapterId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStoryId());
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTags());
        }
        // sort is a boxed Integer, widened to long for binding.
        if (value.getSort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSort());
        }
        // Nullable booleans keep three states in the column: null becomes NULL, true becomes 1 and
        // false becomes 0. For example, isEnableCoin = false stores 0, which the readers below
        // turn back into false rather than null.
        final Integer _tmp_1;
        final Boolean _tmp_2 = value.isEnableCoin();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          // The getter is called a second time here; the first call at the null test only decides
          // whether a value exists.
          _tmp_1 = value.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // isCoinOnly uses the same null, 1 or 0 mapping as isEnableCoin and lands in placeholder
        // 10.
        final Integer _tmp_3;
        final Boolean _tmp_4 = value.isCoinOnly();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        // coinCost and status are stored as plain integers. A null in either becomes NULL, not
        // zero.
        if (value.getCoinCost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCoinCost());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
        // updateDate is kept as text exactly as the model holds it; no date parsing happens here.
        if (value.getUpdateDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateDate());
        }
        // The integer price list is flattened to one string by the list converter, and a null
        // result becomes NULL in column 14.
        final String _tmp_5 = __intListConverter.listToString(value.getPriceList());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        // The early-access period list goes through the same converter as the price list, into
        // column 15.
        final String _tmp_6 = __intListConverter.listToString(value.getEarlyAccessPeriodList());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        // canSetCoin is read through getCanSetCoin but follows the same three-state boolean
        // mapping, into column 16.
        final Integer _tmp_7;
        final Boolean _tmp_8 = value.getCanSetCoin();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        // Columns 17 to 19 hold the three early-access numbers, each bound only when non-null.
        if (value.getEarlyAccessPeriod() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEarlyAccessPeriod());
        }
        if (value.getDefaultEarlyAccessPeriod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDefaultEarlyAccessPeriod());
        }
        if (value.getEarlyAccessSecondLeft() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getEarlyAccessSecondLeft());
        }
        // The early-access end date stays text, like updateDate.
        if (value.getEarlyAccessEndDateUtc() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEarlyAccessEndDateUtc());
        }
        // Display content is turned into a string by the DisplayContent converter, and a null
        // result stores NULL in column 21.
        final String _tmp_9 = __displayContent.contentTypeToString(value.getDisplayContent());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        // writer_note is the last placeholder, 22, matching the final column of the insert list.
        if (value.getWriterNote() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWriterNote());
        }
      }
    };
    // The introduction insert adapter: four columns bound from NovelIntroInfo.
    this.__insertionAdapterOfNovelIntroInfo = new EntityInsertionAdapter<NovelIntroInfo>(__db) {
      @Override
      public String createQuery() {
        // storyId is the first column here and also the key the introduction update and delete
        // statements match on.
        return "INSERT OR REPLACE INTO `novel_introduction` (`storyId`,`segments`,`groupId`,`isModify`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NovelIntroInfo value) {
        // In this table storyId is a String bound with bindString, unlike the Long storyId of the
        // chapter table.
        if (value.getStoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoryId());
        }
        // The introduction's segments reuse the same BaseSegment converter as chapters and
        // stories.
        final String _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // groupId is nullable and bound as a long when present.
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupId());
        }
        // isModify is a primitive boolean with no null case, so column 4 always gets 0 or 1.
        final int _tmp_1 = value.isModify() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    // The story detail insert adapter. Its twenty-two placeholders follow the column list below.
    this.__insertionAdapterOfStoryDetailInfo = new EntityInsertionAdapter<StoryDetailInfo>(__db) {
      @Override
      public String createQuery() {
        // Columns mix camelCase names with the snake_case price_type, synopsis and
        // content_warning. The reader methods look them up by these exact names.
        return "INSERT OR REPLACE INTO `novel_story_detail` (`storyId`,`groupId`,`groupSubject`,`subject`,`detail`,`tags`,`allowComment`,`status`,`updateDate`,`writerName`,`imageUrl`,`packageDiscount`,`isEnd`,`lastestPromoteDatetime`,`chapterCount`,`chatChapterCount`,`segments`,`draftChapterCount`,`draftChatChapterCount`,`price_type`,`synopsis`,`content_warning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryDetailInfo value) {
        // storyId is bound with no null test, so the model must always supply a value.
        stmt.bindLong(1, value.getStoryId());
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        if (value.getGroupSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupSubject());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetail());
        }
        if (value.getTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTags());
        }
        // allowComment is a nullable Integer, not a Boolean, so whatever number the model holds is
        // stored unchanged.
        if (value.getAllowComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAllowComment());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        if (value.getUpdateDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateDate());
        }
        if (value.getWriterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWriterName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        // packageDiscount is stored as a plain integer, with NULL for a missing value.
        if (value.getPackageDiscount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPackageDiscount());
        }
        // isEnd uses the three-state boolean mapping: null becomes NULL, true becomes 1 and false
        // becomes 0.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isEnd();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnd() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        // lastestPromoteDatetime is spelled this way in both the getter and the column name, and
        // the readers depend on that exact column name.
        if (value.getLastestPromoteDatetime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastestPromoteDatetime());
        }
        // The four chapter counters are independent nullable integers in columns 15, 16, 18 and
        // 19, split around segments in column 17.
        if (value.getChapterCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getChapterCount());
        }
        if (value.getChatChapterCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChatChapterCount());
        }
        // Story-level segments are serialized with the same converter as chapter segments.
        final String _tmp_2 = __baseSegmentConverter.objectListToString(value.getSegments());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (value.getDraftChapterCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDraftChapterCount());
        }
        if (value.getDraftChatChapterCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDraftChatChapterCount());
        }
        // The price type enum is turned into a string with toValue, and a null result becomes NULL
        // in column 20.
        final String _tmp_3 = __typeConverter.toValue(value.getPriceType());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSynopsis());
        }
        // The content warning list becomes one string in the last column, 22.
        final String _tmp_4 = __stringListConverter.listToString(value.getContentWarning());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
      }
    };
    // The chapter update adapter. It binds 23 positions: the 22 new column values, then the id
    // again for the WHERE clause.
    this.__updateAdapterOfReqUpdateNovelBody = new EntityDeletionOrUpdateAdapter<ReqUpdateNovelBody>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column order, so positions 1 to 22 match the insert
        // adapter, and position 23 is the WHERE id.
        return "UPDATE OR REPLACE `novel_content_body` SET `id` = ?,`subject` = ?,`segments` = ?,`detail` = ?,`chapterId` = ?,`storyId` = ?,`tags` = ?,`sort` = ?,`isEnableCoin` = ?,`isCoinOnly` = ?,`coinCost` = ?,`status` = ?,`updateDate` = ?,`priceList` = ?,`earlyAccessPeriodList` = ?,`canSetCoin` = ?,`earlyAccessPeriod` = ?,`defaultEarlyAccessPeriod` = ?,`earlyAccessSecondLeft` = ?,`earlyAccessEndDateUtc` = ?,`display_content` = ?,`writer_note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqUpdateNovelBody value) {
        // The id is written into the SET list as well as the WHERE clause. Because both come from
        // the same getter, the row keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChapterId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStoryId());
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTags());
        }
        if (value.getSort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSort());
        }
        final Integer _tmp_1;
        // isEnableCoin is stored as NULL, 1 or 0, just as on insert.
        final Boolean _tmp_2 = value.isEnableCoin();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_3;
        final Boolean _tmp_4 = value.isCoinOnly();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getCoinCost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCoinCost());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
        if (value.getUpdateDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateDate());
        }
        // List columns are serialized again on every update. Even an unchanged list is rewritten
        // as a fresh string.
        final String _tmp_5 = __intListConverter.listToString(value.getPriceList());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __intListConverter.listToString(value.getEarlyAccessPeriodList());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final Integer _tmp_7;
        final Boolean _tmp_8 = value.getCanSetCoin();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        if (value.getEarlyAccessPeriod() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEarlyAccessPeriod());
        }
        if (value.getDefaultEarlyAccessPeriod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDefaultEarlyAccessPeriod());
        }
        if (value.getEarlyAccessSecondLeft() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getEarlyAccessSecondLeft());
        }
        if (value.getEarlyAccessEndDateUtc() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEarlyAccessEndDateUtc());
        }
        // Display content is converted the same way as on insert, so the readers see one format
        // regardless of which path wrote the row.
        final String _tmp_9 = __displayContent.contentTypeToString(value.getDisplayContent());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        if (value.getWriterNote() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWriterNote());
        }
        // Position 23 binds the WHERE key. With a null id it binds NULL, and since id = NULL is
        // never true in SQL, no row is updated and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
    // The introduction update adapter: four SET values plus storyId again for the WHERE clause.
    this.__updateAdapterOfNovelIntroInfo = new EntityDeletionOrUpdateAdapter<NovelIntroInfo>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders in total; the fifth repeats storyId to select the row.
        return "UPDATE OR REPLACE `novel_introduction` SET `storyId` = ?,`segments` = ?,`groupId` = ?,`isModify` = ? WHERE `storyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NovelIntroInfo value) {
        if (value.getStoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoryId());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupId());
        }
        // isModify is always bound as 0 or 1 because it is primitive.
        final int _tmp_1 = value.isModify() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Binds the WHERE key at position 5. A null storyId matches no row, so the update affects
        // nothing.
        if (value.getStoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoryId());
        }
      }
    };
    // Deletes chapter rows whose id equals the bound value; an id with no match deletes nothing.
    this.__preparedStmtOfDeleteChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM novel_content_body WHERE id = ?";
        return _query;
      }
    };
    // Deletes introduction rows by storyId.
    this.__preparedStmtOfDeleteIntroStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM novel_introduction WHERE storyId = ?";
        return _query;
      }
    };
    // coinCost is fixed at 0 in the SQL, so only isCoinOnly and chapterId are bound. Every chapter
    // row sharing that chapterId is changed.
    this.__preparedStmtOfClearCoinDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update novel_content_body set coinCost = 0, isCoinOnly = ? where chapterId = ?";
        return _query;
      }
    };
    // Four placeholders in this order: coinCost, isCoinOnly, isEnableCoin, then chapterId in the
    // WHERE clause.
    this.__preparedStmtOfSetCoinDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update novel_content_body set coinCost = ?, isCoinOnly = ?, isEnableCoin = ? where chapterId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChapter(final ReqUpdateNovelBody info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReqUpdateNovelBody.insert(info);
      // Marking success must come before endTransaction. Without it, the finally block would roll
      // back a write that had succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertChapterAsync(final ReqUpdateNovelBody info,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The callable opens its own transaction, so the insert and its commit happen together. A
        // throw from insert skips setTransactionSuccessful and rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReqUpdateNovelBody.insert(info);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the coroutine resumes with; it carries no data.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void createIntro(final NovelIntroInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNovelIntroInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStory(final StoryDetailInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryDetailInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChapter(final ReqUpdateNovelBody info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReqUpdateNovelBody.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateChapterAsync(final ReqUpdateNovelBody info,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReqUpdateNovelBody.handle(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteChapter(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapter.acquire();
    int _argIndex = 1;
    // A null id binds NULL. Because id = NULL never matches, the call deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count; the count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is handed back
      // even when the delete throws. A missing release would leave the statement marked in use,
      // and later acquires would not get the shared instance.
      __preparedStmtOfDeleteChapter.release(_stmt);
    }
  }

  @Override
  public void deleteIntroStory(final String storyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIntroStory.acquire();
    int _argIndex = 1;
    if (storyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIntroStory.release(_stmt);
    }
  }

  @Override
  public void setCoinDraft(final long chapterId, final boolean isCoinOnly, final int coinCost,
      final boolean isEnableCoin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCoinDraft.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, coinCost);
    _argIndex = 2;
    // Primitive booleans become 1 or 0; there is no null case here, unlike the adapter binds.
    final int _tmp = isCoinOnly ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isEnableCoin ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // chapterId fills the last placeholder, the WHERE clause. A chapterId with no rows changes
    // nothing.
    _stmt.bindLong(_argIndex, chapterId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCoinDraft.release(_stmt);
    }
  }

  @Override
  public LiveData<ReqUpdateNovelBody> getChapterLiveData(final String id) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only novel_content_body is watched, so changes to the other two tables never trigger a
    // re-run. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"novel_content_body"}, false, new Callable<ReqUpdateNovelBody>() {
      @Override
      public ReqUpdateNovelBody call() throws Exception {
        // A plain query with no cancellation signal; each re-run opens a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. getColumnIndexOrThrow throws if a
          // name such as writer_note is missing from the result, so renaming a column in the
          // schema breaks this read at run time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsEnableCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableCoin");
          final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoinOnly");
          final int _cursorIndexOfCoinCost = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCost");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
          final int _cursorIndexOfEarlyAccessPeriodList = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodList");
          final int _cursorIndexOfCanSetCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "canSetCoin");
          final int _cursorIndexOfEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriod");
          final int _cursorIndexOfDefaultEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEarlyAccessPeriod");
          final int _cursorIndexOfEarlyAccessSecondLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessSecondLeft");
          final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
          final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
          final int _cursorIndexOfWriterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_note");
          final ReqUpdateNovelBody _result;
          // Only the first row is mapped. An empty result yields null, which is what observers
          // receive when the chapter is absent or deleted.
          if(_cursor.moveToFirst()) {
            _result = new ReqUpdateNovelBody();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _result.setSubject(_tmpSubject);
            // The raw segments string is read first, with NULL kept as null, and then handed to
            // the converter. The converter decides what a null string becomes.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp);
            _result.setSegments(_tmpSegments);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _result.setDetail(_tmpDetail);
            // chapterId and storyId come back as Long with getLong, so NULL stays null instead of
            // becoming 0.
            final Long _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            }
            _result.setChapterId(_tmpChapterId);
            final Long _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            }
            _result.setStoryId(_tmpStoryId);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setTags(_tmpTags);
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            // Nullable booleans are read back as NULL to null and any nonzero value to true.
            // Stored 1 gives true, 0 gives false and NULL gives null, matching what the adapters
            // wrote.
            final Boolean _tmpEnableCoin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEnableCoin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnableCoin);
            }
            if(_tmp_1 == null) {
              _tmpEnableCoin = null;
            } else {
              _tmpEnableCoin = _tmp_1 != 0;
            }
            _result.setEnableCoin(_tmpEnableCoin);
            final Boolean _tmpCoinOnly;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCoinOnly)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            }
            if(_tmp_2 == null) {
              _tmpCoinOnly = null;
            } else {
              _tmpCoinOnly = _tmp_2 != 0;
            }
            _result.setCoinOnly(_tmpCoinOnly);
            final Integer _tmpCoinCost;
            if (_cursor.isNull(_cursorIndexOfCoinCost)) {
              _tmpCoinCost = null;
            } else {
              _tmpCoinCost = _cursor.getInt(_cursorIndexOfCoinCost);
            }
            _result.setCoinCost(_tmpCoinCost);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final String _tmpUpdateDate;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            }
            _result.setUpdateDate(_tmpUpdateDate);
            // The price list string is parsed back into integers by the same converter that wrote
            // it.
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPriceList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPriceList);
            }
            final List<Integer> _tmpPriceList;
            _tmpPriceList = __intListConverter.stringToList(_tmp_3);
            _result.setPriceList(_tmpPriceList);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEarlyAccessPeriodList);
            }
            final List<Integer> _tmpEarlyAccessPeriodList;
            _tmpEarlyAccessPeriodList = __intListConverter.stringToList(_tmp_4);
            _result.setEarlyAccessPeriodList(_tmpEarlyAccessPeriodList);
            // canSetCoin is restored with the same null, zero and nonzero rule as isEnableCoin.
            final Boolean _tmpCanSetCoin;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanSetCoin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanSetCoin);
            }
            if(_tmp_5 == null) {
              _tmpCanSetCoin = null;
            } else {
              _tmpCanSetCoin = _tmp_5 != 0;
            }
            _result.setCanSetCoin(_tmpCanSetCoin);
            final Integer _tmpEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriod)) {
              _tmpEarlyAccessPeriod = null;
            } else {
              _tmpEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfEarlyAccessPeriod);
            }
            _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
            final Integer _tmpDefaultEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
              _tmpDefaultEarlyAccessPeriod = null;
            } else {
              _tmpDefaultEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfDefaultEarlyAccessPeriod);
            }
            _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
            final Integer _tmpEarlyAccessSecondLeft;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
              _tmpEarlyAccessSecondLeft = null;
            } else {
              _tmpEarlyAccessSecondLeft = _cursor.getInt(_cursorIndexOfEarlyAccessSecondLeft);
            }
            _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
            final String _tmpEarlyAccessEndDateUtc;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
              _tmpEarlyAccessEndDateUtc = null;
            } else {
              _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
            }
            _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
            // The display_content text is turned back into the model's content type by
            // stringToContentType; NULL is passed through as null.
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDisplayContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDisplayContent);
            }
            _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
            final String _tmpWriterNote;
            if (_cursor.isNull(_cursorIndexOfWriterNote)) {
              _tmpWriterNote = null;
            } else {
              _tmpWriterNote = _cursor.getString(_cursorIndexOfWriterNote);
            }
            _result.setWriterNote(_tmpWriterNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed at the end of every run, while the bound statement stays open for
          // the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ReqUpdateNovelBody getChapterInfoSync(final String id) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check comes after binding but before the query, so a caller inside a coroutine
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Null as the last argument means the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsEnableCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableCoin");
      final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoinOnly");
      final int _cursorIndexOfCoinCost = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCost");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
      final int _cursorIndexOfEarlyAccessPeriodList = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodList");
      final int _cursorIndexOfCanSetCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "canSetCoin");
      final int _cursorIndexOfEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriod");
      final int _cursorIndexOfDefaultEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEarlyAccessPeriod");
      final int _cursorIndexOfEarlyAccessSecondLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessSecondLeft");
      final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
      final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
      final int _cursorIndexOfWriterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_note");
      final ReqUpdateNovelBody _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new ReqUpdateNovelBody();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.setSubject(_tmpSubject);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSegments)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSegments);
        }
        final List<BaseSegment> _tmpSegments;
        _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp);
        _result.setSegments(_tmpSegments);
        final String _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        }
        _result.setDetail(_tmpDetail);
        // Long boxing preserves NULL as null for chapterId.
        final Long _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
        }
        _result.setChapterId(_tmpChapterId);
        final Long _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        }
        _result.setStoryId(_tmpStoryId);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(_tmpTags);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        // Same three-state boolean read as the LiveData version, so both paths give identical
        // objects for the same row.
        final Boolean _tmpEnableCoin;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsEnableCoin)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnableCoin);
        }
        if(_tmp_1 == null) {
          _tmpEnableCoin = null;
        } else {
          _tmpEnableCoin = _tmp_1 != 0;
        }
        _result.setEnableCoin(_tmpEnableCoin);
        final Boolean _tmpCoinOnly;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCoinOnly)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
        }
        if(_tmp_2 == null) {
          _tmpCoinOnly = null;
        } else {
          _tmpCoinOnly = _tmp_2 != 0;
        }
        _result.setCoinOnly(_tmpCoinOnly);
        final Integer _tmpCoinCost;
        if (_cursor.isNull(_cursorIndexOfCoinCost)) {
          _tmpCoinCost = null;
        } else {
          _tmpCoinCost = _cursor.getInt(_cursorIndexOfCoinCost);
        }
        _result.setCoinCost(_tmpCoinCost);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpUpdateDate;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmpUpdateDate = null;
        } else {
          _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _result.setUpdateDate(_tmpUpdateDate);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPriceList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPriceList);
        }
        final List<Integer> _tmpPriceList;
        _tmpPriceList = __intListConverter.stringToList(_tmp_3);
        _result.setPriceList(_tmpPriceList);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEarlyAccessPeriodList);
        }
        final List<Integer> _tmpEarlyAccessPeriodList;
        _tmpEarlyAccessPeriodList = __intListConverter.stringToList(_tmp_4);
        _result.setEarlyAccessPeriodList(_tmpEarlyAccessPeriodList);
        final Boolean _tmpCanSetCoin;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCanSetCoin)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfCanSetCoin);
        }
        if(_tmp_5 == null) {
          _tmpCanSetCoin = null;
        } else {
          _tmpCanSetCoin = _tmp_5 != 0;
        }
        _result.setCanSetCoin(_tmpCanSetCoin);
        final Integer _tmpEarlyAccessPeriod;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriod)) {
          _tmpEarlyAccessPeriod = null;
        } else {
          _tmpEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfEarlyAccessPeriod);
        }
        _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
        final Integer _tmpDefaultEarlyAccessPeriod;
        if (_cursor.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
          _tmpDefaultEarlyAccessPeriod = null;
        } else {
          _tmpDefaultEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfDefaultEarlyAccessPeriod);
        }
        _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
        final Integer _tmpEarlyAccessSecondLeft;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
          _tmpEarlyAccessSecondLeft = null;
        } else {
          _tmpEarlyAccessSecondLeft = _cursor.getInt(_cursorIndexOfEarlyAccessSecondLeft);
        }
        _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
        final String _tmpEarlyAccessEndDateUtc;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
          _tmpEarlyAccessEndDateUtc = null;
        } else {
          _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
        }
        _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
        // display_content is converted back through DisplayContent, as in the other chapter
        // readers.
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDisplayContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDisplayContent);
        }
        _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
        final String _tmpWriterNote;
        if (_cursor.isNull(_cursorIndexOfWriterNote)) {
          _tmpWriterNote = null;
        } else {
          _tmpWriterNote = _cursor.getString(_cursorIndexOfWriterNote);
        }
        _result.setWriterNote(_tmpWriterNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot read releases the pooled statement together with closing the cursor, since
      // nothing re-runs it.
      _statement.release();
    }
  }

  @Override
  public Object getChapterInfo(final String id,
      final Continuation<? super ReqUpdateNovelBody> continuation) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is shared between execute and the query, so cancelling the coroutine
    // can interrupt a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReqUpdateNovelBody>() {
      @Override
      public ReqUpdateNovelBody call() throws Exception {
        // The same signal is passed into DBUtil.query, tying the cursor to the coroutine's
        // cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsEnableCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableCoin");
          final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoinOnly");
          final int _cursorIndexOfCoinCost = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCost");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
          final int _cursorIndexOfEarlyAccessPeriodList = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodList");
          final int _cursorIndexOfCanSetCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "canSetCoin");
          final int _cursorIndexOfEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriod");
          final int _cursorIndexOfDefaultEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEarlyAccessPeriod");
          final int _cursorIndexOfEarlyAccessSecondLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessSecondLeft");
          final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
          final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
          final int _cursorIndexOfWriterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_note");
          final ReqUpdateNovelBody _result;
          // An empty result resumes the caller with null rather than throwing.
          if(_cursor.moveToFirst()) {
            _result = new ReqUpdateNovelBody();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _result.setSubject(_tmpSubject);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp);
            _result.setSegments(_tmpSegments);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _result.setDetail(_tmpDetail);
            final Long _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            }
            _result.setChapterId(_tmpChapterId);
            final Long _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            }
            _result.setStoryId(_tmpStoryId);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setTags(_tmpTags);
            // sort is read with getInt into an Integer, keeping NULL distinct from 0.
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            final Boolean _tmpEnableCoin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEnableCoin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnableCoin);
            }
            if(_tmp_1 == null) {
              _tmpEnableCoin = null;
            } else {
              _tmpEnableCoin = _tmp_1 != 0;
            }
            _result.setEnableCoin(_tmpEnableCoin);
            final Boolean _tmpCoinOnly;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCoinOnly)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            }
            if(_tmp_2 == null) {
              _tmpCoinOnly = null;
            } else {
              _tmpCoinOnly = _tmp_2 != 0;
            }
            _result.setCoinOnly(_tmpCoinOnly);
            final Integer _tmpCoinCost;
            if (_cursor.isNull(_cursorIndexOfCoinCost)) {
              _tmpCoinCost = null;
            } else {
              _tmpCoinCost = _cursor.getInt(_cursorIndexOfCoinCost);
            }
            _result.setCoinCost(_tmpCoinCost);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final String _tmpUpdateDate;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            }
            _result.setUpdateDate(_tmpUpdateDate);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPriceList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPriceList);
            }
            // The early-access list and the price list use the same converter instance.
            final List<Integer> _tmpPriceList;
            _tmpPriceList = __intListConverter.stringToList(_tmp_3);
            _result.setPriceList(_tmpPriceList);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEarlyAccessPeriodList);
            }
            final List<Integer> _tmpEarlyAccessPeriodList;
            _tmpEarlyAccessPeriodList = __intListConverter.stringToList(_tmp_4);
            _result.setEarlyAccessPeriodList(_tmpEarlyAccessPeriodList);
            final Boolean _tmpCanSetCoin;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanSetCoin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanSetCoin);
            }
            if(_tmp_5 == null) {
              _tmpCanSetCoin = null;
            } else {
              _tmpCanSetCoin = _tmp_5 != 0;
            }
            _result.setCanSetCoin(_tmpCanSetCoin);
            final Integer _tmpEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriod)) {
              _tmpEarlyAccessPeriod = null;
            } else {
              _tmpEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfEarlyAccessPeriod);
            }
            _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
            final Integer _tmpDefaultEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
              _tmpDefaultEarlyAccessPeriod = null;
            } else {
              _tmpDefaultEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfDefaultEarlyAccessPeriod);
            }
            _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
            final Integer _tmpEarlyAccessSecondLeft;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
              _tmpEarlyAccessSecondLeft = null;
            } else {
              _tmpEarlyAccessSecondLeft = _cursor.getInt(_cursorIndexOfEarlyAccessSecondLeft);
            }
            _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
            final String _tmpEarlyAccessEndDateUtc;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
              _tmpEarlyAccessEndDateUtc = null;
            } else {
              _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
            }
            _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDisplayContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDisplayContent);
            }
            _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
            final String _tmpWriterNote;
            if (_cursor.isNull(_cursorIndexOfWriterNote)) {
              _tmpWriterNote = null;
            } else {
              _tmpWriterNote = _cursor.getString(_cursorIndexOfWriterNote);
            }
            _result.setWriterNote(_tmpWriterNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so a cancelled or failed query still returns the statement to the
          // pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<ReqUpdateNovelBody>> getStoryChapter(final String id) {
    // No ORDER BY is given, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM novel_content_body WHERE storyId = ? AND NOT id = 'preview'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-runs on every change to novel_content_body, including changes to chapters of other
    // stories.
    return __db.getInvalidationTracker().createLiveData(new String[]{"novel_content_body"}, false, new Callable<List<ReqUpdateNovelBody>>() {
      @Override
      public List<ReqUpdateNovelBody> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsEnableCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableCoin");
          final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoinOnly");
          final int _cursorIndexOfCoinCost = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCost");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");
          final int _cursorIndexOfEarlyAccessPeriodList = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodList");
          final int _cursorIndexOfCanSetCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "canSetCoin");
          final int _cursorIndexOfEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriod");
          final int _cursorIndexOfDefaultEarlyAccessPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEarlyAccessPeriod");
          final int _cursorIndexOfEarlyAccessSecondLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessSecondLeft");
          final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
          final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
          final int _cursorIndexOfWriterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_note");
          // The list is sized from the row count up front. With no matching rows it stays empty,
          // so observers get an empty list and never null.
          final List<ReqUpdateNovelBody> _result = new ArrayList<ReqUpdateNovelBody>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row is visited exactly once.
          while(_cursor.moveToNext()) {
            final ReqUpdateNovelBody _item;
            // A fresh object is created for every row, so list entries never share state.
            _item = new ReqUpdateNovelBody();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.setSubject(_tmpSubject);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            // Segments are decoded separately for each chapter row.
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp);
            _item.setSegments(_tmpSegments);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(_tmpDetail);
            final Long _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final Long _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            }
            _item.setStoryId(_tmpStoryId);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _item.setTags(_tmpTags);
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            // Each chapter's coin flags come back as null, true or false from NULL, nonzero or
            // zero.
            final Boolean _tmpEnableCoin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEnableCoin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnableCoin);
            }
            if(_tmp_1 == null) {
              _tmpEnableCoin = null;
            } else {
              _tmpEnableCoin = _tmp_1 != 0;
            }
            _item.setEnableCoin(_tmpEnableCoin);
            final Boolean _tmpCoinOnly;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCoinOnly)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            }
            if(_tmp_2 == null) {
              _tmpCoinOnly = null;
            } else {
              _tmpCoinOnly = _tmp_2 != 0;
            }
            _item.setCoinOnly(_tmpCoinOnly);
            final Integer _tmpCoinCost;
            if (_cursor.isNull(_cursorIndexOfCoinCost)) {
              _tmpCoinCost = null;
            } else {
              _tmpCoinCost = _cursor.getInt(_cursorIndexOfCoinCost);
            }
            _item.setCoinCost(_tmpCoinCost);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpUpdateDate;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            }
            _item.setUpdateDate(_tmpUpdateDate);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPriceList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPriceList);
            }
            final List<Integer> _tmpPriceList;
            _tmpPriceList = __intListConverter.stringToList(_tmp_3);
            _item.setPriceList(_tmpPriceList);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEarlyAccessPeriodList);
            }
            final List<Integer> _tmpEarlyAccessPeriodList;
            _tmpEarlyAccessPeriodList = __intListConverter.stringToList(_tmp_4);
            _item.setEarlyAccessPeriodList(_tmpEarlyAccessPeriodList);
            final Boolean _tmpCanSetCoin;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanSetCoin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanSetCoin);
            }
            if(_tmp_5 == null) {
              _tmpCanSetCoin = null;
            } else {
              _tmpCanSetCoin = _tmp_5 != 0;
            }
            _item.setCanSetCoin(_tmpCanSetCoin);
            final Integer _tmpEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriod)) {
              _tmpEarlyAccessPeriod = null;
            } else {
              _tmpEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfEarlyAccessPeriod);
            }
            _item.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
            final Integer _tmpDefaultEarlyAccessPeriod;
            if (_cursor.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
              _tmpDefaultEarlyAccessPeriod = null;
            } else {
              _tmpDefaultEarlyAccessPeriod = _cursor.getInt(_cursorIndexOfDefaultEarlyAccessPeriod);
            }
            _item.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
            final Integer _tmpEarlyAccessSecondLeft;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
              _tmpEarlyAccessSecondLeft = null;
            } else {
              _tmpEarlyAccessSecondLeft = _cursor.getInt(_cursorIndexOfEarlyAccessSecondLeft);
            }
            _item.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
            final String _tmpEarlyAccessEndDateUtc;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
              _tmpEarlyAccessEndDateUtc = null;
            } else {
              _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
            }
            _item.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDisplayContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDisplayContent);
            }
            _item.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
            final String _tmpWriterNote;
            if (_cursor.isNull(_cursorIndexOfWriterNote)) {
              _tmpWriterNote = null;
            } else {
              _tmpWriterNote = _cursor.getString(_cursorIndexOfWriterNote);
            }
            _item.setWriterNote(_tmpWriterNote);
            // Rows are added in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<NovelIntroInfo> getIntroStory(final String storyId) {
    final String _sql = "SELECT * FROM novel_introduction WHERE storyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"novel_introduction"}, false, new Callable<NovelIntroInfo>() {
      @Override
      public NovelIntroInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfIsModify = CursorUtil.getColumnIndexOrThrow(_cursor, "isModify");
          final NovelIntroInfo _result;
          // Only the first matching row is used, and an absent introduction gives null.
          if(_cursor.moveToFirst()) {
            _result = new NovelIntroInfo();
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            _result.setStoryId(_tmpStoryId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp);
            _result.setSegments(_tmpSegments);
            // groupId comes back as Integer via getInt, although the adapters bind it with
            // bindLong.
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            _result.setGroupId(_tmpGroupId);
            // isModify is read with no null test into a primitive boolean. Any nonzero value is
            // true.
            final boolean _tmpIsModify;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModify);
            _tmpIsModify = _tmp_1 != 0;
            _result.setModify(_tmpIsModify);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<StoryDetailInfo>> getStoryListObservable() {
    final String _sql = "SELECT * FROM novel_story_detail";
    // The zero is the count of bound arguments: this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createObservable re-runs the callable on table invalidation. The false argument means
    // the query is not run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"novel_story_detail"}, new Callable<List<StoryDetailInfo>>() {
      @Override
      public List<StoryDetailInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSubject");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAllowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowComment");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfWriterName = CursorUtil.getColumnIndexOrThrow(_cursor, "writerName");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPackageDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "packageDiscount");
          final int _cursorIndexOfIsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnd");
          final int _cursorIndexOfLastestPromoteDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastestPromoteDatetime");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
          final int _cursorIndexOfChatChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatChapterCount");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfDraftChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftChapterCount");
          final int _cursorIndexOfDraftChatChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftChatChapterCount");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfContentWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "content_warning");
          // An empty table produces an empty list, not null.
          final List<StoryDetailInfo> _result = new ArrayList<StoryDetailInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoryDetailInfo _item;
            // storyId is read as a primitive int with no null test, matching the insert adapter,
            // which binds it without one.
            final int _tmpStoryId;
            _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpGroupSubject;
            if (_cursor.isNull(_cursorIndexOfGroupSubject)) {
              _tmpGroupSubject = null;
            } else {
              _tmpGroupSubject = _cursor.getString(_cursorIndexOfGroupSubject);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            // allowComment is returned as a nullable Integer, mirroring how it was bound.
            final Integer _tmpAllowComment;
            if (_cursor.isNull(_cursorIndexOfAllowComment)) {
              _tmpAllowComment = null;
            } else {
              _tmpAllowComment = _cursor.getInt(_cursorIndexOfAllowComment);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUpdateDate;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            }
            final String _tmpWriterName;
            if (_cursor.isNull(_cursorIndexOfWriterName)) {
              _tmpWriterName = null;
            } else {
              _tmpWriterName = _cursor.getString(_cursorIndexOfWriterName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpPackageDiscount;
            if (_cursor.isNull(_cursorIndexOfPackageDiscount)) {
              _tmpPackageDiscount = null;
            } else {
              _tmpPackageDiscount = _cursor.getInt(_cursorIndexOfPackageDiscount);
            }
            // isEnd is rebuilt with the three-state rule: NULL gives null, 0 gives false and any
            // other value gives true.
            final Boolean _tmpIsEnd;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsEnd)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsEnd);
            }
            if(_tmp == null) {
              _tmpIsEnd = null;
            } else {
              _tmpIsEnd = _tmp != 0;
            }
            final String _tmpLastestPromoteDatetime;
            if (_cursor.isNull(_cursorIndexOfLastestPromoteDatetime)) {
              _tmpLastestPromoteDatetime = null;
            } else {
              _tmpLastestPromoteDatetime = _cursor.getString(_cursorIndexOfLastestPromoteDatetime);
            }
            final Integer _tmpChapterCount;
            if (_cursor.isNull(_cursorIndexOfChapterCount)) {
              _tmpChapterCount = null;
            } else {
              _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
            }
            final Integer _tmpChatChapterCount;
            if (_cursor.isNull(_cursorIndexOfChatChapterCount)) {
              _tmpChatChapterCount = null;
            } else {
              _tmpChatChapterCount = _cursor.getInt(_cursorIndexOfChatChapterCount);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp_1);
            final Integer _tmpDraftChapterCount;
            if (_cursor.isNull(_cursorIndexOfDraftChapterCount)) {
              _tmpDraftChapterCount = null;
            } else {
              _tmpDraftChapterCount = _cursor.getInt(_cursorIndexOfDraftChapterCount);
            }
            final Integer _tmpDraftChatChapterCount;
            if (_cursor.isNull(_cursorIndexOfDraftChatChapterCount)) {
              _tmpDraftChatChapterCount = null;
            } else {
              _tmpDraftChatChapterCount = _cursor.getInt(_cursorIndexOfDraftChatChapterCount);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPriceType);
            }
            // The price type string is mapped back with fromValue; a NULL column hands fromValue a
            // null.
            final StoryPriceType _tmpPriceType;
            _tmpPriceType = __typeConverter.fromValue(_tmp_2);
            final String _tmpSynopsis;
            if (_cursor.isNull(_cursorIndexOfSynopsis)) {
              _tmpSynopsis = null;
            } else {
              _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentWarning)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentWarning);
            }
            // Content warnings are restored from their single text column.
            final List<String> _tmpContentWarning;
            _tmpContentWarning = __stringListConverter.stringToList(_tmp_3);
            // StoryDetailInfo is built through its constructor, so every column must be read
            // first. The argument order must match the constructor's parameter order, which
            // follows the table's column order.
            _item = new StoryDetailInfo(_tmpStoryId,_tmpGroupId,_tmpGroupSubject,_tmpSubject,_tmpDetail,_tmpTags,_tmpAllowComment,_tmpStatus,_tmpUpdateDate,_tmpWriterName,_tmpImageUrl,_tmpPackageDiscount,_tmpIsEnd,_tmpLastestPromoteDatetime,_tmpChapterCount,_tmpChatChapterCount,_tmpSegments,_tmpDraftChapterCount,_tmpDraftChatChapterCount,_tmpPriceType,_tmpSynopsis,_tmpContentWarning);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<StoryDetailInfo> getStoryDetail(final String storyId) {
    final String _sql = "SELECT * FROM novel_story_detail WHERE storyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Only novel_story_detail is watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"novel_story_detail"}, false, new Callable<StoryDetailInfo>() {
      @Override
      public StoryDetailInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSubject");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAllowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowComment");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfWriterName = CursorUtil.getColumnIndexOrThrow(_cursor, "writerName");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPackageDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "packageDiscount");
          final int _cursorIndexOfIsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnd");
          final int _cursorIndexOfLastestPromoteDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastestPromoteDatetime");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
          final int _cursorIndexOfChatChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatChapterCount");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfDraftChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftChapterCount");
          final int _cursorIndexOfDraftChatChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftChatChapterCount");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfContentWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "content_warning");
          final StoryDetailInfo _result;
          // Reads only the first matching row; an empty result skips the column reads entirely.
          if(_cursor.moveToFirst()) {
            final int _tmpStoryId;
            _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpGroupSubject;
            if (_cursor.isNull(_cursorIndexOfGroupSubject)) {
              _tmpGroupSubject = null;
            } else {
              _tmpGroupSubject = _cursor.getString(_cursorIndexOfGroupSubject);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final Integer _tmpAllowComment;
            if (_cursor.isNull(_cursorIndexOfAllowComment)) {
              _tmpAllowComment = null;
            } else {
              _tmpAllowComment = _cursor.getInt(_cursorIndexOfAllowComment);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUpdateDate;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmpUpdateDate = null;
            } else {
              _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            }
            final String _tmpWriterName;
            if (_cursor.isNull(_cursorIndexOfWriterName)) {
              _tmpWriterName = null;
            } else {
              _tmpWriterName = _cursor.getString(_cursorIndexOfWriterName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpPackageDiscount;
            if (_cursor.isNull(_cursorIndexOfPackageDiscount)) {
              _tmpPackageDiscount = null;
            } else {
              _tmpPackageDiscount = _cursor.getInt(_cursorIndexOfPackageDiscount);
            }
            final Boolean _tmpIsEnd;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsEnd)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsEnd);
            }
            if(_tmp == null) {
              _tmpIsEnd = null;
            } else {
              _tmpIsEnd = _tmp != 0;
            }
            final String _tmpLastestPromoteDatetime;
            if (_cursor.isNull(_cursorIndexOfLastestPromoteDatetime)) {
              _tmpLastestPromoteDatetime = null;
            } else {
              _tmpLastestPromoteDatetime = _cursor.getString(_cursorIndexOfLastestPromoteDatetime);
            }
            final Integer _tmpChapterCount;
            if (_cursor.isNull(_cursorIndexOfChapterCount)) {
              _tmpChapterCount = null;
            } else {
              _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
            }
            final Integer _tmpChatChapterCount;
            if (_cursor.isNull(_cursorIndexOfChatChapterCount)) {
              _tmpChatChapterCount = null;
            } else {
              _tmpChatChapterCount = _cursor.getInt(_cursorIndexOfChatChapterCount);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSegments);
            }
            final List<BaseSegment> _tmpSegments;
            // Story segments use the same converter as chapters and introductions.
            _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp_1);
            final Integer _tmpDraftChapterCount;
            if (_cursor.isNull(_cursorIndexOfDraftChapterCount)) {
              _tmpDraftChapterCount = null;
            } else {
              _tmpDraftChapterCount = _cursor.getInt(_cursorIndexOfDraftChapterCount);
            }
            final Integer _tmpDraftChatChapterCount;
            if (_cursor.isNull(_cursorIndexOfDraftChatChapterCount)) {
              _tmpDraftChatChapterCount = null;
            } else {
              _tmpDraftChatChapterCount = _cursor.getInt(_cursorIndexOfDraftChatChapterCount);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPriceType);
            }
            final StoryPriceType _tmpPriceType;
            _tmpPriceType = __typeConverter.fromValue(_tmp_2);
            final String _tmpSynopsis;
            if (_cursor.isNull(_cursorIndexOfSynopsis)) {
              _tmpSynopsis = null;
            } else {
              _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentWarning)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentWarning);
            }
            final List<String> _tmpContentWarning;
            _tmpContentWarning = __stringListConverter.stringToList(_tmp_3);
            // Built with the same constructor call as in the list reader, so both produce
            // identical objects for the same row.
            _result = new StoryDetailInfo(_tmpStoryId,_tmpGroupId,_tmpGroupSubject,_tmpSubject,_tmpDetail,_tmpTags,_tmpAllowComment,_tmpStatus,_tmpUpdateDate,_tmpWriterName,_tmpImageUrl,_tmpPackageDiscount,_tmpIsEnd,_tmpLastestPromoteDatetime,_tmpChapterCount,_tmpChatChapterCount,_tmpSegments,_tmpDraftChapterCount,_tmpDraftChatChapterCount,_tmpPriceType,_tmpSynopsis,_tmpContentWarning);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so the database is told that no converter instances must be supplied
   * from outside for this DAO. The converters used above are created as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
