package com.melnevex.tunwalai.android.offline.model;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.shared.models.converter.ExclusiveTypeConverter;
import com.melnevex.shared.models.enums.ExclusiveType;
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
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
public final class MetaLibraryDao_Impl implements MetaLibraryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MetaLibraryOfflineInfo> __insertAdapterOfMetaLibraryOfflineInfo;

  private final ExclusiveTypeConverter __exclusiveTypeConverter = new ExclusiveTypeConverter();

  private final EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo> __deleteAdapterOfMetaLibraryOfflineInfo;

  private final EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo> __updateAdapterOfMetaLibraryOfflineInfo;

  public MetaLibraryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMetaLibraryOfflineInfo = new EntityInsertAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `library_offline` (`id`,`totalView`,`imageUrl`,`title`,`writerName`,`updatedAt`,`createdAt`,`isEnd`,`isFavorite`,`localCoverPath`,`isNovel`,`isChat`,`isRecommend`,`downloadedAt`,`isNewType`,`isComic`,`exclusiveType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getTotalView());
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getWriterName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWriterName());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAt());
        }
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getLocalCoverPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocalCoverPath());
        }
        final int _tmp_2 = entity.isNovel() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isChat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isRecommend() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadedAt());
        }
        final Integer _tmp_5 = entity.isNewType() == null ? null : (entity.isNewType() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
        final int _tmp_6 = entity.isComic() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final int _tmp_7 = __exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType());
        statement.bindLong(17, _tmp_7);
        statement.bindLong(18, entity.getType());
      }
    };
    this.__deleteAdapterOfMetaLibraryOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `library_offline` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMetaLibraryOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `library_offline` SET `id` = ?,`totalView` = ?,`imageUrl` = ?,`title` = ?,`writerName` = ?,`updatedAt` = ?,`createdAt` = ?,`isEnd` = ?,`isFavorite` = ?,`localCoverPath` = ?,`isNovel` = ?,`isChat` = ?,`isRecommend` = ?,`downloadedAt` = ?,`isNewType` = ?,`isComic` = ?,`exclusiveType` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getTotalView());
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getWriterName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWriterName());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAt());
        }
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getLocalCoverPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocalCoverPath());
        }
        final int _tmp_2 = entity.isNovel() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isChat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isRecommend() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadedAt());
        }
        final Integer _tmp_5 = entity.isNewType() == null ? null : (entity.isNewType() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
        final int _tmp_6 = entity.isComic() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final int _tmp_7 = __exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType());
        statement.bindLong(17, _tmp_7);
        statement.bindLong(18, entity.getType());
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertOne(final MetaLibraryOfflineInfo... metaLibraryOfflineInfo) {
    if (metaLibraryOfflineInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMetaLibraryOfflineInfo.insert(_connection, metaLibraryOfflineInfo);
      return null;
    });
  }

  @Override
  public void delete(final MetaLibraryOfflineInfo metaLibraryOfflineInfo) {
    if (metaLibraryOfflineInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfMetaLibraryOfflineInfo.handle(_connection, metaLibraryOfflineInfo);
      return null;
    });
  }

  @Override
  public void updateAll(final MetaLibraryOfflineInfo metaLibraryOfflineInfo) {
    if (metaLibraryOfflineInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfMetaLibraryOfflineInfo.handle(_connection, metaLibraryOfflineInfo);
      return null;
    });
  }

  @Override
  public MetaLibraryOfflineInfo loadAllByIds(final String userId) {
    final String _sql = "SELECT * FROM library_offline WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLocalCoverPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localCoverPath");
        final int _columnIndexOfIsNovel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNovel");
        final int _columnIndexOfIsChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChat");
        final int _columnIndexOfIsRecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRecommend");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedAt");
        final int _columnIndexOfIsNewType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewType");
        final int _columnIndexOfIsComic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComic");
        final int _columnIndexOfExclusiveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exclusiveType");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final MetaLibraryOfflineInfo _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_columnIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_columnIndexOfWriterName);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final boolean _tmpIsEnd;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEnd));
          _tmpIsEnd = _tmp != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_1 != 0;
          final String _tmpLocalCoverPath;
          if (_stmt.isNull(_columnIndexOfLocalCoverPath)) {
            _tmpLocalCoverPath = null;
          } else {
            _tmpLocalCoverPath = _stmt.getText(_columnIndexOfLocalCoverPath);
          }
          final boolean _tmpIsNovel;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsNovel));
          _tmpIsNovel = _tmp_2 != 0;
          final boolean _tmpIsChat;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChat));
          _tmpIsChat = _tmp_3 != 0;
          final boolean _tmpIsRecommend;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsRecommend));
          _tmpIsRecommend = _tmp_4 != 0;
          final String _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getText(_columnIndexOfDownloadedAt);
          }
          final Boolean _tmpIsNewType;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsNewType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsNewType));
          }
          _tmpIsNewType = _tmp_5 == null ? null : _tmp_5 != 0;
          final boolean _tmpIsComic;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsComic));
          _tmpIsComic = _tmp_6 != 0;
          final ExclusiveType _tmpExclusiveType;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfExclusiveType));
          _tmpExclusiveType = __exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          _result = new MetaLibraryOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _result.setType(_tmpType);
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
  public List<MetaLibraryOfflineInfo> getAll() {
    final String _sql = "SELECT * FROM library_offline";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLocalCoverPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localCoverPath");
        final int _columnIndexOfIsNovel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNovel");
        final int _columnIndexOfIsChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChat");
        final int _columnIndexOfIsRecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRecommend");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedAt");
        final int _columnIndexOfIsNewType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewType");
        final int _columnIndexOfIsComic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComic");
        final int _columnIndexOfExclusiveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exclusiveType");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<MetaLibraryOfflineInfo> _result = new ArrayList<MetaLibraryOfflineInfo>();
        while (_stmt.step()) {
          final MetaLibraryOfflineInfo _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_columnIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_columnIndexOfWriterName);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final boolean _tmpIsEnd;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEnd));
          _tmpIsEnd = _tmp != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_1 != 0;
          final String _tmpLocalCoverPath;
          if (_stmt.isNull(_columnIndexOfLocalCoverPath)) {
            _tmpLocalCoverPath = null;
          } else {
            _tmpLocalCoverPath = _stmt.getText(_columnIndexOfLocalCoverPath);
          }
          final boolean _tmpIsNovel;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsNovel));
          _tmpIsNovel = _tmp_2 != 0;
          final boolean _tmpIsChat;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChat));
          _tmpIsChat = _tmp_3 != 0;
          final boolean _tmpIsRecommend;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsRecommend));
          _tmpIsRecommend = _tmp_4 != 0;
          final String _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getText(_columnIndexOfDownloadedAt);
          }
          final Boolean _tmpIsNewType;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsNewType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsNewType));
          }
          _tmpIsNewType = _tmp_5 == null ? null : _tmp_5 != 0;
          final boolean _tmpIsComic;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsComic));
          _tmpIsComic = _tmp_6 != 0;
          final ExclusiveType _tmpExclusiveType;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfExclusiveType));
          _tmpExclusiveType = __exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          _item = new MetaLibraryOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item.setType(_tmpType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final String storyId) {
    final String _sql = "DELETE FROM library_offline WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateStoryDownloadDateTime(final String storyId, final String dateTime) {
    final String _sql = "UPDATE library_offline SET downloadedAt = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (dateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTime);
        }
        _argIndex = 2;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        _stmt.step();
        return null;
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
