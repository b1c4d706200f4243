package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.tunwalai.android.database.converters.ComicChapterImageTypeConverter;
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity;
import com.melnevex.tunwalai.android.database.model.ComicChapterImage;
import java.lang.Class;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ComicDao_Impl implements ComicDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ComicChapterEntity> __insertAdapterOfComicChapterEntity;

  private final ComicChapterImageTypeConverter __comicChapterImageTypeConverter = new ComicChapterImageTypeConverter();

  public ComicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfComicChapterEntity = new EntityInsertAdapter<ComicChapterEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `comic_chapter_info` (`id`,`storyId`,`title`,`writerNote`,`coinPrice`,`isCoinOnly`,`earlyAccessPeriod`,`earlyAccessEndDateUtc`,`updatedDate`,`status`,`imageList`,`isOnline`,`deletedList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicChapterEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStoryId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getWriterNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWriterNote());
        }
        statement.bindLong(5, entity.getCoinPrice());
        final int _tmp = entity.isCoinOnly() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getEarlyAccessPeriod());
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEarlyAccessEndDateUtc());
        }
        if (entity.getUpdatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedDate());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getStatus());
        }
        final String _tmp_1 = __comicChapterImageTypeConverter.listToString(entity.getImageList());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_1);
        }
        final int _tmp_2 = entity.isOnline() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final String _tmp_3 = __comicChapterImageTypeConverter.listToString(entity.getDeletedList());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_3);
        }
      }
    };
  }

  @Override
  public void insertComicChapterData(final ComicChapterEntity chapter) {
    if (chapter == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfComicChapterEntity.insert(_connection, chapter);
      return null;
    });
  }

  @Override
  public Flow<List<ComicChapterEntity>> getComicList(final String storyId) {
    final String _sql = "select * from comic_chapter where rawStoryId =?";
    return FlowUtil.createFlow(__db, false, new String[] {"comic_chapter"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final List<ComicChapterEntity> _result = new ArrayList<ComicChapterEntity>();
        while (_stmt.step()) {
          final ComicChapterEntity _item;
          _item = __entityStatementConverter_comMelnevexTunwalaiAndroidDatabaseModelComicChapterEntity(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getComicListAsync(final String storyId,
      final Continuation<? super List<ComicChapterEntity>> $completion) {
    final String _sql = "select * from comic_chapter where rawStoryId =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final List<ComicChapterEntity> _result = new ArrayList<ComicChapterEntity>();
        while (_stmt.step()) {
          final ComicChapterEntity _item;
          _item = __entityStatementConverter_comMelnevexTunwalaiAndroidDatabaseModelComicChapterEntity(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public ComicChapterEntity getComicChapter(final String storyId) {
    final String _sql = "select * from comic_chapter where rawStoryId =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final ComicChapterEntity _result;
        if (_stmt.step()) {
          _result = __entityStatementConverter_comMelnevexTunwalaiAndroidDatabaseModelComicChapterEntity(_stmt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getStoryLocalDraftCount(final int rawStoryId) {
    final String _sql = "SELECT COUNT(c.id) FROM comic_chapter as c INNER JOIN comic_story as s ON c.parentId=s.id where s.rawStoryId =? and c.isPublish =0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rawStoryId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteComicChapter(final String storyId) {
    final String _sql = "DELETE FROM comic_chapter where rawStoryId =?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private ComicChapterEntity __entityStatementConverter_comMelnevexTunwalaiAndroidDatabaseModelComicChapterEntity(
      @NonNull final SQLiteStatement statement) {
    final ComicChapterEntity _entity;
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(statement, "title");
    final int _columnIndexOfWriterNote = SQLiteStatementUtil.getColumnIndex(statement, "writerNote");
    final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndex(statement, "coinPrice");
    final int _columnIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndex(statement, "isCoinOnly");
    final int _columnIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndex(statement, "earlyAccessPeriod");
    final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndex(statement, "earlyAccessEndDateUtc");
    final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndex(statement, "updatedDate");
    final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndex(statement, "status");
    final int _columnIndexOfImageList = SQLiteStatementUtil.getColumnIndex(statement, "imageList");
    final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndex(statement, "isOnline");
    final int _columnIndexOfDeletedList = SQLiteStatementUtil.getColumnIndex(statement, "deletedList");
    final String _tmpId;
    if (_columnIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (statement.isNull(_columnIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = statement.getText(_columnIndexOfId);
      }
    }
    final String _tmpStoryId;
    if (_columnIndexOfStoryId == -1) {
      _tmpStoryId = null;
    } else {
      if (statement.isNull(_columnIndexOfStoryId)) {
        _tmpStoryId = null;
      } else {
        _tmpStoryId = statement.getText(_columnIndexOfStoryId);
      }
    }
    final String _tmpTitle;
    if (_columnIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (statement.isNull(_columnIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = statement.getText(_columnIndexOfTitle);
      }
    }
    final String _tmpWriterNote;
    if (_columnIndexOfWriterNote == -1) {
      _tmpWriterNote = null;
    } else {
      if (statement.isNull(_columnIndexOfWriterNote)) {
        _tmpWriterNote = null;
      } else {
        _tmpWriterNote = statement.getText(_columnIndexOfWriterNote);
      }
    }
    final int _tmpCoinPrice;
    if (_columnIndexOfCoinPrice == -1) {
      _tmpCoinPrice = 0;
    } else {
      _tmpCoinPrice = (int) (statement.getLong(_columnIndexOfCoinPrice));
    }
    final boolean _tmpIsCoinOnly;
    if (_columnIndexOfIsCoinOnly == -1) {
      _tmpIsCoinOnly = false;
    } else {
      final int _tmp;
      _tmp = (int) (statement.getLong(_columnIndexOfIsCoinOnly));
      _tmpIsCoinOnly = _tmp != 0;
    }
    final int _tmpEarlyAccessPeriod;
    if (_columnIndexOfEarlyAccessPeriod == -1) {
      _tmpEarlyAccessPeriod = 0;
    } else {
      _tmpEarlyAccessPeriod = (int) (statement.getLong(_columnIndexOfEarlyAccessPeriod));
    }
    final String _tmpEarlyAccessEndDateUtc;
    if (_columnIndexOfEarlyAccessEndDateUtc == -1) {
      _tmpEarlyAccessEndDateUtc = null;
    } else {
      if (statement.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
        _tmpEarlyAccessEndDateUtc = null;
      } else {
        _tmpEarlyAccessEndDateUtc = statement.getText(_columnIndexOfEarlyAccessEndDateUtc);
      }
    }
    final String _tmpUpdatedDate;
    if (_columnIndexOfUpdatedDate == -1) {
      _tmpUpdatedDate = null;
    } else {
      if (statement.isNull(_columnIndexOfUpdatedDate)) {
        _tmpUpdatedDate = null;
      } else {
        _tmpUpdatedDate = statement.getText(_columnIndexOfUpdatedDate);
      }
    }
    final Integer _tmpStatus;
    if (_columnIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (statement.isNull(_columnIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = (int) (statement.getLong(_columnIndexOfStatus));
      }
    }
    final List<ComicChapterImage> _tmpImageList;
    if (_columnIndexOfImageList == -1) {
      _tmpImageList = null;
    } else {
      final String _tmp_1;
      if (statement.isNull(_columnIndexOfImageList)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = statement.getText(_columnIndexOfImageList);
      }
      _tmpImageList = __comicChapterImageTypeConverter.stringToList(_tmp_1);
    }
    final boolean _tmpIsOnline;
    if (_columnIndexOfIsOnline == -1) {
      _tmpIsOnline = false;
    } else {
      final int _tmp_2;
      _tmp_2 = (int) (statement.getLong(_columnIndexOfIsOnline));
      _tmpIsOnline = _tmp_2 != 0;
    }
    final List<ComicChapterImage> _tmpDeletedList;
    if (_columnIndexOfDeletedList == -1) {
      _tmpDeletedList = null;
    } else {
      final String _tmp_3;
      if (statement.isNull(_columnIndexOfDeletedList)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = statement.getText(_columnIndexOfDeletedList);
      }
      _tmpDeletedList = __comicChapterImageTypeConverter.stringToList(_tmp_3);
    }
    _entity = new ComicChapterEntity(_tmpId,_tmpStoryId,_tmpTitle,_tmpWriterNote,_tmpCoinPrice,_tmpIsCoinOnly,_tmpEarlyAccessPeriod,_tmpEarlyAccessEndDateUtc,_tmpUpdatedDate,_tmpStatus,_tmpImageList,_tmpIsOnline,_tmpDeletedList);
    return _entity;
  }
}
