/*
 * Stores and reads chat-style chapter content in a Room database, using three tables: message
 * events with embedded content, social and video parts in chat_content_event, comments keyed by
 * social id in chat_social_comment, and chapter bodies in novel_content_body. Writes go through
 * insertion and update adapters built once in the constructor; each adapter maps entity fields to
 * numbered bind slots. Deletes reuse shared prepared statements that take one string key. Chat
 * reads take two passes: the first gathers every social local id, then the matching comments load
 * in batched IN queries, then each row is built with its comment list.
 */
package com.melnevex.tunwalai.android.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnevex.shared.models.chatwriter.RoomChatContentEvent;
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial;
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo;
import com.melnevex.shared.models.chatwriter.RoomContentInfo;
import com.melnevex.shared.models.chatwriter.RoomContentSocial;
import com.melnevex.shared.models.chatwriter.RoomContentYoutube;
import com.melnevex.shared.models.novel.ReqUpdateNovelBody;
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.converter.IntListConverter;
import com.melnevex.tunwalai.android.enums.DisplayContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements ChatDao against the database passed to the constructor. Every adapter, converter and
 * prepared statement is created once per instance and reused on later calls, so each method only
 * binds values, executes and maps results.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Database that every adapter, shared statement and query here runs against. It also owns the
  // transactions the write methods open and the invalidation tracker the LiveData readers
  // subscribe to.
  public final RoomDatabase __db;

  // Writes chat events with INSERT OR REPLACE, so an event that collides with a stored row's key
  // replaces that row instead of failing. Its bind method flattens the nested content, social and
  // video objects into 32 flat slots.
  public final EntityInsertionAdapter<RoomChatContentEvent> __insertionAdapterOfRoomChatContentEvent;

  // Writes social comments with INSERT OR REPLACE; a zero id is passed through nullif so it
  // reaches the table as NULL.
  public final EntityInsertionAdapter<RoomChatSocialCommentInfo> __insertionAdapterOfRoomChatSocialCommentInfo;

  // Writes chapter bodies with INSERT OR REPLACE, so inserting a body whose key already exists
  // overwrites the stored row wholesale.
  public final EntityInsertionAdapter<ReqUpdateNovelBody> __insertionAdapterOfReqUpdateNovelBody;

  // Turns the segment list into a single TEXT column and back. The same instance serves the insert
  // adapter, the update adapter and the chapter reader, so its two directions must stay inverse
  // for a body to survive a round trip.
  public final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  // Turns integer lists into TEXT and back; used for both priceList and earlyAccessPeriodList, so
  // both columns share one stored format.
  public final IntListConverter __intListConverter = new IntListConverter();

  // Used as the converter for the display_content column: contentTypeToString on write,
  // stringToContentType on read.
  public final DisplayContent __displayContent = new DisplayContent();

  // Rewrites every column of an existing chapter body, matched by its id; used by no method shown
  // here but built with the other adapters.
  public final EntityDeletionOrUpdateAdapter<ReqUpdateNovelBody> __updateAdapterOfReqUpdateNovelBody;

  // Deletes chapter bodies by chapterId. A shared statement is compiled once and handed out by
  // acquire, so calls must release it when done.
  public final SharedSQLiteStatement __preparedStmtOfDeleteChapter;

  // Deletes every chat event of one chapter, matched on chapter_id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteChapterContent;

  // Deletes a single chat event, matched on its id column.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBubbleContent;

  // Deletes every comment attached to one social id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteChatSocialComment;

  // Builds all adapters and statements up front; none of them touch the database until a DAO
  // method first calls acquire, insert or query.
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind slots in this adapter follow the column order in createQuery exactly; the two must
    // change together.
    this.__insertionAdapterOfRoomChatContentEvent = new EntityInsertionAdapter<RoomChatContentEvent>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the slot numbers used in bind(): event fields are 1 to 8, content
        // fields 9 to 14, social fields 15 to 28 and video fields 29 to 32. Adding a column in the
        // middle means renumbering every later slot in bind().
        return "INSERT OR REPLACE INTO `chat_content_event` (`id`,`chapter_id`,`type`,`sender_id`,`is_typing`,`meta`,`alignment`,`position_index`,`content_type`,`content_text`,`content_imageUrl`,`content_timeSeconds`,`content_tempUrl`,`content_localImagePath`,`content_social_localId`,`content_social_userImageUrl`,`content_social_tempUserImageUrl`,`content_social_localUserImageUrl`,`content_social_username`,`content_social_postDate`,`content_social_contentImageUrl`,`content_social_tempContentImageUrl`,`content_social_localContentImageUrl`,`content_social_contentLabel`,`content_social_likeCount`,`content_social_commentCount`,`content_social_location`,`content_social_retweetCount`,`content_youtube_localId`,`content_youtube_youtubeId`,`content_youtube_description`,`content_youtube_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomChatContentEvent value) {
        // A null field is stored as SQL NULL through bindNull. The same check-then-bind pattern
        // repeats for every nullable column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // Sender id is a primitive, so it is always bound as a number and never stored as NULL
        // from this path.
        stmt.bindLong(4, value.getSenderId());
        // Nullable Boolean becomes an integer column: true binds 1, false binds 0 and null binds
        // NULL. The reader reverses this, so the three states survive a round trip.
        final Integer _tmp;
        if (value.isTyping() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTyping() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getMeta() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeta());
        }
        if (value.getAlignment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlignment());
        }
        // Position index is a boxed number; null is kept as NULL rather than coerced to 0.
        if (value.getPositionIndex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPositionIndex());
        }
        // Content is embedded, not a separate table. When it is present, its fields and its two
        // nested parts fill slots 9 to 32; when it is null, the else branch at the end binds all
        // 24 of those slots to NULL.
        final RoomContentInfo _tmpContent = value.getContent();
        if (_tmpContent != null) {
          if (_tmpContent.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpContent.getType());
          }
          if (_tmpContent.getText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpContent.getText());
          }
          if (_tmpContent.getImageUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpContent.getImageUrl());
          }
          // Time in seconds is a primitive on the content object, so it is always bound whenever
          // content exists, even when it is zero.
          stmt.bindLong(12, _tmpContent.getTimeSeconds());
          if (_tmpContent.getTempUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpContent.getTempUrl());
          }
          if (_tmpContent.getLocalImagePath() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpContent.getLocalImagePath());
          }
          // The social part fills slots 15 to 28. A null social part clears exactly those 14 slots
          // and leaves the content and video slots as bound above and below.
          final RoomContentSocial _tmpContentSocial = _tmpContent.getContentSocial();
          if (_tmpContentSocial != null) {
            if (_tmpContentSocial.getLocalId() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpContentSocial.getLocalId());
            }
            if (_tmpContentSocial.getUserImageUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpContentSocial.getUserImageUrl());
            }
            if (_tmpContentSocial.getTempUserImageUrl() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpContentSocial.getTempUserImageUrl());
            }
            if (_tmpContentSocial.getLocalUserImageUrl() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpContentSocial.getLocalUserImageUrl());
            }
            if (_tmpContentSocial.getUsername() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpContentSocial.getUsername());
            }
            if (_tmpContentSocial.getPostDate() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpContentSocial.getPostDate());
            }
            if (_tmpContentSocial.getContentImageUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpContentSocial.getContentImageUrl());
            }
            if (_tmpContentSocial.getTempContentImageUrl() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpContentSocial.getTempContentImageUrl());
            }
            if (_tmpContentSocial.getLocalContentImageUrl() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpContentSocial.getLocalContentImageUrl());
            }
            if (_tmpContentSocial.getContentLabel() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpContentSocial.getContentLabel());
            }
            // Like, comment and retweet counts are boxed, so a missing count is stored as NULL,
            // which is distinct from a count of zero.
            if (_tmpContentSocial.getLikeCount() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindLong(25, _tmpContentSocial.getLikeCount());
            }
            if (_tmpContentSocial.getCommentCount() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindLong(26, _tmpContentSocial.getCommentCount());
            }
            if (_tmpContentSocial.getLocation() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpContentSocial.getLocation());
            }
            if (_tmpContentSocial.getRetweetCount() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpContentSocial.getRetweetCount());
            }
          } else {
            // Every slot is bound on every call because one compiled statement is reused for each
            // entity in a list. A slot left unbound could keep the value bound for the previous
            // entity.
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
          // The video part fills slots 29 to 32 and follows the same null rule as the social part.
          final RoomContentYoutube _tmpContentYoutube = _tmpContent.getContentYoutube();
          if (_tmpContentYoutube != null) {
            if (_tmpContentYoutube.getLocalId() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpContentYoutube.getLocalId());
            }
            if (_tmpContentYoutube.getYoutubeId() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpContentYoutube.getYoutubeId());
            }
            if (_tmpContentYoutube.getDescription() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpContentYoutube.getDescription());
            }
            if (_tmpContentYoutube.getTitle() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpContentYoutube.getTitle());
            }
          } else {
            // With no video part, its four slots are cleared so the readers see all four as NULL
            // and rebuild the video part as null.
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
        } else {
          // A null content binds all 24 embedded slots as NULL. That all-NULL state is also
          // exactly what the readers test for when they decide to return content as null.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Comment rows have a numeric primary key and a social_id that links them to a chat event's
    // content_social_localId.
    this.__insertionAdapterOfRoomChatSocialCommentInfo = new EntityInsertionAdapter<RoomChatSocialCommentInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a comment whose id is still 0 is written
        // without an explicit key rather than as key 0. For example, id 0 is stored with a NULL
        // id, while id 7 is written as 7 and replaces any row already keyed 7.
        return "INSERT OR REPLACE INTO `chat_social_comment` (`id`,`social_id`,`username`,`text`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomChatSocialCommentInfo value) {
        // The id is a primitive long, so it is always bound; the zero case is handled by nullif in
        // the SQL, not here.
        stmt.bindLong(1, value.getId());
        if (value.getSocialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSocialId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
      }
    };
    // Binds 22 columns in the order listed in createQuery. The update adapter below repeats the
    // same first 22 slots, so both must change together.
    this.__insertionAdapterOfReqUpdateNovelBody = new EntityInsertionAdapter<ReqUpdateNovelBody>(__db) {
      @Override
      public String createQuery() {
        // Column names here are the storage names; display_content and writer_note differ from the
        // field names used by their getters.
        return "INSERT OR REPLACE INTO `novel_content_body` (`id`,`subject`,`segments`,`detail`,`chapterId`,`storyId`,`tags`,`sort`,`isEnableCoin`,`isCoinOnly`,`coinCost`,`status`,`updateDate`,`priceList`,`earlyAccessPeriodList`,`canSetCoin`,`earlyAccessPeriod`,`defaultEarlyAccessPeriod`,`earlyAccessSecondLeft`,`earlyAccessEndDateUtc`,`display_content`,`writer_note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqUpdateNovelBody value) {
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
        final String _tmp;
        // Segments are stored through the segment converter. Whatever string it returns is stored,
        // and a null result is stored as NULL.
        _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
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
        // Chapter and story ids are bound as integers. Null ids become NULL, not 0.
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
        // The three nullable flags isEnableCoin, isCoinOnly and canSetCoin each use the same
        // encoding: true is 1, false is 0 and null is NULL.
        final Integer _tmp_1;
        if (value.isEnableCoin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCoinOnly() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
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
        final String _tmp_3;
        // Both integer lists go through the same converter instance, so priceList and
        // earlyAccessPeriodList share one text encoding.
        _tmp_3 = __intListConverter.listToString(value.getPriceList());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __intListConverter.listToString(value.getEarlyAccessPeriodList());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final Integer _tmp_5;
        // canSetCoin uses a getter without the is prefix but is encoded like the other flags.
        if (value.getCanSetCoin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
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
        final String _tmp_6;
        // Display content is written through the DisplayContent converter, and a null result from
        // it is stored as NULL.
        _tmp_6 = __displayContent.contentTypeToString(value.getDisplayContent());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getWriterNote() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWriterNote());
        }
      }
    };
    // Same column binding as the insert adapter, plus a 23rd slot for the WHERE clause.
    this.__updateAdapterOfReqUpdateNovelBody = new EntityDeletionOrUpdateAdapter<ReqUpdateNovelBody>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, including id, on the row whose id matches slot 23.
        // If the new values collide with another row's uniqueness constraint, that other row is
        // removed instead of the update failing.
        return "UPDATE OR REPLACE `novel_content_body` SET `id` = ?,`subject` = ?,`segments` = ?,`detail` = ?,`chapterId` = ?,`storyId` = ?,`tags` = ?,`sort` = ?,`isEnableCoin` = ?,`isCoinOnly` = ?,`coinCost` = ?,`status` = ?,`updateDate` = ?,`priceList` = ?,`earlyAccessPeriodList` = ?,`canSetCoin` = ?,`earlyAccessPeriod` = ?,`defaultEarlyAccessPeriod` = ?,`earlyAccessSecondLeft` = ?,`earlyAccessEndDateUtc` = ?,`display_content` = ?,`writer_note` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqUpdateNovelBody value) {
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
        final String _tmp;
        _tmp = __baseSegmentConverter.objectListToString(value.getSegments());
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
        if (value.isEnableCoin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCoinOnly() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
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
        final String _tmp_3;
        _tmp_3 = __intListConverter.listToString(value.getPriceList());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __intListConverter.listToString(value.getEarlyAccessPeriodList());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getCanSetCoin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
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
        final String _tmp_6;
        _tmp_6 = __displayContent.contentTypeToString(value.getDisplayContent());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getWriterNote() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWriterNote());
        }
        // Slot 23 reuses getId(), so the row is matched by the same id that slot 1 writes back;
        // this adapter never moves a row to a new key.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
    // SQL that deleteChapter runs; the single placeholder is bound per call.
    this.__preparedStmtOfDeleteChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM novel_content_body WHERE chapterId = ?";
        return _query;
      }
    };
    // SQL that deleteChapterContent runs. It removes events only; their comments stay in
    // chat_social_comment.
    this.__preparedStmtOfDeleteChapterContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_content_event WHERE chapter_id = ?";
        return _query;
      }
    };
    // SQL that deleteBubbleContent runs: at most one event, matched by id.
    this.__preparedStmtOfDeleteBubbleContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_content_event WHERE id = ?";
        return _query;
      }
    };
    // SQL that deleteChatSocialComment runs: every comment carrying the given social id.
    this.__preparedStmtOfDeleteChatSocialComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_social_comment WHERE social_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. Either every event is stored, or, if any insert
  // throws, the transaction ends unmarked and none are kept. An empty list runs and commits an
  // empty transaction.
  @Override
  public void insertChatContent(final List<RoomChatContentEvent> contentEvent) {
    // Checks that this blocking call is not being made inside a suspending transaction on this
    // database before a new transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomChatContentEvent.insert(contentEvent);
      // Marking success is the last statement in the try block, so any exception from the insert
      // skips it and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when success was marked, and rolls back otherwise; running it
      // in finally guarantees the transaction is closed on every path.
      __db.endTransaction();
    }
  }

  // Stores all comments in one transaction with INSERT OR REPLACE; a zero id in any of them is
  // written as NULL through nullif.
  @Override
  public void insertChatSocialCommentInfo(final List<RoomChatSocialCommentInfo> socialCommentInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomChatSocialCommentInfo.insert(socialCommentInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores a single chapter body in its own transaction, replacing any row with a conflicting key.
  @Override
  public void insertChatChapterInfo(final ReqUpdateNovelBody info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReqUpdateNovelBody.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes chapter bodies whose chapterId equals the argument. A null argument binds NULL, and
  // chapterId = NULL is never true in SQL, so a null argument deletes nothing.
  @Override
  public void deleteChapter(final String chapterId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is released in the finally block so the
    // next call can reuse it, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapter.acquire();
    int _argIndex = 1;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but ignored; deleting zero
      // rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChapter.release(_stmt);
    }
  }

  // Removes every chat event in the chapter inside one transaction. Comments linked through the
  // events' social ids are not touched; deleteChatSocialComment removes those separately.
  @Override
  public void deleteChapterContent(final String chapterId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapterContent.acquire();
    int _argIndex = 1;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChapterContent.release(_stmt);
    }
  }

  // Removes one chat event by its id. A null id matches nothing for the same reason as in
  // deleteChapter.
  @Override
  public void deleteBubbleContent(final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBubbleContent.acquire();
    int _argIndex = 1;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBubbleContent.release(_stmt);
    }
  }

  // Removes every comment row whose social_id equals the argument. Readers that still hold an
  // event with that social local id will then get an empty comment list for it.
  @Override
  public void deleteChatSocialComment(final String socialId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatSocialComment.acquire();
    int _argIndex = 1;
    if (socialId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, socialId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatSocialComment.release(_stmt);
    }
  }

  // Returns an observable list of events for one chapter, each paired with its comments. The query
  // is bound once here; the callable below runs it again whenever either watched table changes.
  @Override
  public LiveData<List<RoomChatContentWithSocial>> getChatContentLiveData(final String chapterId) {
    final String _sql = "SELECT * FROM chat_content_event WHERE chapter_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    // Both tables are watched, so adding or removing a comment alone also pushes a fresh list. The
    // false flag means the callable's reads are not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_social_comment",
        "chat_content_event"}, false, new Callable<List<RoomChatContentWithSocial>>() {
      @Override
      public List<RoomChatContentWithSocial> call() throws Exception {
        // The true flag allows DBUtil to return a copied cursor. The cursor here is walked twice,
        // once to collect keys and once to build rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each column index is looked up by name and throws if the table lacks the column, so a
          // schema mismatch surfaces here and not as a wrong value later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfIsTyping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_typing");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
          final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "position_index");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "content_text");
          final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_imageUrl");
          final int _cursorIndexOfContentTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "content_timeSeconds");
          final int _cursorIndexOfContentTempUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_tempUrl");
          final int _cursorIndexOfContentLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_localImagePath");
          final int _cursorIndexOfContentSocialLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localId");
          final int _cursorIndexOfContentSocialUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_userImageUrl");
          final int _cursorIndexOfContentSocialTempUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_tempUserImageUrl");
          final int _cursorIndexOfContentSocialLocalUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localUserImageUrl");
          final int _cursorIndexOfContentSocialUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_username");
          final int _cursorIndexOfContentSocialPostDate = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_postDate");
          final int _cursorIndexOfContentSocialContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_contentImageUrl");
          final int _cursorIndexOfContentSocialTempContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_tempContentImageUrl");
          final int _cursorIndexOfContentSocialLocalContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localContentImageUrl");
          final int _cursorIndexOfContentSocialContentLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_contentLabel");
          final int _cursorIndexOfContentSocialLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_likeCount");
          final int _cursorIndexOfContentSocialCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_commentCount");
          final int _cursorIndexOfContentSocialLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_location");
          final int _cursorIndexOfContentSocialRetweetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_retweetCount");
          final int _cursorIndexOfContentYoutubeLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_localId");
          final int _cursorIndexOfContentYoutubeYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_youtubeId");
          final int _cursorIndexOfContentYoutubeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_description");
          final int _cursorIndexOfContentYoutubeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_title");
          // Maps each distinct social local id to the list its comments will be added to. The map
          // is filled with empty lists now and populated by the batched fetch.
          final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _collectionSocialCommentList = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>();
          // First pass over the rows: only collect keys, without building any entities.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfContentSocialLocalId);
              // A key seen on an earlier row already has a list, so duplicates keep one entry. Two
              // events with the same social local id therefore end up sharing one list object.
              Object _defaultValue = _collectionSocialCommentList.get(_tmpKey);
              if (_defaultValue == null) {
                final ArrayList<RoomChatSocialCommentInfo> _inCollection = new ArrayList<RoomChatSocialCommentInfo>();
                _collectionSocialCommentList.put(_tmpKey, _inCollection);
              }
            }
          }
          // Rewinds to before the first row so the second pass's first moveToNext lands on row one
          // again. Without the rewind, the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // Fills the empty lists in the map in place. It must run before the second pass, which
          // reads those lists.
          __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_collectionSocialCommentList);
          // Sized to the row count, since each row yields exactly one item in the result.
          final List<RoomChatContentWithSocial> _result = new ArrayList<RoomChatContentWithSocial>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomChatContentEvent _tmpChatContent;
            // An event is returned as null only when all 32 of its columns are NULL. Any single
            // non-null column, even just the id, produces an event object.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChapterId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfIsTyping) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfPositionIndex) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentText) && _cursor.isNull(_cursorIndexOfContentImageUrl) && _cursor.isNull(_cursorIndexOfContentTimeSeconds) && _cursor.isNull(_cursorIndexOfContentTempUrl) && _cursor.isNull(_cursorIndexOfContentLocalImagePath) && _cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount) && _cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
              _tmpChatContent = null;
            } else {
              final RoomContentInfo _tmpContent;
              // Content is null only when all 24 embedded columns are NULL. For example, a row
              // with only content_text set gives content with that text, with null social and
              // video parts, and with a time read from the NULL time column.
              if (_cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentText) && _cursor.isNull(_cursorIndexOfContentImageUrl) && _cursor.isNull(_cursorIndexOfContentTimeSeconds) && _cursor.isNull(_cursorIndexOfContentTempUrl) && _cursor.isNull(_cursorIndexOfContentLocalImagePath) && _cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount) && _cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
                _tmpContent = null;
              } else {
                final RoomContentSocial _tmpContentSocial;
                // The social part is rebuilt only if at least one of its 14 columns is non-null,
                // matching the all-NULL state the insert adapter writes for a missing part.
                if (_cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount)) {
                  _tmpContentSocial = null;
                } else {
                  _tmpContentSocial = new RoomContentSocial();
                  final String _tmpLocalId;
                  if (_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
                    _tmpLocalId = null;
                  } else {
                    _tmpLocalId = _cursor.getString(_cursorIndexOfContentSocialLocalId);
                  }
                  _tmpContentSocial.setLocalId(_tmpLocalId);
                  final String _tmpUserImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialUserImageUrl)) {
                    _tmpUserImageUrl = null;
                  } else {
                    _tmpUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialUserImageUrl);
                  }
                  _tmpContentSocial.setUserImageUrl(_tmpUserImageUrl);
                  final String _tmpTempUserImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl)) {
                    _tmpTempUserImageUrl = null;
                  } else {
                    _tmpTempUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialTempUserImageUrl);
                  }
                  _tmpContentSocial.setTempUserImageUrl(_tmpTempUserImageUrl);
                  final String _tmpLocalUserImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl)) {
                    _tmpLocalUserImageUrl = null;
                  } else {
                    _tmpLocalUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialLocalUserImageUrl);
                  }
                  _tmpContentSocial.setLocalUserImageUrl(_tmpLocalUserImageUrl);
                  final String _tmpUsername;
                  if (_cursor.isNull(_cursorIndexOfContentSocialUsername)) {
                    _tmpUsername = null;
                  } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfContentSocialUsername);
                  }
                  _tmpContentSocial.setUsername(_tmpUsername);
                  final String _tmpPostDate;
                  if (_cursor.isNull(_cursorIndexOfContentSocialPostDate)) {
                    _tmpPostDate = null;
                  } else {
                    _tmpPostDate = _cursor.getString(_cursorIndexOfContentSocialPostDate);
                  }
                  _tmpContentSocial.setPostDate(_tmpPostDate);
                  final String _tmpContentImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialContentImageUrl)) {
                    _tmpContentImageUrl = null;
                  } else {
                    _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialContentImageUrl);
                  }
                  _tmpContentSocial.setContentImageUrl(_tmpContentImageUrl);
                  final String _tmpTempContentImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl)) {
                    _tmpTempContentImageUrl = null;
                  } else {
                    _tmpTempContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialTempContentImageUrl);
                  }
                  _tmpContentSocial.setTempContentImageUrl(_tmpTempContentImageUrl);
                  final String _tmpLocalContentImageUrl;
                  if (_cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl)) {
                    _tmpLocalContentImageUrl = null;
                  } else {
                    _tmpLocalContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialLocalContentImageUrl);
                  }
                  _tmpContentSocial.setLocalContentImageUrl(_tmpLocalContentImageUrl);
                  final String _tmpContentLabel;
                  if (_cursor.isNull(_cursorIndexOfContentSocialContentLabel)) {
                    _tmpContentLabel = null;
                  } else {
                    _tmpContentLabel = _cursor.getString(_cursorIndexOfContentSocialContentLabel);
                  }
                  _tmpContentSocial.setContentLabel(_tmpContentLabel);
                  final Long _tmpLikeCount;
                  if (_cursor.isNull(_cursorIndexOfContentSocialLikeCount)) {
                    _tmpLikeCount = null;
                  } else {
                    _tmpLikeCount = _cursor.getLong(_cursorIndexOfContentSocialLikeCount);
                  }
                  _tmpContentSocial.setLikeCount(_tmpLikeCount);
                  final Long _tmpCommentCount;
                  if (_cursor.isNull(_cursorIndexOfContentSocialCommentCount)) {
                    _tmpCommentCount = null;
                  } else {
                    _tmpCommentCount = _cursor.getLong(_cursorIndexOfContentSocialCommentCount);
                  }
                  _tmpContentSocial.setCommentCount(_tmpCommentCount);
                  final String _tmpLocation;
                  if (_cursor.isNull(_cursorIndexOfContentSocialLocation)) {
                    _tmpLocation = null;
                  } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfContentSocialLocation);
                  }
                  _tmpContentSocial.setLocation(_tmpLocation);
                  final Long _tmpRetweetCount;
                  if (_cursor.isNull(_cursorIndexOfContentSocialRetweetCount)) {
                    _tmpRetweetCount = null;
                  } else {
                    _tmpRetweetCount = _cursor.getLong(_cursorIndexOfContentSocialRetweetCount);
                  }
                  _tmpContentSocial.setRetweetCount(_tmpRetweetCount);
                }
                final RoomContentYoutube _tmpContentYoutube;
                // The video part follows the same rule over its four columns.
                if (_cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
                  _tmpContentYoutube = null;
                } else {
                  _tmpContentYoutube = new RoomContentYoutube();
                  final String _tmpLocalId_1;
                  if (_cursor.isNull(_cursorIndexOfContentYoutubeLocalId)) {
                    _tmpLocalId_1 = null;
                  } else {
                    _tmpLocalId_1 = _cursor.getString(_cursorIndexOfContentYoutubeLocalId);
                  }
                  _tmpContentYoutube.setLocalId(_tmpLocalId_1);
                  final String _tmpYoutubeId;
                  if (_cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId)) {
                    _tmpYoutubeId = null;
                  } else {
                    _tmpYoutubeId = _cursor.getString(_cursorIndexOfContentYoutubeYoutubeId);
                  }
                  _tmpContentYoutube.setYoutubeId(_tmpYoutubeId);
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfContentYoutubeDescription)) {
                    _tmpDescription = null;
                  } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfContentYoutubeDescription);
                  }
                  _tmpContentYoutube.setDescription(_tmpDescription);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
                    _tmpTitle = null;
                  } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfContentYoutubeTitle);
                  }
                  _tmpContentYoutube.setTitle(_tmpTitle);
                }
                _tmpContent = new RoomContentInfo();
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfContentType);
                }
                _tmpContent.setType(_tmpType);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfContentText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfContentText);
                }
                _tmpContent.setText(_tmpText);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfContentImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
                }
                _tmpContent.setImageUrl(_tmpImageUrl);
                final long _tmpTimeSeconds;
                // Time in seconds is read as a primitive with no null check, so a NULL column
                // gives whatever getLong returns for NULL.
                _tmpTimeSeconds = _cursor.getLong(_cursorIndexOfContentTimeSeconds);
                _tmpContent.setTimeSeconds(_tmpTimeSeconds);
                final String _tmpTempUrl;
                if (_cursor.isNull(_cursorIndexOfContentTempUrl)) {
                  _tmpTempUrl = null;
                } else {
                  _tmpTempUrl = _cursor.getString(_cursorIndexOfContentTempUrl);
                }
                _tmpContent.setTempUrl(_tmpTempUrl);
                final String _tmpLocalImagePath;
                if (_cursor.isNull(_cursorIndexOfContentLocalImagePath)) {
                  _tmpLocalImagePath = null;
                } else {
                  _tmpLocalImagePath = _cursor.getString(_cursorIndexOfContentLocalImagePath);
                }
                _tmpContent.setLocalImagePath(_tmpLocalImagePath);
                _tmpContent.setContentSocial(_tmpContentSocial);
                _tmpContent.setContentYoutube(_tmpContentYoutube);
              }
              _tmpChatContent = new RoomChatContentEvent();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _tmpChatContent.setId(_tmpId);
              final String _tmpChapterId;
              if (_cursor.isNull(_cursorIndexOfChapterId)) {
                _tmpChapterId = null;
              } else {
                _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
              }
              _tmpChatContent.setChapterId(_tmpChapterId);
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpChatContent.setType(_tmpType_1);
              final long _tmpSenderId;
              _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
              _tmpChatContent.setSenderId(_tmpSenderId);
              final Boolean _tmpIsTyping;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsTyping)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsTyping);
              }
              // Integer back to Boolean: NULL gives null, 0 gives false and any other value gives
              // true, so a stored 2 reads as true.
              _tmpIsTyping = _tmp == null ? null : _tmp != 0;
              _tmpChatContent.setTyping(_tmpIsTyping);
              final String _tmpMeta;
              if (_cursor.isNull(_cursorIndexOfMeta)) {
                _tmpMeta = null;
              } else {
                _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
              }
              _tmpChatContent.setMeta(_tmpMeta);
              final String _tmpAlignment;
              if (_cursor.isNull(_cursorIndexOfAlignment)) {
                _tmpAlignment = null;
              } else {
                _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
              }
              _tmpChatContent.setAlignment(_tmpAlignment);
              final Long _tmpPositionIndex;
              if (_cursor.isNull(_cursorIndexOfPositionIndex)) {
                _tmpPositionIndex = null;
              } else {
                _tmpPositionIndex = _cursor.getLong(_cursorIndexOfPositionIndex);
              }
              _tmpChatContent.setPositionIndex(_tmpPositionIndex);
              _tmpChatContent.setContent(_tmpContent);
            }
            final ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListCollection;
            // The comment list is keyed by the content_social_localId column, not by the event id.
            // Rows without a social local id get a new empty list.
            if (!_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfContentSocialLocalId);
              _tmpSocialCommentListCollection = _collectionSocialCommentList.get(_tmpKey_1);
            } else {
              _tmpSocialCommentListCollection = null;
            }
            ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListInfo = _tmpSocialCommentListCollection;
            // Guarantees every item has a non-null comment list, even when the key was never
            // filled.
            if (_tmpSocialCommentListInfo == null) {
              _tmpSocialCommentListInfo = new ArrayList<RoomChatSocialCommentInfo>();
            }
            final RoomChatContentWithSocial _item;
            _item = new RoomChatContentWithSocial();
            _item.setChatContent(_tmpChatContent);
            _item.setSocialCommentList(_tmpSocialCommentListInfo);
            _result.add(_item);
          }
          // An empty cursor yields an empty list, never null.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound because the callable can run
          // again after the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query is released only when the callable object is finalized, since every
        // re-run of the LiveData reuses it.
        _statement.release();
      }
    });
  }

  // Blocking version of getChatContentLiveData, with identical row mapping and comment batching.
  // It runs once on the caller's thread and returns the list directly.
  @Override
  public List<RoomChatContentWithSocial> getChatContent(final String chapterId) {
    final String _sql = "SELECT * FROM chat_content_event WHERE chapter_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    // Checked before the query, as in the write methods; unlike the LiveData path, this read runs
    // on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Same copy-allowed query as the LiveData path, because the cursor is again read in two
    // passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfIsTyping = CursorUtil.getColumnIndexOrThrow(_cursor, "is_typing");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "position_index");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "content_text");
      final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_imageUrl");
      final int _cursorIndexOfContentTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "content_timeSeconds");
      final int _cursorIndexOfContentTempUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_tempUrl");
      final int _cursorIndexOfContentLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_localImagePath");
      final int _cursorIndexOfContentSocialLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localId");
      final int _cursorIndexOfContentSocialUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_userImageUrl");
      final int _cursorIndexOfContentSocialTempUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_tempUserImageUrl");
      final int _cursorIndexOfContentSocialLocalUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localUserImageUrl");
      final int _cursorIndexOfContentSocialUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_username");
      final int _cursorIndexOfContentSocialPostDate = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_postDate");
      final int _cursorIndexOfContentSocialContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_contentImageUrl");
      final int _cursorIndexOfContentSocialTempContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_tempContentImageUrl");
      final int _cursorIndexOfContentSocialLocalContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_localContentImageUrl");
      final int _cursorIndexOfContentSocialContentLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_contentLabel");
      final int _cursorIndexOfContentSocialLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_likeCount");
      final int _cursorIndexOfContentSocialCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_commentCount");
      final int _cursorIndexOfContentSocialLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_location");
      final int _cursorIndexOfContentSocialRetweetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "content_social_retweetCount");
      final int _cursorIndexOfContentYoutubeLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_localId");
      final int _cursorIndexOfContentYoutubeYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_youtubeId");
      final int _cursorIndexOfContentYoutubeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_description");
      final int _cursorIndexOfContentYoutubeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_youtube_title");
      final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _collectionSocialCommentList = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfContentSocialLocalId);
          Object _defaultValue = _collectionSocialCommentList.get(_tmpKey);
          if (_defaultValue == null) {
            final ArrayList<RoomChatSocialCommentInfo> _inCollection = new ArrayList<RoomChatSocialCommentInfo>();
            _collectionSocialCommentList.put(_tmpKey, _inCollection);
          }
        }
      }
      // Rewind before the second pass; the keys gathered above have already been fixed.
      _cursor.moveToPosition(-1);
      // Comments for all collected keys are loaded here in at most ceil(keys / bind limit)
      // queries, not one query per row.
      __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_collectionSocialCommentList);
      final List<RoomChatContentWithSocial> _result = new ArrayList<RoomChatContentWithSocial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomChatContentEvent _tmpChatContent;
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChapterId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfIsTyping) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfPositionIndex) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentText) && _cursor.isNull(_cursorIndexOfContentImageUrl) && _cursor.isNull(_cursorIndexOfContentTimeSeconds) && _cursor.isNull(_cursorIndexOfContentTempUrl) && _cursor.isNull(_cursorIndexOfContentLocalImagePath) && _cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount) && _cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
          _tmpChatContent = null;
        } else {
          final RoomContentInfo _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentText) && _cursor.isNull(_cursorIndexOfContentImageUrl) && _cursor.isNull(_cursorIndexOfContentTimeSeconds) && _cursor.isNull(_cursorIndexOfContentTempUrl) && _cursor.isNull(_cursorIndexOfContentLocalImagePath) && _cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount) && _cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
            _tmpContent = null;
          } else {
            final RoomContentSocial _tmpContentSocial;
            if (_cursor.isNull(_cursorIndexOfContentSocialLocalId) && _cursor.isNull(_cursorIndexOfContentSocialUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialUsername) && _cursor.isNull(_cursorIndexOfContentSocialPostDate) && _cursor.isNull(_cursorIndexOfContentSocialContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl) && _cursor.isNull(_cursorIndexOfContentSocialContentLabel) && _cursor.isNull(_cursorIndexOfContentSocialLikeCount) && _cursor.isNull(_cursorIndexOfContentSocialCommentCount) && _cursor.isNull(_cursorIndexOfContentSocialLocation) && _cursor.isNull(_cursorIndexOfContentSocialRetweetCount)) {
              _tmpContentSocial = null;
            } else {
              _tmpContentSocial = new RoomContentSocial();
              final String _tmpLocalId;
              if (_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getString(_cursorIndexOfContentSocialLocalId);
              }
              _tmpContentSocial.setLocalId(_tmpLocalId);
              final String _tmpUserImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialUserImageUrl)) {
                _tmpUserImageUrl = null;
              } else {
                _tmpUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialUserImageUrl);
              }
              _tmpContentSocial.setUserImageUrl(_tmpUserImageUrl);
              final String _tmpTempUserImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialTempUserImageUrl)) {
                _tmpTempUserImageUrl = null;
              } else {
                _tmpTempUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialTempUserImageUrl);
              }
              _tmpContentSocial.setTempUserImageUrl(_tmpTempUserImageUrl);
              final String _tmpLocalUserImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialLocalUserImageUrl)) {
                _tmpLocalUserImageUrl = null;
              } else {
                _tmpLocalUserImageUrl = _cursor.getString(_cursorIndexOfContentSocialLocalUserImageUrl);
              }
              _tmpContentSocial.setLocalUserImageUrl(_tmpLocalUserImageUrl);
              final String _tmpUsername;
              if (_cursor.isNull(_cursorIndexOfContentSocialUsername)) {
                _tmpUsername = null;
              } else {
                _tmpUsername = _cursor.getString(_cursorIndexOfContentSocialUsername);
              }
              _tmpContentSocial.setUsername(_tmpUsername);
              final String _tmpPostDate;
              if (_cursor.isNull(_cursorIndexOfContentSocialPostDate)) {
                _tmpPostDate = null;
              } else {
                _tmpPostDate = _cursor.getString(_cursorIndexOfContentSocialPostDate);
              }
              _tmpContentSocial.setPostDate(_tmpPostDate);
              final String _tmpContentImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialContentImageUrl)) {
                _tmpContentImageUrl = null;
              } else {
                _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialContentImageUrl);
              }
              _tmpContentSocial.setContentImageUrl(_tmpContentImageUrl);
              final String _tmpTempContentImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialTempContentImageUrl)) {
                _tmpTempContentImageUrl = null;
              } else {
                _tmpTempContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialTempContentImageUrl);
              }
              _tmpContentSocial.setTempContentImageUrl(_tmpTempContentImageUrl);
              final String _tmpLocalContentImageUrl;
              if (_cursor.isNull(_cursorIndexOfContentSocialLocalContentImageUrl)) {
                _tmpLocalContentImageUrl = null;
              } else {
                _tmpLocalContentImageUrl = _cursor.getString(_cursorIndexOfContentSocialLocalContentImageUrl);
              }
              _tmpContentSocial.setLocalContentImageUrl(_tmpLocalContentImageUrl);
              final String _tmpContentLabel;
              if (_cursor.isNull(_cursorIndexOfContentSocialContentLabel)) {
                _tmpContentLabel = null;
              } else {
                _tmpContentLabel = _cursor.getString(_cursorIndexOfContentSocialContentLabel);
              }
              _tmpContentSocial.setContentLabel(_tmpContentLabel);
              final Long _tmpLikeCount;
              if (_cursor.isNull(_cursorIndexOfContentSocialLikeCount)) {
                _tmpLikeCount = null;
              } else {
                _tmpLikeCount = _cursor.getLong(_cursorIndexOfContentSocialLikeCount);
              }
              _tmpContentSocial.setLikeCount(_tmpLikeCount);
              final Long _tmpCommentCount;
              if (_cursor.isNull(_cursorIndexOfContentSocialCommentCount)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getLong(_cursorIndexOfContentSocialCommentCount);
              }
              _tmpContentSocial.setCommentCount(_tmpCommentCount);
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfContentSocialLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfContentSocialLocation);
              }
              _tmpContentSocial.setLocation(_tmpLocation);
              final Long _tmpRetweetCount;
              if (_cursor.isNull(_cursorIndexOfContentSocialRetweetCount)) {
                _tmpRetweetCount = null;
              } else {
                _tmpRetweetCount = _cursor.getLong(_cursorIndexOfContentSocialRetweetCount);
              }
              _tmpContentSocial.setRetweetCount(_tmpRetweetCount);
            }
            final RoomContentYoutube _tmpContentYoutube;
            if (_cursor.isNull(_cursorIndexOfContentYoutubeLocalId) && _cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId) && _cursor.isNull(_cursorIndexOfContentYoutubeDescription) && _cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
              _tmpContentYoutube = null;
            } else {
              _tmpContentYoutube = new RoomContentYoutube();
              final String _tmpLocalId_1;
              if (_cursor.isNull(_cursorIndexOfContentYoutubeLocalId)) {
                _tmpLocalId_1 = null;
              } else {
                _tmpLocalId_1 = _cursor.getString(_cursorIndexOfContentYoutubeLocalId);
              }
              _tmpContentYoutube.setLocalId(_tmpLocalId_1);
              final String _tmpYoutubeId;
              if (_cursor.isNull(_cursorIndexOfContentYoutubeYoutubeId)) {
                _tmpYoutubeId = null;
              } else {
                _tmpYoutubeId = _cursor.getString(_cursorIndexOfContentYoutubeYoutubeId);
              }
              _tmpContentYoutube.setYoutubeId(_tmpYoutubeId);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfContentYoutubeDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfContentYoutubeDescription);
              }
              _tmpContentYoutube.setDescription(_tmpDescription);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfContentYoutubeTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfContentYoutubeTitle);
              }
              _tmpContentYoutube.setTitle(_tmpTitle);
            }
            _tmpContent = new RoomContentInfo();
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContent.setType(_tmpType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfContentText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfContentText);
            }
            _tmpContent.setText(_tmpText);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfContentImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            }
            _tmpContent.setImageUrl(_tmpImageUrl);
            final long _tmpTimeSeconds;
            _tmpTimeSeconds = _cursor.getLong(_cursorIndexOfContentTimeSeconds);
            _tmpContent.setTimeSeconds(_tmpTimeSeconds);
            final String _tmpTempUrl;
            if (_cursor.isNull(_cursorIndexOfContentTempUrl)) {
              _tmpTempUrl = null;
            } else {
              _tmpTempUrl = _cursor.getString(_cursorIndexOfContentTempUrl);
            }
            _tmpContent.setTempUrl(_tmpTempUrl);
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfContentLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfContentLocalImagePath);
            }
            _tmpContent.setLocalImagePath(_tmpLocalImagePath);
            _tmpContent.setContentSocial(_tmpContentSocial);
            _tmpContent.setContentYoutube(_tmpContentYoutube);
          }
          _tmpChatContent = new RoomChatContentEvent();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _tmpChatContent.setId(_tmpId);
          final String _tmpChapterId;
          if (_cursor.isNull(_cursorIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
          }
          _tmpChatContent.setChapterId(_tmpChapterId);
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType);
          }
          _tmpChatContent.setType(_tmpType_1);
          final long _tmpSenderId;
          _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
          _tmpChatContent.setSenderId(_tmpSenderId);
          final Boolean _tmpIsTyping;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTyping)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTyping);
          }
          _tmpIsTyping = _tmp == null ? null : _tmp != 0;
          _tmpChatContent.setTyping(_tmpIsTyping);
          final String _tmpMeta;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmpMeta = null;
          } else {
            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
          }
          _tmpChatContent.setMeta(_tmpMeta);
          final String _tmpAlignment;
          if (_cursor.isNull(_cursorIndexOfAlignment)) {
            _tmpAlignment = null;
          } else {
            _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
          }
          _tmpChatContent.setAlignment(_tmpAlignment);
          final Long _tmpPositionIndex;
          if (_cursor.isNull(_cursorIndexOfPositionIndex)) {
            _tmpPositionIndex = null;
          } else {
            _tmpPositionIndex = _cursor.getLong(_cursorIndexOfPositionIndex);
          }
          _tmpChatContent.setPositionIndex(_tmpPositionIndex);
          _tmpChatContent.setContent(_tmpContent);
        }
        // As in the LiveData path, rows that share a social local id share one list object, so
        // mutating one item's comment list changes the other's.
        final ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListCollection;
        if (!_cursor.isNull(_cursorIndexOfContentSocialLocalId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfContentSocialLocalId);
          _tmpSocialCommentListCollection = _collectionSocialCommentList.get(_tmpKey_1);
        } else {
          _tmpSocialCommentListCollection = null;
        }
        ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListInfo = _tmpSocialCommentListCollection;
        if (_tmpSocialCommentListInfo == null) {
          _tmpSocialCommentListInfo = new ArrayList<RoomChatSocialCommentInfo>();
        }
        final RoomChatContentWithSocial _item;
        _item = new RoomChatContentWithSocial();
        _item.setChatContent(_tmpChatContent);
        _item.setSocialCommentList(_tmpSocialCommentListInfo);
        _result.add(_item);
      }
      // The returned list is newly built on every call; changing it does not affect the database.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the chapter body stored under a chapter id. The LiveData emits null when no row
  // matches, and emits again whenever novel_content_body changes.
  @Override
  public LiveData<ReqUpdateNovelBody> getChatChapterInfo(final String chapterId) {
    final String _sql = "SELECT * FROM novel_content_body WHERE chapterId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The chapter id is bound as text, while the insert adapter writes chapterId with bindLong;
      // the comparison follows SQLite's rules for that column.
      _statement.bindString(_argIndex, chapterId);
    }
    // Only novel_content_body is watched, so changes to chat events do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_content_body"}, false, new Callable<ReqUpdateNovelBody>() {
      @Override
      public ReqUpdateNovelBody call() throws Exception {
        // False here because the cursor is read once and at most one row is used.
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
          // Only the first matching row is mapped. Extra rows with the same chapterId are ignored,
          // and no row at all gives null.
          if (_cursor.moveToFirst()) {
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
            // The converter receives null when the segments column is NULL, so it must handle a
            // null input.
            _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _result.setDetail(_tmpDetail);
            // Ids are read back as boxed longs, restoring null for NULL columns rather than 0.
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
            final Boolean _tmpIsEnableCoin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEnableCoin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnableCoin);
            }
            // Same integer-to-Boolean rule as in the chat readers: NULL stays null, 0 is false and
            // any other value is true.
            _tmpIsEnableCoin = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.setEnableCoin(_tmpIsEnableCoin);
            final Boolean _tmpIsCoinOnly;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCoinOnly)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            }
            _tmpIsCoinOnly = _tmp_2 == null ? null : _tmp_2 != 0;
            _result.setCoinOnly(_tmpIsCoinOnly);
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
            // Both integer lists go through stringToList, which likewise must accept null for a
            // NULL column.
            _result.setPriceList(__intListConverter.stringToList(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEarlyAccessPeriodList);
            }
            _result.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_4));
            final Boolean _tmpCanSetCoin;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCanSetCoin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCanSetCoin);
            }
            _tmpCanSetCoin = _tmp_5 == null ? null : _tmp_5 != 0;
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
            // Display content is rebuilt through stringToContentType, which receives null when the
            // column is NULL.
            _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
            final String _tmpWriterNote;
            if (_cursor.isNull(_cursorIndexOfWriterNote)) {
              _tmpWriterNote = null;
            } else {
              _tmpWriterNote = _cursor.getString(_cursorIndexOfWriterNote);
            }
            _result.setWriterNote(_tmpWriterNote);
          } else {
            // No matching row: the LiveData value becomes null, not an empty object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the bound query once the callable is finalized, because each invalidation
        // re-runs the same query.
        _statement.release();
      }
    });
  }

  // Reports no converters that the database must supply; the three converters used here are
  // created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads comments into the given map's lists, using each key as a social_id. Lists are filled in
  // place, so the caller sees the results through its own map. Nothing is returned.
  public final void __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(
      final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no comment query at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than the bind limit are split into batches, and each batch recurses into the
    // single-query path below. For example, with the limit at 999, 2,500 keys run as batches of
    // 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _tmpInnerMap = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the outer map, so comments added during a
        // batch are visible through the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed right away and a new inner map is started with the counter
        // reset.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the key count is an exact multiple of the limit, this
      // batch is empty and skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_tmpInnerMap);
      }
      // Returns here because every key has been handled by a batch; falling through would build
      // one oversized IN list.
      return;
    }
    // Builds an IN clause with one placeholder per key, so three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`social_id`,`username`,`text` FROM `chat_social_comment` WHERE `social_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments equals the key count, since the query has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order; order does not matter because results are matched
    // back by their social_id value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no social_id column, no comment can be matched, so the method returns
      // and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "social_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the explicit SELECT column order id, social_id, username, text;
      // reordering that SELECT means changing these too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSocialId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfText = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A comment with a NULL social_id cannot match any key and is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only comments whose social_id is a key in this map are attached; any other row is
          // ignored.
          final ArrayList<RoomChatSocialCommentInfo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomChatSocialCommentInfo _item_1;
            _item_1 = new RoomChatSocialCommentInfo();
            final long _tmpId;
            // Comment id is read as a primitive long without a null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpSocialId;
            if (_cursor.isNull(_cursorIndexOfSocialId)) {
              _tmpSocialId = null;
            } else {
              _tmpSocialId = _cursor.getString(_cursorIndexOfSocialId);
            }
            _item_1.setSocialId(_tmpSocialId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item_1.setUsername(_tmpUsername);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item_1.setText(_tmpText);
            // Comments are appended in the order the cursor returns them; the query has no ORDER
            // BY, so no order is set.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when a row fails to map; in that case lists may hold only the
      // comments added before the failure.
      _cursor.close();
    }
  }
}
