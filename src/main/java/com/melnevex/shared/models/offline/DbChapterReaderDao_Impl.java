/*
 * Saves and loads chapter rows of the SQLite table chapter_offline through Room, turning each
 * DbChapterReaderInfo into 27 column values and back again. Writes use one of three entity
 * adapters or one of two shared delete statements. The two insert adapters bind the same values
 * but differ on conflict: one replaces the existing row, the other keeps it. Each write runs
 * inside its own transaction, which is rolled back if the statement throws. Reads bind their
 * argument into a pooled query, find columns by name, rebuild nullable Booleans from 0/1 integers,
 * and close the cursor and release the query in a finally block. Two reads return LiveData that
 * reruns its query whenever chapter_offline changes.
 */
package com.melnevex.shared.models.offline;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, so the instance's only state is the
 * database handle plus the adapters and shared statements built over it; all reads and writes
 * below go through that one RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbChapterReaderDao_Impl implements DbChapterReaderDao {
  // Database that every adapter, shared statement, transaction, query and invalidation-tracker
  // LiveData in this class runs against; it is passed into each adapter's constructor so their
  // compiled statements belong to the same connection pool.
  private final RoomDatabase __db;

  // Insert adapter whose SQL is INSERT OR REPLACE; insertOne and insertAll use it, so writing a
  // chapter that collides with an existing row overwrites that row completely.
  private final EntityInsertionAdapter<DbChapterReaderInfo> __insertionAdapterOfDbChapterReaderInfo;

  // Second insert adapter with identical binding but INSERT OR IGNORE; only insertAllIgnore uses
  // it, and a colliding row is skipped instead of replacing what is stored.
  private final EntityInsertionAdapter<DbChapterReaderInfo> __insertionAdapterOfDbChapterReaderInfo_1;

  // Delete adapter that removes a row by its id only; the other 26 fields of the passed object
  // play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<DbChapterReaderInfo> __deletionAdapterOfDbChapterReaderInfo;

  // Reusable compiled statement that deletes every chapter of one story; deleteAllByStoryId
  // acquires it, binds the story id, runs it and hands it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByStoryId;

  // Reusable compiled statement that deletes chapters by id; deleteByChapter acquires and releases
  // it around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChapter;

  // Only stores the database and builds the adapter and statement objects; each one supplies its
  // SQL through createQuery, so no SQL runs during construction.
  public DbChapterReaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter for the replacing insert. Its createQuery text and its bind method must
    // agree exactly on column order, because bind addresses parameters by position, not by name.
    this.__insertionAdapterOfDbChapterReaderInfo = new EntityInsertionAdapter<DbChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the 1-based parameter indexes used in bind: id is 1, title 2,
        // storyId 3, and so on up to priceFlag at 27. OR REPLACE makes SQLite delete any existing
        // row that conflicts on a unique constraint before inserting, so every column is
        // overwritten, including with NULLs from the new object.
        return "INSERT OR REPLACE INTO `chapter_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbChapterReaderInfo value) {
        // Android's bindString does not accept null, so each nullable String is checked first and
        // stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoryId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getDownloadAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadAt());
        }
        if (value.getChapterType() == null) {
          stmt.bindNull(6);
        } else {
          // chapterType is a nullable Integer; it is unboxed only after the null check, and
          // bindLong widens it to a 64-bit value.
          stmt.bindLong(6, value.getChapterType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getLocalImagePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalImagePath());
        }
        // Nullable Booleans are stored as integers in three states: true becomes 1, false becomes
        // 0, null becomes NULL. The Integer temporary holds that state so a null is never unboxed.
        // Example: isLocked() returns false, so _tmp is 0 and bindLong(9, 0) runs.
        final Integer _tmp;
        if (value.isLocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.isLocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCompleteDownload() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCompleteDownload() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        // haveUpdateContent is read through a get-style getter but is encoded like the other
        // Booleans, at parameter 12.
        if (value.getHaveUpdateContent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHaveUpdateContent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        // A null statusDownloadContent is kept as NULL and not turned into 0. That difference
        // matters to the read queries below: their IS NOT 0 tests count a NULL status as different
        // from 0.
        if (value.getStatusDownloadContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatusDownloadContent());
        }
        // totalView, totalComment, totalLike, pageCount and chapterCharacterCount are primitives,
        // so they are bound with no null check and these five columns can never receive NULL from
        // this adapter.
        stmt.bindLong(14, value.getTotalView());
        stmt.bindLong(15, value.getTotalComment());
        stmt.bindLong(16, value.getTotalLike());
        stmt.bindLong(17, value.getPageCount());
        stmt.bindLong(18, value.getChapterCharacterCount());
        final Integer _tmp_4;
        // isPurchased uses the same 1/0/NULL encoding as the other Booleans, at parameter 19.
        if (value.isPurchased() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isPurchased() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // indexOrder, keyPrice and earlyAccessPeriodDay are primitive ints bound directly;
        // indexOrder is the first sort key in loadAllByIds.
        stmt.bindLong(20, value.getIndexOrder());
        stmt.bindLong(21, value.getKeyPrice());
        stmt.bindLong(22, value.getEarlyAccessPeriodDay());
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEffectiveDate());
        }
        // coinPrice is also a primitive, bound at 24, between the nullable effectiveDate at 23 and
        // isSelectedCoinOnly at 25.
        stmt.bindLong(24, value.getCoinPrice());
        final Integer _tmp_5;
        if (value.isSelectedCoinOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isSelectedCoinOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_5);
        }
        if (value.getEarlyAccessEndDateUtc() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEarlyAccessEndDateUtc());
        }
        // priceFlag is the last parameter, 27, which matches the 27th question mark in
        // createQuery; adding a column means adding a placeholder, a bind call and a constructor
        // argument in the read methods.
        if (value.getPriceFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPriceFlag());
        }
      }
    };
    // Anonymous adapter for the ignoring insert. When a row collides with a stored one, SQLite
    // drops the new row without raising an error and the stored row stays as it was.
    this.__insertionAdapterOfDbChapterReaderInfo_1 = new EntityInsertionAdapter<DbChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the replacing adapter; only the conflict clause differs. Any change
        // to the columns has to be made in both strings and both bind methods.
        return "INSERT OR IGNORE INTO `chapter_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbChapterReaderInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoryId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getDownloadAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadAt());
        }
        if (value.getChapterType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChapterType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getLocalImagePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalImagePath());
        }
        // Same Boolean encoding as above: null stays NULL, true becomes 1, false becomes 0,
        // starting with isLocked at parameter 9.
        final Integer _tmp;
        if (value.isLocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.isLocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.isHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCompleteDownload() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCompleteDownload() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getHaveUpdateContent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHaveUpdateContent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getStatusDownloadContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatusDownloadContent());
        }
        stmt.bindLong(14, value.getTotalView());
        stmt.bindLong(15, value.getTotalComment());
        stmt.bindLong(16, value.getTotalLike());
        stmt.bindLong(17, value.getPageCount());
        stmt.bindLong(18, value.getChapterCharacterCount());
        final Integer _tmp_4;
        if (value.isPurchased() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isPurchased() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // The primitive columns bound here (indexOrder, keyPrice, earlyAccessPeriodDay and then
        // coinPrice) can never be NULL for rows this adapter inserts.
        stmt.bindLong(20, value.getIndexOrder());
        stmt.bindLong(21, value.getKeyPrice());
        stmt.bindLong(22, value.getEarlyAccessPeriodDay());
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEffectiveDate());
        }
        stmt.bindLong(24, value.getCoinPrice());
        final Integer _tmp_5;
        if (value.isSelectedCoinOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isSelectedCoinOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_5);
        }
        if (value.getEarlyAccessEndDateUtc() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEarlyAccessEndDateUtc());
        }
        if (value.getPriceFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPriceFlag());
        }
      }
    };
    // Delete adapter. handle() binds the passed object's id into the WHERE clause and executes it;
    // the number of affected rows it returns is discarded by delete().
    this.__deletionAdapterOfDbChapterReaderInfo = new EntityDeletionOrUpdateAdapter<DbChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches rows on id alone, so deleting a copy of a chapter whose other fields differ from
        // what is stored still removes the stored row.
        return "DELETE FROM `chapter_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbChapterReaderInfo value) {
        // A null id is bound as NULL, and id = NULL is never true in SQL, so deleting an object
        // without an id removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // IN with a single placeholder works like an equality test on storyId. Binding NULL makes the
    // condition NULL for every row, so nothing is deleted.
    this.__preparedStmtOfDeleteAllByStoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM chapter_offline WHERE storyId IN (?)";
        return _query;
      }
    };
    // Same one-placeholder IN form, on the id column; a NULL argument again matches no row.
    this.__preparedStmtOfDeleteByChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM chapter_offline WHERE id IN (?)";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(final DbChapterReaderInfo metaChapters) {
    // Refuses to run a blocking write on a thread that is inside a suspending Room transaction;
    // every method in this class that queries on the caller's thread starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbChapterReaderInfo.insert(metaChapters);
      // Reached only if the insert did not throw. Without this call, endTransaction rolls back, so
      // a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path so the transaction is always closed; it commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DbChapterReaderInfo> metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbChapterReaderInfo.insert(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<DbChapterReaderInfo> metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the second adapter; swapping it for the first would silently change collisions from
      // skip to overwrite.
      __insertionAdapterOfDbChapterReaderInfo_1.insert(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DbChapterReaderInfo metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() acquires the delete statement, binds the id, executes it and releases the
      // statement before the transaction is marked successful.
      __deletionAdapterOfDbChapterReaderInfo.handle(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByStoryId(final String storyId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the cached compiled statement. It is taken before the try block, so if
    // acquiring fails there is nothing to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByStoryId.acquire();
    int _argIndex = 1;
    if (storyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyId);
    }
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used; a story with no stored chapters simply
      // deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the statement goes back to its owner even
      // when the delete throws and later calls can reuse it.
      __preparedStmtOfDeleteAllByStoryId.release(_stmt);
    }
  }

  @Override
  public void deleteByChapter(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChapter.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing here on every path keeps the shared statement available for the next
      // deleteByChapter call.
      __preparedStmtOfDeleteByChapter.release(_stmt);
    }
  }

  @Override
  public List<DbChapterReaderInfo> getAllFromStoryId(final String storyId) {
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?);";
    // Takes a query object from Room's pool sized for one argument; it must be released once
    // reading is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Checked after binding and before the query runs, so a call from inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory and null means no cancellation signal,
    // so rows are read lazily until the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, so SELECT * may return them in any
      // order. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAt");
      final int _cursorIndexOfChapterType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsCompleteDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleteDownload");
      final int _cursorIndexOfHaveUpdateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUpdateContent");
      final int _cursorIndexOfStatusDownloadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownloadContent");
      final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "totalView");
      final int _cursorIndexOfTotalComment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComment");
      final int _cursorIndexOfTotalLike = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLike");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfChapterCharacterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCharacterCount");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchased");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfKeyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPrice");
      final int _cursorIndexOfEarlyAccessPeriodDay = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodDay");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfCoinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "coinPrice");
      final int _cursorIndexOfIsSelectedCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedCoinOnly");
      final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
      final int _cursorIndexOfPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFlag");
      // Sized to the cursor's row count so adding rows never grows the list.
      final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbChapterReaderInfo _item;
        final String _tmpId;
        // Every nullable text column follows this pattern: a NULL cell gives null in the object,
        // otherwise the stored string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpDownloadAt;
        if (_cursor.isNull(_cursorIndexOfDownloadAt)) {
          _tmpDownloadAt = null;
        } else {
          _tmpDownloadAt = _cursor.getString(_cursorIndexOfDownloadAt);
        }
        final Integer _tmpChapterType;
        if (_cursor.isNull(_cursorIndexOfChapterType)) {
          _tmpChapterType = null;
        } else {
          _tmpChapterType = _cursor.getInt(_cursorIndexOfChapterType);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLocalImagePath;
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _tmpLocalImagePath = null;
        } else {
          _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        // Booleans are decoded in two steps: NULL becomes null, and any other integer becomes true
        // unless it is 0. Example: a stored 1 gives true, a stored 0 gives false, and a stored 5
        // also gives true.
        final Boolean _tmpIsLocked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        }
        if (_tmp == null) {
          _tmpIsLocked = null;
        } else {
          _tmpIsLocked = _tmp != 0;
        }
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        if (_tmp_1 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_1 != 0;
        }
        final Boolean _tmpIsCompleteDownload;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleteDownload)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
        }
        if (_tmp_2 == null) {
          _tmpIsCompleteDownload = null;
        } else {
          _tmpIsCompleteDownload = _tmp_2 != 0;
        }
        final Boolean _tmpHaveUpdateContent;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHaveUpdateContent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHaveUpdateContent);
        }
        if (_tmp_3 == null) {
          _tmpHaveUpdateContent = null;
        } else {
          _tmpHaveUpdateContent = _tmp_3 != 0;
        }
        // statusDownloadContent is read as a nullable Integer, so a NULL stored by the adapters
        // comes back as null and not as 0.
        final Integer _tmpStatusDownloadContent;
        if (_cursor.isNull(_cursorIndexOfStatusDownloadContent)) {
          _tmpStatusDownloadContent = null;
        } else {
          _tmpStatusDownloadContent = _cursor.getInt(_cursorIndexOfStatusDownloadContent);
        }
        // The primitive columns are read with no isNull check, so these fields can never come back
        // as null.
        final long _tmpTotalView;
        _tmpTotalView = _cursor.getLong(_cursorIndexOfTotalView);
        final long _tmpTotalComment;
        _tmpTotalComment = _cursor.getLong(_cursorIndexOfTotalComment);
        final long _tmpTotalLike;
        _tmpTotalLike = _cursor.getLong(_cursorIndexOfTotalLike);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        final int _tmpChapterCharacterCount;
        _tmpChapterCharacterCount = _cursor.getInt(_cursorIndexOfChapterCharacterCount);
        final Boolean _tmpIsPurchased;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsPurchased)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsPurchased);
        }
        if (_tmp_4 == null) {
          _tmpIsPurchased = null;
        } else {
          _tmpIsPurchased = _tmp_4 != 0;
        }
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final int _tmpKeyPrice;
        _tmpKeyPrice = _cursor.getInt(_cursorIndexOfKeyPrice);
        final int _tmpEarlyAccessPeriodDay;
        _tmpEarlyAccessPeriodDay = _cursor.getInt(_cursorIndexOfEarlyAccessPeriodDay);
        final String _tmpEffectiveDate;
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _tmpEffectiveDate = null;
        } else {
          _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        final int _tmpCoinPrice;
        _tmpCoinPrice = _cursor.getInt(_cursorIndexOfCoinPrice);
        final Boolean _tmpIsSelectedCoinOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSelectedCoinOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelectedCoinOnly);
        }
        if (_tmp_5 == null) {
          _tmpIsSelectedCoinOnly = null;
        } else {
          _tmpIsSelectedCoinOnly = _tmp_5 != 0;
        }
        final String _tmpEarlyAccessEndDateUtc;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
          _tmpEarlyAccessEndDateUtc = null;
        } else {
          _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
        }
        final String _tmpPriceFlag;
        if (_cursor.isNull(_cursorIndexOfPriceFlag)) {
          _tmpPriceFlag = null;
        } else {
          _tmpPriceFlag = _cursor.getString(_cursorIndexOfPriceFlag);
        }
        // The constructor takes 27 positional arguments in column order. Swapping two of the same
        // type, such as title and storyId, would compile but store each value in the other field.
        _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item);
      }
      // With no matching rows the loop never runs and an empty list is returned, never null.
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether the mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbChapterReaderInfo> getAllFromStoryIdWithTheSameChapterId(final String storyId,
      final List<String> chapterId) {
    // Builds the SQL around the list size. Example: three ids give "SELECT * FROM chapter_offline
    // WHERE storyId IN (?) AND id IN (?,?,?);".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chapter_offline WHERE storyId IN (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND id IN (");
    // A null list throws NullPointerException here, before any SQL is built or the database is
    // touched.
    final int _inputSize = chapterId.size();
    // Appends one comma-separated placeholder per id. With an empty list nothing is appended and
    // the clause becomes id IN (), which SQLite treats as false, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // One slot for the story id plus one per chapter id. Example: three ids give 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // The story id took index 1, so chapter ids start at 2. Example: ids a, b, c are bound at 2, 3
    // and 4.
    _argIndex = 1 + 1;
    for (String _item : chapterId) {
      // A null element is bound as NULL, and NULL never matches inside an IN list, so that element
      // finds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The assertion comes after all arguments are bound, as in the other read methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAt");
      final int _cursorIndexOfChapterType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsCompleteDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleteDownload");
      final int _cursorIndexOfHaveUpdateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUpdateContent");
      final int _cursorIndexOfStatusDownloadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownloadContent");
      final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "totalView");
      final int _cursorIndexOfTotalComment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComment");
      final int _cursorIndexOfTotalLike = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLike");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfChapterCharacterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCharacterCount");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchased");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfKeyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPrice");
      final int _cursorIndexOfEarlyAccessPeriodDay = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodDay");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfCoinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "coinPrice");
      final int _cursorIndexOfIsSelectedCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedCoinOnly");
      final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
      final int _cursorIndexOfPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFlag");
      // Each row is mapped exactly as in getAllFromStoryId, so any change to that mapping must be
      // repeated here.
      final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbChapterReaderInfo _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpDownloadAt;
        if (_cursor.isNull(_cursorIndexOfDownloadAt)) {
          _tmpDownloadAt = null;
        } else {
          _tmpDownloadAt = _cursor.getString(_cursorIndexOfDownloadAt);
        }
        final Integer _tmpChapterType;
        if (_cursor.isNull(_cursorIndexOfChapterType)) {
          _tmpChapterType = null;
        } else {
          _tmpChapterType = _cursor.getInt(_cursorIndexOfChapterType);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLocalImagePath;
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _tmpLocalImagePath = null;
        } else {
          _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        final Boolean _tmpIsLocked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        }
        if (_tmp == null) {
          _tmpIsLocked = null;
        } else {
          _tmpIsLocked = _tmp != 0;
        }
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        if (_tmp_1 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_1 != 0;
        }
        final Boolean _tmpIsCompleteDownload;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleteDownload)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
        }
        if (_tmp_2 == null) {
          _tmpIsCompleteDownload = null;
        } else {
          _tmpIsCompleteDownload = _tmp_2 != 0;
        }
        final Boolean _tmpHaveUpdateContent;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHaveUpdateContent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHaveUpdateContent);
        }
        if (_tmp_3 == null) {
          _tmpHaveUpdateContent = null;
        } else {
          _tmpHaveUpdateContent = _tmp_3 != 0;
        }
        final Integer _tmpStatusDownloadContent;
        if (_cursor.isNull(_cursorIndexOfStatusDownloadContent)) {
          _tmpStatusDownloadContent = null;
        } else {
          _tmpStatusDownloadContent = _cursor.getInt(_cursorIndexOfStatusDownloadContent);
        }
        final long _tmpTotalView;
        _tmpTotalView = _cursor.getLong(_cursorIndexOfTotalView);
        final long _tmpTotalComment;
        _tmpTotalComment = _cursor.getLong(_cursorIndexOfTotalComment);
        final long _tmpTotalLike;
        _tmpTotalLike = _cursor.getLong(_cursorIndexOfTotalLike);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        final int _tmpChapterCharacterCount;
        _tmpChapterCharacterCount = _cursor.getInt(_cursorIndexOfChapterCharacterCount);
        final Boolean _tmpIsPurchased;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsPurchased)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsPurchased);
        }
        if (_tmp_4 == null) {
          _tmpIsPurchased = null;
        } else {
          _tmpIsPurchased = _tmp_4 != 0;
        }
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final int _tmpKeyPrice;
        _tmpKeyPrice = _cursor.getInt(_cursorIndexOfKeyPrice);
        final int _tmpEarlyAccessPeriodDay;
        _tmpEarlyAccessPeriodDay = _cursor.getInt(_cursorIndexOfEarlyAccessPeriodDay);
        final String _tmpEffectiveDate;
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _tmpEffectiveDate = null;
        } else {
          _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        final int _tmpCoinPrice;
        _tmpCoinPrice = _cursor.getInt(_cursorIndexOfCoinPrice);
        final Boolean _tmpIsSelectedCoinOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSelectedCoinOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelectedCoinOnly);
        }
        if (_tmp_5 == null) {
          _tmpIsSelectedCoinOnly = null;
        } else {
          _tmpIsSelectedCoinOnly = _tmp_5 != 0;
        }
        final String _tmpEarlyAccessEndDateUtc;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
          _tmpEarlyAccessEndDateUtc = null;
        } else {
          _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
        }
        final String _tmpPriceFlag;
        if (_cursor.isNull(_cursorIndexOfPriceFlag)) {
          _tmpPriceFlag = null;
        } else {
          _tmpPriceFlag = _cursor.getString(_cursorIndexOfPriceFlag);
        }
        // The variable is named _item_1 because _item already names the loop variable that walks
        // the chapter id list above.
        _item_1 = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item_1);
      }
      // Returns an empty list when no stored chapter of the story has one of the given ids.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbChapterReaderInfo loadAllByIds(final String id) {
    // ORDER BY indexOrder, id means that if several rows match, the one with the lowest
    // indexOrder, then the lowest id, is the one returned.
    final String _sql = "SELECT * FROM chapter_offline WHERE id IN (?) order by indexOrder,id  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAt");
      final int _cursorIndexOfChapterType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsCompleteDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleteDownload");
      final int _cursorIndexOfHaveUpdateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUpdateContent");
      final int _cursorIndexOfStatusDownloadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownloadContent");
      final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "totalView");
      final int _cursorIndexOfTotalComment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComment");
      final int _cursorIndexOfTotalLike = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLike");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfChapterCharacterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCharacterCount");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchased");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfKeyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPrice");
      final int _cursorIndexOfEarlyAccessPeriodDay = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodDay");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfCoinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "coinPrice");
      final int _cursorIndexOfIsSelectedCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedCoinOnly");
      final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
      final int _cursorIndexOfPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFlag");
      final DbChapterReaderInfo _result;
      // Only the first row after sorting is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpDownloadAt;
        if (_cursor.isNull(_cursorIndexOfDownloadAt)) {
          _tmpDownloadAt = null;
        } else {
          _tmpDownloadAt = _cursor.getString(_cursorIndexOfDownloadAt);
        }
        final Integer _tmpChapterType;
        if (_cursor.isNull(_cursorIndexOfChapterType)) {
          _tmpChapterType = null;
        } else {
          _tmpChapterType = _cursor.getInt(_cursorIndexOfChapterType);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLocalImagePath;
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _tmpLocalImagePath = null;
        } else {
          _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        final Boolean _tmpIsLocked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        }
        if (_tmp == null) {
          _tmpIsLocked = null;
        } else {
          _tmpIsLocked = _tmp != 0;
        }
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        if (_tmp_1 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_1 != 0;
        }
        final Boolean _tmpIsCompleteDownload;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleteDownload)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
        }
        if (_tmp_2 == null) {
          _tmpIsCompleteDownload = null;
        } else {
          _tmpIsCompleteDownload = _tmp_2 != 0;
        }
        final Boolean _tmpHaveUpdateContent;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHaveUpdateContent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHaveUpdateContent);
        }
        if (_tmp_3 == null) {
          _tmpHaveUpdateContent = null;
        } else {
          _tmpHaveUpdateContent = _tmp_3 != 0;
        }
        final Integer _tmpStatusDownloadContent;
        if (_cursor.isNull(_cursorIndexOfStatusDownloadContent)) {
          _tmpStatusDownloadContent = null;
        } else {
          _tmpStatusDownloadContent = _cursor.getInt(_cursorIndexOfStatusDownloadContent);
        }
        final long _tmpTotalView;
        _tmpTotalView = _cursor.getLong(_cursorIndexOfTotalView);
        final long _tmpTotalComment;
        _tmpTotalComment = _cursor.getLong(_cursorIndexOfTotalComment);
        final long _tmpTotalLike;
        _tmpTotalLike = _cursor.getLong(_cursorIndexOfTotalLike);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        final int _tmpChapterCharacterCount;
        _tmpChapterCharacterCount = _cursor.getInt(_cursorIndexOfChapterCharacterCount);
        final Boolean _tmpIsPurchased;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsPurchased)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsPurchased);
        }
        if (_tmp_4 == null) {
          _tmpIsPurchased = null;
        } else {
          _tmpIsPurchased = _tmp_4 != 0;
        }
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final int _tmpKeyPrice;
        _tmpKeyPrice = _cursor.getInt(_cursorIndexOfKeyPrice);
        final int _tmpEarlyAccessPeriodDay;
        _tmpEarlyAccessPeriodDay = _cursor.getInt(_cursorIndexOfEarlyAccessPeriodDay);
        final String _tmpEffectiveDate;
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _tmpEffectiveDate = null;
        } else {
          _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        final int _tmpCoinPrice;
        _tmpCoinPrice = _cursor.getInt(_cursorIndexOfCoinPrice);
        final Boolean _tmpIsSelectedCoinOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSelectedCoinOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelectedCoinOnly);
        }
        if (_tmp_5 == null) {
          _tmpIsSelectedCoinOnly = null;
        } else {
          _tmpIsSelectedCoinOnly = _tmp_5 != 0;
        }
        final String _tmpEarlyAccessEndDateUtc;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
          _tmpEarlyAccessEndDateUtc = null;
        } else {
          _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
        }
        final String _tmpPriceFlag;
        if (_cursor.isNull(_cursorIndexOfPriceFlag)) {
          _tmpPriceFlag = null;
        } else {
          _tmpPriceFlag = _cursor.getString(_cursorIndexOfPriceFlag);
        }
        _result = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
      } else {
        // No matching row gives null, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DbChapterReaderInfo>> getChapterDownloadStatusLiveData(
      final String storyId) {
    // IS NOT treats NULL as a comparable value. Example: status NULL and complete NULL is
    // included, because NULL IS NOT 0 is true; status 0 and complete 0 is included, because 0 IS
    // NOT NULL is true; only status 0 with complete NULL is left out.
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Watches only the chapter_offline table; false means the callable runs without its own
    // transaction. The argument is bound once, here, so later reruns use the same story id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chapter_offline"}, false, new Callable<List<DbChapterReaderInfo>>() {
      @Override
      public List<DbChapterReaderInfo> call() throws Exception {
        // Runs each time the LiveData becomes active or the table changes, away from the caller's
        // thread, which is why no suspending-transaction assertion precedes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDownloadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAt");
          final int _cursorIndexOfChapterType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterType");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsCompleteDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleteDownload");
          final int _cursorIndexOfHaveUpdateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUpdateContent");
          final int _cursorIndexOfStatusDownloadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownloadContent");
          final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "totalView");
          final int _cursorIndexOfTotalComment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComment");
          final int _cursorIndexOfTotalLike = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLike");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
          final int _cursorIndexOfChapterCharacterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCharacterCount");
          final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchased");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfKeyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPrice");
          final int _cursorIndexOfEarlyAccessPeriodDay = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodDay");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
          final int _cursorIndexOfCoinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "coinPrice");
          final int _cursorIndexOfIsSelectedCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedCoinOnly");
          final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
          final int _cursorIndexOfPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFlag");
          // Rows are mapped exactly as in getAllFromStoryId; the list is rebuilt from scratch on
          // every rerun.
          final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbChapterReaderInfo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDownloadAt;
            if (_cursor.isNull(_cursorIndexOfDownloadAt)) {
              _tmpDownloadAt = null;
            } else {
              _tmpDownloadAt = _cursor.getString(_cursorIndexOfDownloadAt);
            }
            final Integer _tmpChapterType;
            if (_cursor.isNull(_cursorIndexOfChapterType)) {
              _tmpChapterType = null;
            } else {
              _tmpChapterType = _cursor.getInt(_cursorIndexOfChapterType);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final Boolean _tmpIsLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
            }
            if (_tmp == null) {
              _tmpIsLocked = null;
            } else {
              _tmpIsLocked = _tmp != 0;
            }
            final Boolean _tmpIsHidden;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            if (_tmp_1 == null) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _tmp_1 != 0;
            }
            final Boolean _tmpIsCompleteDownload;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleteDownload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleteDownload = null;
            } else {
              _tmpIsCompleteDownload = _tmp_2 != 0;
            }
            final Boolean _tmpHaveUpdateContent;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHaveUpdateContent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHaveUpdateContent);
            }
            if (_tmp_3 == null) {
              _tmpHaveUpdateContent = null;
            } else {
              _tmpHaveUpdateContent = _tmp_3 != 0;
            }
            final Integer _tmpStatusDownloadContent;
            if (_cursor.isNull(_cursorIndexOfStatusDownloadContent)) {
              _tmpStatusDownloadContent = null;
            } else {
              _tmpStatusDownloadContent = _cursor.getInt(_cursorIndexOfStatusDownloadContent);
            }
            final long _tmpTotalView;
            _tmpTotalView = _cursor.getLong(_cursorIndexOfTotalView);
            final long _tmpTotalComment;
            _tmpTotalComment = _cursor.getLong(_cursorIndexOfTotalComment);
            final long _tmpTotalLike;
            _tmpTotalLike = _cursor.getLong(_cursorIndexOfTotalLike);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpChapterCharacterCount;
            _tmpChapterCharacterCount = _cursor.getInt(_cursorIndexOfChapterCharacterCount);
            final Boolean _tmpIsPurchased;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsPurchased)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPurchased);
            }
            if (_tmp_4 == null) {
              _tmpIsPurchased = null;
            } else {
              _tmpIsPurchased = _tmp_4 != 0;
            }
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final int _tmpKeyPrice;
            _tmpKeyPrice = _cursor.getInt(_cursorIndexOfKeyPrice);
            final int _tmpEarlyAccessPeriodDay;
            _tmpEarlyAccessPeriodDay = _cursor.getInt(_cursorIndexOfEarlyAccessPeriodDay);
            final String _tmpEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
              _tmpEffectiveDate = null;
            } else {
              _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            }
            final int _tmpCoinPrice;
            _tmpCoinPrice = _cursor.getInt(_cursorIndexOfCoinPrice);
            final Boolean _tmpIsSelectedCoinOnly;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSelectedCoinOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelectedCoinOnly);
            }
            if (_tmp_5 == null) {
              _tmpIsSelectedCoinOnly = null;
            } else {
              _tmpIsSelectedCoinOnly = _tmp_5 != 0;
            }
            final String _tmpEarlyAccessEndDateUtc;
            if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
              _tmpEarlyAccessEndDateUtc = null;
            } else {
              _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
            }
            final String _tmpPriceFlag;
            if (_cursor.isNull(_cursorIndexOfPriceFlag)) {
              _tmpPriceFlag = null;
            } else {
              _tmpPriceFlag = _cursor.getString(_cursorIndexOfPriceFlag);
            }
            _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is kept because the same bound statement is
          // run again on the next invalidation.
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
  public List<DbChapterReaderInfo> getChapterStatusDownloading(final String storyId) {
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?) AND statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAt");
      final int _cursorIndexOfChapterType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsCompleteDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleteDownload");
      final int _cursorIndexOfHaveUpdateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUpdateContent");
      final int _cursorIndexOfStatusDownloadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownloadContent");
      final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "totalView");
      final int _cursorIndexOfTotalComment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComment");
      final int _cursorIndexOfTotalLike = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLike");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfChapterCharacterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCharacterCount");
      final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchased");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfKeyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPrice");
      final int _cursorIndexOfEarlyAccessPeriodDay = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessPeriodDay");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfCoinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "coinPrice");
      final int _cursorIndexOfIsSelectedCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedCoinOnly");
      final int _cursorIndexOfEarlyAccessEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccessEndDateUtc");
      final int _cursorIndexOfPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFlag");
      // Row mapping again matches the other list methods, so a row read here is equal field for
      // field to the same row read through getAllFromStoryId.
      final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbChapterReaderInfo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpDownloadAt;
        if (_cursor.isNull(_cursorIndexOfDownloadAt)) {
          _tmpDownloadAt = null;
        } else {
          _tmpDownloadAt = _cursor.getString(_cursorIndexOfDownloadAt);
        }
        final Integer _tmpChapterType;
        if (_cursor.isNull(_cursorIndexOfChapterType)) {
          _tmpChapterType = null;
        } else {
          _tmpChapterType = _cursor.getInt(_cursorIndexOfChapterType);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLocalImagePath;
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _tmpLocalImagePath = null;
        } else {
          _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        final Boolean _tmpIsLocked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        }
        if (_tmp == null) {
          _tmpIsLocked = null;
        } else {
          _tmpIsLocked = _tmp != 0;
        }
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        if (_tmp_1 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_1 != 0;
        }
        final Boolean _tmpIsCompleteDownload;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleteDownload)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
        }
        if (_tmp_2 == null) {
          _tmpIsCompleteDownload = null;
        } else {
          _tmpIsCompleteDownload = _tmp_2 != 0;
        }
        final Boolean _tmpHaveUpdateContent;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHaveUpdateContent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHaveUpdateContent);
        }
        if (_tmp_3 == null) {
          _tmpHaveUpdateContent = null;
        } else {
          _tmpHaveUpdateContent = _tmp_3 != 0;
        }
        final Integer _tmpStatusDownloadContent;
        if (_cursor.isNull(_cursorIndexOfStatusDownloadContent)) {
          _tmpStatusDownloadContent = null;
        } else {
          _tmpStatusDownloadContent = _cursor.getInt(_cursorIndexOfStatusDownloadContent);
        }
        final long _tmpTotalView;
        _tmpTotalView = _cursor.getLong(_cursorIndexOfTotalView);
        final long _tmpTotalComment;
        _tmpTotalComment = _cursor.getLong(_cursorIndexOfTotalComment);
        final long _tmpTotalLike;
        _tmpTotalLike = _cursor.getLong(_cursorIndexOfTotalLike);
        final int _tmpPageCount;
        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        final int _tmpChapterCharacterCount;
        _tmpChapterCharacterCount = _cursor.getInt(_cursorIndexOfChapterCharacterCount);
        final Boolean _tmpIsPurchased;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsPurchased)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsPurchased);
        }
        if (_tmp_4 == null) {
          _tmpIsPurchased = null;
        } else {
          _tmpIsPurchased = _tmp_4 != 0;
        }
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final int _tmpKeyPrice;
        _tmpKeyPrice = _cursor.getInt(_cursorIndexOfKeyPrice);
        final int _tmpEarlyAccessPeriodDay;
        _tmpEarlyAccessPeriodDay = _cursor.getInt(_cursorIndexOfEarlyAccessPeriodDay);
        final String _tmpEffectiveDate;
        if (_cursor.isNull(_cursorIndexOfEffectiveDate)) {
          _tmpEffectiveDate = null;
        } else {
          _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        }
        final int _tmpCoinPrice;
        _tmpCoinPrice = _cursor.getInt(_cursorIndexOfCoinPrice);
        final Boolean _tmpIsSelectedCoinOnly;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSelectedCoinOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelectedCoinOnly);
        }
        if (_tmp_5 == null) {
          _tmpIsSelectedCoinOnly = null;
        } else {
          _tmpIsSelectedCoinOnly = _tmp_5 != 0;
        }
        final String _tmpEarlyAccessEndDateUtc;
        if (_cursor.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
          _tmpEarlyAccessEndDateUtc = null;
        } else {
          _tmpEarlyAccessEndDateUtc = _cursor.getString(_cursorIndexOfEarlyAccessEndDateUtc);
        }
        final String _tmpPriceFlag;
        if (_cursor.isNull(_cursorIndexOfPriceFlag)) {
          _tmpPriceFlag = null;
        } else {
          _tmpPriceFlag = _cursor.getString(_cursorIndexOfPriceFlag);
        }
        _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // As in the other blocking reads, the query goes back to the pool as soon as the list is
      // built.
      _statement.release();
    }
  }

  @Override
  public int getTotalOfflineChapterFromStoryId(final String storyId) {
    // COUNT() with no argument counts rows. Example: three rows with isCompleteDownload 1, 0 and
    // NULL give a count of 1.
    final String _sql = "SELECT COUNT() FROM chapter_offline WHERE storyId IN (?) AND isCompleteDownload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always returns one row, so the 0 fallback is reached only if the cursor
      // has no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getTotalOfflineChapterFromStoryIdLiveData(final String storyId) {
    final String _sql = "SELECT COUNT() FROM chapter_offline WHERE storyId IN (?) AND isCompleteDownload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"chapter_offline"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT never produces NULL, but the cell is still checked before unboxing, so the
            // LiveData value is an Integer that may be null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // With no row the LiveData receives null, not 0, unlike the blocking count, which
            // falls back to 0.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // As with the other LiveData, the query stays bound for reruns and goes back to the pool
        // only when the callable is finalized.
        _statement.release();
      }
    });
  }

  // Returns an empty list: no type converters are needed, since every field here maps directly to
  // a text or integer column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
