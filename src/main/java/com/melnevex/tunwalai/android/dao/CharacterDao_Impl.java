/*
 * Implements CharacterDao on a RoomDatabase for the character_info table, keyed by senderId. The
 * constructor builds three statement objects once and reuses them: an insert-or-replace adapter,
 * an update-or-replace adapter and a delete-all statement. addNewCharacters writes a batch inside
 * one transaction. getAllCharactersLiveData returns a LiveData that reruns its story query
 * whenever a write invalidates the table, mapping each row to a CharacterChat.
 */
package com.melnevex.tunwalai.android.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnevex.shared.models.services.model.CharacterChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CharacterDao_Impl implements CharacterDao {
  // Database that every statement and query here runs against.
  public final RoomDatabase __db;
  
  // Insert adapter; a row with an existing senderId is replaced rather than raising a conflict.
  public final EntityInsertionAdapter<CharacterChat> __insertionAdapterOfCharacterChat;
  
  public final EntityDeletionOrUpdateAdapter<CharacterChat> __updateAdapterOfCharacterChat;
  
  // Backs a delete of every row in character_info.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public CharacterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCharacterChat = new EntityInsertionAdapter<CharacterChat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `character_info` (`senderId`,`name`,`description`,`image_url`,`align`,`temp_url`,`local_image_path`,`story_id`) VALUES (?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, CharacterChat value) {
        stmt.bindLong(1, value.getSenderId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getAlign() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlign());
        }
        if (value.getTempUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempUrl());
        }
        if (value.getLocalImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalImagePath());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStoryId());
        }
      }
    };
    this.__updateAdapterOfCharacterChat = new EntityDeletionOrUpdateAdapter<CharacterChat>(__db) {
      @Override
      public String createQuery() {
        // The senderId goes in both SET and WHERE, so the row is matched by the senderId the
        // object already carries.
        return "UPDATE OR REPLACE `character_info` SET `senderId` = ?,`name` = ?,`description` = ?,`image_url` = ?,`align` = ?,`temp_url` = ?,`local_image_path` = ?,`story_id` = ? WHERE `senderId` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, CharacterChat value) {
        // Uses the same column bindings as the insert adapter.
        stmt.bindLong(1, value.getSenderId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getAlign() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlign());
        }
        if (value.getTempUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempUrl());
        }
        if (value.getLocalImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalImagePath());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStoryId());
        }
        // Placeholder 9 feeds the WHERE clause, so each object updates only the row with its own
        // senderId.
        stmt.bindLong(9, value.getSenderId());
      }
    };
    // Compiled once and reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM character_info";
        return _query;
      }
    };
  }
  
  @Override
  public void addNewCharacters(final List<CharacterChat> characters) {
    // Guards against running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back all rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCharacterChat.insert(characters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public LiveData<List<CharacterChat>> getAllCharactersLiveData(final String storyId) {
    final String _sql = "SELECT * FROM character_info WHERE story_id = ?";
    // The query object comes from a shared pool with one argument slot; finalize below returns it,
    // not each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null storyId binds NULL, and story_id = NULL is never true in SQL, so the list is then
    // always empty.
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyId);
    }
    // Observes only character_info; false means the query does not run in a transaction. Each
    // invalidation runs call again on a background executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"character_info"}, false, new Callable<List<CharacterChat>>() {
      @Override
      public List<CharacterChat> call() throws Exception {
        // false returns the cursor directly rather than copying it into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
          final int _cursorIndexOfTempUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_url");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_image_path");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          // Sized to the row count; zero rows give an empty list, never null.
          final List<CharacterChat> _result = new ArrayList<CharacterChat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CharacterChat _item;
            // One new CharacterChat is built per row and filled through setters.
            _item = new CharacterChat();
            final long _tmpSenderId;
            // senderId is read without a null check, unlike the string columns below.
            _tmpSenderId = _cursor.getLong(_cursorIndexOfSenderId);
            _item.setSenderId(_tmpSenderId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpAlign;
            if (_cursor.isNull(_cursorIndexOfAlign)) {
              _tmpAlign = null;
            } else {
              _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
            }
            _item.setAlign(_tmpAlign);
            final String _tmpTempUrl;
            if (_cursor.isNull(_cursorIndexOfTempUrl)) {
              _tmpTempUrl = null;
            } else {
              _tmpTempUrl = _cursor.getString(_cursorIndexOfTempUrl);
            }
            _item.setTempUrl(_tmpTempUrl);
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            _item.setLocalImagePath(_tmpLocalImagePath);
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            _item.setStoryId(_tmpStoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }
      
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
  
  // No type converters are needed, since every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
