/*
 * Stores, removes and reads offline comic chapter rows in the chapter_comic_offline table through
 * a Room database, mapping each row to and from DbComicChapterReaderInfo. Writes go through
 * prepared adapters and shared statements built once in the constructor, and each write runs
 * inside its own transaction that commits only if the statement finishes without throwing. Reads
 * bind a pooled query, walk a cursor and rebuild entities one column at a time, storing nullable
 * Booleans as 1, 0 or NULL. Two reads return LiveData that re-runs the query whenever the table
 * changes, and those keep their bound query until the callback object is finalized.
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
 * Implements DbChapterReaderComicDao against a single RoomDatabase. Every blocking method here
 * must run off a suspending transaction. The column order listed in the insert SQL, the bind
 * positions and the cursor column names all describe the same 27 columns, so adding or renaming a
 * column means changing all three places in step.
 */
public final class DbChapterReaderComicDao_Impl implements DbChapterReaderComicDao {
  /**
   * Database that every statement, cursor and transaction in this class goes through. It is passed
   * to each adapter and shared statement so they can compile and reuse their SQL against it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter used by insertOne and insertAll. Its INSERT OR REPLACE statement overwrites a
   * row that clashes on a unique key such as id instead of failing.
   */
  private final EntityInsertionAdapter<DbComicChapterReaderInfo> __insertionAdapterOfDbComicChapterReaderInfo;

  /**
   * Insert adapter used only by insertAllIgnore. Its INSERT OR IGNORE statement skips any incoming
   * row that clashes with an existing key, so stored rows keep their current values.
   */
  private final EntityInsertionAdapter<DbComicChapterReaderInfo> __insertionAdapterOfDbComicChapterReaderInfo_1;

  /**
   * Delete adapter that removes one entity by its id column. The delete method hands it the whole
   * entity, but only the id is read from it.
   */
  private final EntityDeletionOrUpdateAdapter<DbComicChapterReaderInfo> __deletionAdapterOfDbComicChapterReaderInfo;

  /**
   * Reusable compiled statement that deletes every row of one story. It is acquired and released
   * around each call to deleteAllByStoryId so the compiled SQL can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByStoryId;

  /**
   * Reusable compiled statement that deletes rows whose id equals the bound value. It serves
   * deleteByChapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChapter;

  /**
   * Builds all adapters and shared statements up front. Each one compiles its SQL lazily on first
   * use, so construction does not touch the database file itself.
   */
  public DbChapterReaderComicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbComicChapterReaderInfo = new EntityInsertionAdapter<DbComicChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // Names all 27 columns in a fixed order. The bind method below must fill placeholder 1
        // with id, placeholder 2 with title and so on up to 27 with priceFlag, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `chapter_comic_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the 27 placeholders. Reference-typed fields are checked for null
      // and bound as NULL, while primitive fields such as totalView are bound directly because
      // they cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbComicChapterReaderInfo value) {
        // The id is bound as NULL when absent. On REPLACE, a NULL key does not clash with other
        // rows in a plain unique constraint, so such rows are not overwritten by later inserts.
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
        // chapterType is a nullable Integer, so it is widened to long for bindLong only when
        // present. A missing value is stored as NULL, not as 0, and reads back as null.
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
        // SQLite has no boolean type, so the nullable Boolean is turned into 1, 0 or NULL first.
        // For example, isLocked true stores 1, false stores 0 and null stores NULL, and reading
        // treats any nonzero value as true.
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
        // statusDownloadContent is stored as a nullable integer. The status queries later compare
        // it with IS NOT, which treats NULL as a distinct value, so keeping NULL here rather than
        // 0 changes which rows those queries return.
        if (value.getStatusDownloadContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatusDownloadContent());
        }
        // These six counters and prices are primitive getters, so they are written as plain longs
        // with no null branch. The int-typed ones widen without loss, and reading brings them back
        // with getInt or getLong to match.
        stmt.bindLong(14, value.getTotalView());
        stmt.bindLong(15, value.getTotalComment());
        stmt.bindLong(16, value.getTotalLike());
        stmt.bindLong(17, value.getPageCount());
        stmt.bindLong(18, value.getChapterCharacterCount());
        // isPurchased uses the same three-way 1, 0 or NULL encoding as the other Boolean columns,
        // so a never-set purchase flag stays distinguishable from false.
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
        stmt.bindLong(20, value.getIndexOrder());
        stmt.bindLong(21, value.getKeyPrice());
        stmt.bindLong(22, value.getEarlyAccessPeriodDay());
        // effectiveDate is kept as text exactly as the entity holds it. No date parsing or
        // conversion happens in this class, so the stored format is whatever the caller supplied.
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
        // priceFlag fills the last placeholder, 27. The VALUES list has exactly 27 question marks,
        // so binding a 28th index would fail at runtime.
        if (value.getPriceFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPriceFlag());
        }
      }
    };
    // Second insertion adapter, identical to the first except for its conflict rule. Keeping both
    // lets callers choose between overwriting stored rows and keeping them.
    this.__insertionAdapterOfDbComicChapterReaderInfo_1 = new EntityInsertionAdapter<DbComicChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // Same column list and order as the REPLACE statement, so the bind body below can be an
        // exact copy. For example, if a row with id X exists and insertAllIgnore receives another
        // X, the stored row stays unchanged and the incoming one is dropped.
        return "INSERT OR IGNORE INTO `chapter_comic_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 27 values in the same order as the REPLACE adapter. Any change to one bind
      // method has to be mirrored here, or the two insert paths would store different data.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbComicChapterReaderInfo value) {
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
        // Same nullable Boolean to 1, 0 or NULL mapping as in the REPLACE adapter, applied to
        // isLocked.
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
        // Primitive counters are bound directly here as well, matching the REPLACE adapter's
        // placeholders 14 to 18.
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
    // Matches rows on id alone. Because the WHERE clause uses equality, an entity whose id is null
    // binds NULL, and NULL = NULL is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfDbComicChapterReaderInfo = new EntityDeletionOrUpdateAdapter<DbComicChapterReaderInfo>(__db) {
      @Override
      public String createQuery() {
        // One placeholder only, so bind fills index 1 and ignores every other field of the entity.
        return "DELETE FROM `chapter_comic_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbComicChapterReaderInfo value) {
        // A null id still binds, as NULL, which makes the delete match no rows rather than throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The IN list has a single placeholder, so it behaves like storyId = ? and matches exactly one
    // story per call. Binding NULL matches no rows, because NULL IN (NULL) is not true in SQL.
    this.__preparedStmtOfDeleteAllByStoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM chapter_comic_offline WHERE storyId IN (?)";
        return _query;
      }
    };
    // Deletes by the id column with a single bound value. It serves deleteByChapter.
    this.__preparedStmtOfDeleteByChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM chapter_comic_offline WHERE id IN (?)";
        return _query;
      }
    };
  }

  /**
   * Upserts one entity. The transaction makes the insert all-or-nothing, and the REPLACE rule
   * means an existing row with the same key is replaced by this one.
   */
  @Override
  public void insertOne(final DbComicChapterReaderInfo metaChapters) {
    // Throws if called from inside a coroutine-based Room transaction, where a blocking call on
    // this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // Nested calls join an outer transaction if one is open. In that case the write is committed
    // or rolled back together with the caller's work.
    __db.beginTransaction();
    try {
      // Binds and executes the REPLACE statement. Any exception skips setTransactionSuccessful, so
      // endTransaction rolls back.
      __insertionAdapterOfDbComicChapterReaderInfo.insert(metaChapters);
      // Marks the work for commit. It must come after the insert and before endTransaction,
      // otherwise the changes would be discarded.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure paths. It commits if marked successful and otherwise
      // rolls back, and it must always pair with beginTransaction.
      __db.endTransaction();
    }
  }

  /**
   * Upserts a list in one transaction. If the third of five rows throws, the first two are rolled
   * back too. An empty list inserts nothing and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<DbComicChapterReaderInfo> metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for every element, binding and executing it once
      // per entity in list order, so a later duplicate key in the same list replaces an earlier
      // one.
      __insertionAdapterOfDbComicChapterReaderInfo.insert(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list but leaves already stored rows untouched. Rows with a new key are added, and
   * rows whose key already exists are skipped without error.
   */
  @Override
  public void insertAllIgnore(final List<DbComicChapterReaderInfo> metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter. Swapping it for the REPLACE field would silently overwrite data
      // that callers of this method expect to keep.
      __insertionAdapterOfDbComicChapterReaderInfo_1.insert(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the entity's id, inside its own transaction. The number of
   * affected rows returned by handle is discarded, so callers cannot tell whether anything was
   * removed.
   */
  @Override
  public void delete(final DbComicChapterReaderInfo metaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs DELETE ... WHERE id = ? with the entity's id bound at index 1.
      __deletionAdapterOfDbComicChapterReaderInfo.handle(metaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every offline chapter row for one story in a single statement and transaction. Unlike
   * the entity delete, it matches on storyId, so many rows can go at once.
   */
  @Override
  public void deleteAllByStoryId(final String storyId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another thread holds it. It must be
    // released in finally so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByStoryId.acquire();
    int _argIndex = 1;
    // A null storyId binds NULL, which matches no rows, so the call completes and deletes nothing.
    if (storyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyId);
    }
    // The transaction starts after binding. Binding does not touch table data, so only the execute
    // step needs rollback protection.
    __db.beginTransaction();
    try {
      // Runs the bound DELETE. The affected-row count it returns is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, inside finally, so the statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteAllByStoryId.release(_stmt);
    }
  }

  /**
   * Removes the row or rows whose id equals the given value, using the shared delete statement. It
   * follows the same acquire, bind, execute and release order as deleteAllByStoryId.
   */
  @Override
  public void deleteByChapter(final String id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally below. Forgetting the release would make
    // every later call compile a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChapter.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Executes inside the transaction, so a failure rolls back, though a single DELETE is atomic
      // on its own anyway.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse after the transaction has ended.
      __preparedStmtOfDeleteByChapter.release(_stmt);
    }
  }

  /**
   * Loads every stored chapter row of one story, in no guaranteed order because the SQL has no
   * ORDER BY. An unknown or null storyId gives an empty list, never null.
   */
  @Override
  public List<DbComicChapterReaderInfo> getAllFromStoryId(final String storyId) {
    // IN with one placeholder acts as storyId = ?. SELECT * returns all 27 columns, and the loop
    // below reads each one by name.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?);";
    // Borrows a pooled query object sized for one argument. It is returned with release in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes storyId IN (NULL) match nothing, so the method returns an empty list
    // rather than rows with a null storyId.
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Same guard as the writes. This read blocks the calling thread, so it must not run inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it into memory and without a cancellation signal. The
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without any of these 27 columns fails here instead of
      // reading wrong data.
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
      // Pre-sizes the list to the row count so adding every row never regrows the array.
      final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>(_cursor.getCount());
      // Visits rows in cursor order and builds one entity per row. No rows means the loop body
      // never runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        final DbComicChapterReaderInfo _item;
        final String _tmpId;
        // Reference-typed columns check isNull first so SQL NULL becomes Java null instead of a
        // default such as an empty string or 0.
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
        // chapterType is read with getInt and boxed, matching the nullable Integer bound on
        // insert, so NULL stays null.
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
        // Boolean columns are read as nullable ints and then converted: NULL gives null, 0 gives
        // false, and any other value, for example 1 or 5, gives true.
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
        // Primitive columns skip the null check and read straight into long or int, matching the
        // primitive types they were bound from.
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
        // Arguments go in the same 27-column order used by the insert SQL. The constructor call is
        // the only place a row becomes an entity, so its order must match
        // DbComicChapterReaderInfo's constructor.
        _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item);
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the query before the list reaches the caller.
      return _result;
    } finally {
      // Closing the cursor before releasing the query matters: releasing puts the query back in
      // the shared pool while nothing reads from it any more.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the rows of one story whose id is in the given list. Because the SQL text depends on the
   * list size, it is built per call instead of being held in a shared statement. A null list
   * throws when its size is read.
   */
  @Override
  public List<DbComicChapterReaderInfo> getAllFromStoryIdWithTheSameChapterId(final String storyId,
      final List<String> chapterId) {
    // Builds the statement text by hand because the number of id placeholders is known only at
    // call time.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chapter_comic_offline WHERE storyId IN (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND id IN (");
    // The list size decides how many placeholders follow "id IN (". An empty list gives "id IN
    // ()", which SQLite accepts and which matches no rows, so the result is an empty list.
    final int _inputSize = chapterId.size();
    // Appends one "?" per id, separated by commas. For example, a size of 3 gives "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // One slot for storyId plus one per chapter id. For three ids the query is acquired with 4
    // arguments: storyId at index 1 and the ids at indexes 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Chapter ids start right after storyId's slot at index 1, so the counter is set to 2 before
    // the loop.
    _argIndex = 2;
    // Each list element is bound in list order and the index advances by one per element. A null
    // element binds NULL and matches no row, and a duplicate id just repeats a value inside the IN
    // list.
    for (String _item : chapterId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query text and arguments are ready here. From this point the flow is the same as
    // getAllFromStoryId: guard, open cursor, map columns, then close and release.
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
      // Same row-to-entity mapping as getAllFromStoryId. The result order is whatever SQLite
      // returns, not the order of the chapterId list.
      final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbComicChapterReaderInfo _item_1;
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
        // The loop variable is _item_1 because _item is already used by the binding loop above in
        // this method's scope.
        _item_1 = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the variable-size query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the plural name, this takes one id and returns at most one entity: the first matching
   * row, or null when none matches.
   */
  @Override
  public DbComicChapterReaderInfo loadAllByIds(final String id) {
    // The ORDER BY sorts by indexOrder, then by id, so if several rows ever share the id, the one
    // with the lowest indexOrder is picked and ties go to the smaller id.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE id IN (?) order by indexOrder,id  ";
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
      final DbComicChapterReaderInfo _result;
      // Reads only the first row and ignores any rows after it. An empty cursor skips the mapping
      // entirely.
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
        // Builds the entity from the first row with the same column mapping as the list queries.
        _result = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
      } else {
        // No matching row, including a null id, which matches nothing, yields null, so callers
        // must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns observable rows of one story that show any download state, as defined by the WHERE
   * clause below. The query does not run here; it runs when the LiveData gets an active observer
   * and again after each change to chapter_comic_offline.
   */
  @Override
  public LiveData<List<DbComicChapterReaderInfo>> getChapterDownloadStatusLiveData(
      final String storyId) {
    // IS NOT compares NULL as an ordinary value. A row passes if statusDownloadContent is anything
    // but 0, NULL included, or if isCompleteDownload holds any value, 0 included. For example,
    // status 0 with isCompleteDownload NULL is left out, while status 0 with isCompleteDownload 0
    // is kept.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Watches the chapter_comic_offline table through Room's invalidation tracker, so any insert,
    // replace or delete made through this DAO triggers a fresh query. The false argument means the
    // callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chapter_comic_offline"}, false, new Callable<List<DbComicChapterReaderInfo>>() {
      @Override
      public List<DbComicChapterReaderInfo> call() throws Exception {
        // Runs on Room's query executor each time the data is refreshed. It reuses the same bound
        // statement on every run, which is why that statement is not released here.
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
          // Each refresh builds a new list, so observers receive a fresh list rather than a
          // changed old one.
          final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbComicChapterReaderInfo _item;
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
            _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
            _result.add(_item);
          }
          // Only the cursor is closed here. The query stays bound because later refreshes will run
          // it again.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when this callable object is garbage-collected, the only point
      // at which no further refresh can use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows of one story whose statusDownloadContent is neither 0 nor 2, read once
   * without observation.
   */
  @Override
  public List<DbComicChapterReaderInfo> getChapterStatusDownloading(final String storyId) {
    // IS NOT keeps NULL rows: for example, statuses NULL, 1 and 3 are returned, while 0 and 2 are
    // filtered out. Using != instead would drop the NULL rows, because NULL != 0 is not true.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    __db.assertNotSuspendingTransaction();
    // Opens a plain cursor over the filtered rows. The mapping below is the same one used by the
    // other list queries.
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
      final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbComicChapterReaderInfo _item;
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
        _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        _result.add(_item);
      }
      // Returns the mapped list, which may be empty but is never null, before the finally block
      // cleans up.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows of one story whose isCompleteDownload counts as true, and returns 0 when the
   * cursor has no row.
   */
  @Override
  public int getTotalOfflineChapterFromStoryId(final String storyId) {
    // The bare isCompleteDownload condition is true only for nonzero values. For example, rows
    // with 1, 0 and NULL give a count of 1. COUNT() with no argument counts rows, like COUNT(*).
    final String _sql = "SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (?) AND isCompleteDownload";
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
      // An aggregate without GROUP BY always produces one row, so the value is read from column 0
      // of that row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback used only if the cursor unexpectedly has no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getTotalOfflineChapterFromStoryId with the same SQL. It recounts after each
   * change to chapter_comic_offline, so the value follows inserts and deletes made elsewhere in
   * this DAO.
   */
  @Override
  public LiveData<Integer> getTotalOfflineChapterFromStoryIdLiveData(final String storyId) {
    final String _sql = "SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (?) AND isCompleteDownload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Watches only chapter_comic_offline and queries outside a transaction, the same as the list
    // LiveData above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chapter_comic_offline"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is a boxed Integer, so the absence of a row can be reported as null instead
          // of the 0 that the blocking version returns.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT never returns NULL, so in practice the boxed count holds a number, with 0 for
            // an empty story.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Reached only if the cursor has no row. Observers can then receive null and should
            // handle it before unboxing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query outlives each refresh and is returned to the pool only when the callable
      // is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports which type converters this DAO relies on. The list is empty because every column is
   * stored with a built-in type: text, integer, or a Boolean encoded as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
