package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.library.writer.novel.model.BaseSegment;
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class EbookDao_Impl implements EbookDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DraftEbookContentInfo> __insertAdapterOfDraftEbookContentInfo;

  private final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  private final EntityDeleteOrUpdateAdapter<DraftEbookContentInfo> __updateAdapterOfDraftEbookContentInfo;

  public EbookDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDraftEbookContentInfo = new EntityInsertAdapter<DraftEbookContentInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ebook_content` (`id`,`title`,`type`,`coverImage`,`seq`,`updateTime`,`idRef`,`content`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DraftEbookContentInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        if (entity.getCoverImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCoverImage());
        }
        statement.bindLong(5, entity.getSeq());
        statement.bindDouble(6, entity.getUpdateTime());
        if (entity.getStoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStoryId());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
      }
    };
    this.__updateAdapterOfDraftEbookContentInfo = new EntityDeleteOrUpdateAdapter<DraftEbookContentInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ebook_content` SET `id` = ?,`title` = ?,`type` = ?,`coverImage` = ?,`seq` = ?,`updateTime` = ?,`idRef` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DraftEbookContentInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        if (entity.getCoverImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCoverImage());
        }
        statement.bindLong(5, entity.getSeq());
        statement.bindDouble(6, entity.getUpdateTime());
        if (entity.getStoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStoryId());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertEbook(final DraftEbookContentInfo info) {
    if (info == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDraftEbookContentInfo.insert(_connection, info);
      return null;
    });
  }

  @Override
  public void updateEbook(final DraftEbookContentInfo info) {
    if (info == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfDraftEbookContentInfo.handle(_connection, info);
      return null;
    });
  }

  @Override
  public LiveData<DraftEbookContentInfo> getEbookInfoLiveData(final String id) {
    final String _sql = "SELECT * FROM ebook_content where id =?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"ebook_content"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImage");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idRef");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final DraftEbookContentInfo _result;
        if (_stmt.step()) {
          _result = new DraftEbookContentInfo();
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpCoverImage;
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage);
          }
          _result.setCoverImage(_tmpCoverImage);
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          _result.setSeq(_tmpSeq);
          final float _tmpUpdateTime;
          _tmpUpdateTime = (float) (_stmt.getDouble(_columnIndexOfUpdateTime));
          _result.setUpdateTime(_tmpUpdateTime);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final List<? extends BaseSegment> _tmpContent;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _tmpContent = __baseSegmentConverter.stringToObjectList(_tmp);
          _result.setContent(_tmpContent);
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
  public Single<DraftEbookContentInfo> getEbookInfo(final String id) {
    final String _sql = "select * from ebook_content where id =?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImage");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idRef");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final DraftEbookContentInfo _result;
        if (_stmt.step()) {
          _result = new DraftEbookContentInfo();
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpCoverImage;
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage);
          }
          _result.setCoverImage(_tmpCoverImage);
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          _result.setSeq(_tmpSeq);
          final float _tmpUpdateTime;
          _tmpUpdateTime = (float) (_stmt.getDouble(_columnIndexOfUpdateTime));
          _result.setUpdateTime(_tmpUpdateTime);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final List<? extends BaseSegment> _tmpContent;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _tmpContent = __baseSegmentConverter.stringToObjectList(_tmp);
          _result.setContent(_tmpContent);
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
  public Observable<List<DraftEbookContentInfo>> getEbookChapterObservableList(final String id) {
    final String _sql = "SELECT * FROM ebook_content where idRef =? order by updateTime";
    return RxRoom.createObservable(__db, false, new String[] {"ebook_content"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImage");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idRef");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<DraftEbookContentInfo> _result = new ArrayList<DraftEbookContentInfo>();
        while (_stmt.step()) {
          final DraftEbookContentInfo _item;
          _item = new DraftEbookContentInfo();
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpCoverImage;
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage);
          }
          _item.setCoverImage(_tmpCoverImage);
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          _item.setSeq(_tmpSeq);
          final float _tmpUpdateTime;
          _tmpUpdateTime = (float) (_stmt.getDouble(_columnIndexOfUpdateTime));
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          _item.setStoryId(_tmpStoryId);
          final List<? extends BaseSegment> _tmpContent;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _tmpContent = __baseSegmentConverter.stringToObjectList(_tmp);
          _item.setContent(_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<DraftEbookContentInfo>> getEbookChapterSingleList(final String id) {
    final String _sql = "SELECT * FROM ebook_content where idRef =? order by updateTime";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverImage");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idRef");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final List<DraftEbookContentInfo> _result = new ArrayList<DraftEbookContentInfo>();
        while (_stmt.step()) {
          final DraftEbookContentInfo _item;
          _item = new DraftEbookContentInfo();
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpCoverImage;
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage);
          }
          _item.setCoverImage(_tmpCoverImage);
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          _item.setSeq(_tmpSeq);
          final float _tmpUpdateTime;
          _tmpUpdateTime = (float) (_stmt.getDouble(_columnIndexOfUpdateTime));
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          _item.setStoryId(_tmpStoryId);
          final List<? extends BaseSegment> _tmpContent;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _tmpContent = __baseSegmentConverter.stringToObjectList(_tmp);
          _item.setContent(_tmpContent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteEbookInfo(final String id) {
    final String _sql = "DELETE FROM ebook_content WHERE id = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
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
}
