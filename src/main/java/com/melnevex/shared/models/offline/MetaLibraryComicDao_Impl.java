package com.melnevex.shared.models.offline;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.shared.models.converter.ExclusiveTypeConverter;
import com.melnevex.shared.models.enums.ExclusiveType;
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
public final class MetaLibraryComicDao_Impl implements MetaLibraryComicDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MetaLibraryComicOfflineInfo> __insertAdapterOfMetaLibraryComicOfflineInfo;

  private final ExclusiveTypeConverter __exclusiveTypeConverter = new ExclusiveTypeConverter();

  private final EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo> __deleteAdapterOfMetaLibraryComicOfflineInfo;

  private final EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo> __updateAdapterOfMetaLibraryComicOfflineInfo;

  public MetaLibraryComicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMetaLibraryComicOfflineInfo = new EntityInsertAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `library_comic_offline` (`id`,`totalView`,`imageUrl`,`title`,`writerName`,`updatedAt`,`createdAt`,`isEnd`,`isFavorite`,`localCoverPath`,`isNovel`,`isChat`,`isRecommend`,`downloadedAt`,`isNewType`,`isComic`,`exclusiveType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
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
    this.__deleteAdapterOfMetaLibraryComicOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `library_comic_offline` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMetaLibraryComicOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `library_comic_offline` SET `id` = ?,`totalView` = ?,`imageUrl` = ?,`title` = ?,`writerName` = ?,`updatedAt` = ?,`createdAt` = ?,`isEnd` = ?,`isFavorite` = ?,`localCoverPath` = ?,`isNovel` = ?,`isChat` = ?,`isRecommend` = ?,`downloadedAt` = ?,`isNewType` = ?,`isComic` = ?,`exclusiveType` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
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
  public void insertOne(final MetaLibraryComicOfflineInfo... info) {
    if (info == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMetaLibraryComicOfflineInfo.insert(_connection, info);
      return null;
    });
  }

  @Override
  public void delete(final MetaLibraryComicOfflineInfo info) {
    if (info == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfMetaLibraryComicOfflineInfo.handle(_connection, info);
      return null;
    });
  }

  @Override
  public void updateAll(final MetaLibraryComicOfflineInfo info) {
    if (info == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfMetaLibraryComicOfflineInfo.handle(_connection, info);
      return null;
    });
  }

  @Override
  public List<MetaLibraryComicOfflineInfo> getAll() {
    final String _sql = "SELECT * FROM library_comic_offline";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<MetaLibraryComicOfflineInfo> _result = new ArrayList<MetaLibraryComicOfflineInfo>();
        while (_stmt.step()) {
          final MetaLibraryComicOfflineInfo _item;
          _item = __entityStatementConverter_comMelnevexSharedModelsOfflineMetaLibraryComicOfflineInfo(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public MetaLibraryComicOfflineInfo loadAllByIds(final String id) {
    final String _sql = "SELECT *  FROM library_comic_offline WHERE id = (?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final MetaLibraryComicOfflineInfo _result;
        if (_stmt.step()) {
          _result = __entityStatementConverter_comMelnevexSharedModelsOfflineMetaLibraryComicOfflineInfo(_stmt);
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
  public void updateStoryDownloadDateTime(final String storyId, final String downloadDateTime) {
    final String _sql = "UPDATE library_comic_offline SET downloadedAt = (?) WHERE id = (?)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (downloadDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, downloadDateTime);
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

  @Override
  public void delete(final String id) {
    final String _sql = "DELETE FROM  library_comic_offline where id = (?)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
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

  private MetaLibraryComicOfflineInfo __entityStatementConverter_comMelnevexSharedModelsOfflineMetaLibraryComicOfflineInfo(
      @NonNull final SQLiteStatement statement) {
    final MetaLibraryComicOfflineInfo _entity;
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndex(statement, "totalView");
    final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(statement, "imageUrl");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(statement, "title");
    final int _columnIndexOfWriterName = SQLiteStatementUtil.getColumnIndex(statement, "writerName");
    final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(statement, "updatedAt");
    final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(statement, "createdAt");
    final int _columnIndexOfIsEnd = SQLiteStatementUtil.getColumnIndex(statement, "isEnd");
    final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndex(statement, "isFavorite");
    final int _columnIndexOfLocalCoverPath = SQLiteStatementUtil.getColumnIndex(statement, "localCoverPath");
    final int _columnIndexOfIsNovel = SQLiteStatementUtil.getColumnIndex(statement, "isNovel");
    final int _columnIndexOfIsChat = SQLiteStatementUtil.getColumnIndex(statement, "isChat");
    final int _columnIndexOfIsRecommend = SQLiteStatementUtil.getColumnIndex(statement, "isRecommend");
    final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndex(statement, "downloadedAt");
    final int _columnIndexOfIsNewType = SQLiteStatementUtil.getColumnIndex(statement, "isNewType");
    final int _columnIndexOfIsComic = SQLiteStatementUtil.getColumnIndex(statement, "isComic");
    final int _columnIndexOfExclusiveType = SQLiteStatementUtil.getColumnIndex(statement, "exclusiveType");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(statement, "type");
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
    final long _tmpTotalView;
    if (_columnIndexOfTotalView == -1) {
      _tmpTotalView = 0;
    } else {
      _tmpTotalView = statement.getLong(_columnIndexOfTotalView);
    }
    final String _tmpImageUrl;
    if (_columnIndexOfImageUrl == -1) {
      _tmpImageUrl = null;
    } else {
      if (statement.isNull(_columnIndexOfImageUrl)) {
        _tmpImageUrl = null;
      } else {
        _tmpImageUrl = statement.getText(_columnIndexOfImageUrl);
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
    final String _tmpWriterName;
    if (_columnIndexOfWriterName == -1) {
      _tmpWriterName = null;
    } else {
      if (statement.isNull(_columnIndexOfWriterName)) {
        _tmpWriterName = null;
      } else {
        _tmpWriterName = statement.getText(_columnIndexOfWriterName);
      }
    }
    final String _tmpUpdatedAt;
    if (_columnIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = null;
    } else {
      if (statement.isNull(_columnIndexOfUpdatedAt)) {
        _tmpUpdatedAt = null;
      } else {
        _tmpUpdatedAt = statement.getText(_columnIndexOfUpdatedAt);
      }
    }
    final String _tmpCreatedAt;
    if (_columnIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      if (statement.isNull(_columnIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt);
      }
    }
    final boolean _tmpIsEnd;
    if (_columnIndexOfIsEnd == -1) {
      _tmpIsEnd = false;
    } else {
      final int _tmp;
      _tmp = (int) (statement.getLong(_columnIndexOfIsEnd));
      _tmpIsEnd = _tmp != 0;
    }
    final boolean _tmpIsFavorite;
    if (_columnIndexOfIsFavorite == -1) {
      _tmpIsFavorite = false;
    } else {
      final int _tmp_1;
      _tmp_1 = (int) (statement.getLong(_columnIndexOfIsFavorite));
      _tmpIsFavorite = _tmp_1 != 0;
    }
    final String _tmpLocalCoverPath;
    if (_columnIndexOfLocalCoverPath == -1) {
      _tmpLocalCoverPath = null;
    } else {
      if (statement.isNull(_columnIndexOfLocalCoverPath)) {
        _tmpLocalCoverPath = null;
      } else {
        _tmpLocalCoverPath = statement.getText(_columnIndexOfLocalCoverPath);
      }
    }
    final boolean _tmpIsNovel;
    if (_columnIndexOfIsNovel == -1) {
      _tmpIsNovel = false;
    } else {
      final int _tmp_2;
      _tmp_2 = (int) (statement.getLong(_columnIndexOfIsNovel));
      _tmpIsNovel = _tmp_2 != 0;
    }
    final boolean _tmpIsChat;
    if (_columnIndexOfIsChat == -1) {
      _tmpIsChat = false;
    } else {
      final int _tmp_3;
      _tmp_3 = (int) (statement.getLong(_columnIndexOfIsChat));
      _tmpIsChat = _tmp_3 != 0;
    }
    final boolean _tmpIsRecommend;
    if (_columnIndexOfIsRecommend == -1) {
      _tmpIsRecommend = false;
    } else {
      final int _tmp_4;
      _tmp_4 = (int) (statement.getLong(_columnIndexOfIsRecommend));
      _tmpIsRecommend = _tmp_4 != 0;
    }
    final String _tmpDownloadedAt;
    if (_columnIndexOfDownloadedAt == -1) {
      _tmpDownloadedAt = null;
    } else {
      if (statement.isNull(_columnIndexOfDownloadedAt)) {
        _tmpDownloadedAt = null;
      } else {
        _tmpDownloadedAt = statement.getText(_columnIndexOfDownloadedAt);
      }
    }
    final Boolean _tmpIsNewType;
    if (_columnIndexOfIsNewType == -1) {
      _tmpIsNewType = null;
    } else {
      final Integer _tmp_5;
      if (statement.isNull(_columnIndexOfIsNewType)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = (int) (statement.getLong(_columnIndexOfIsNewType));
      }
      _tmpIsNewType = _tmp_5 == null ? null : _tmp_5 != 0;
    }
    final boolean _tmpIsComic;
    if (_columnIndexOfIsComic == -1) {
      _tmpIsComic = false;
    } else {
      final int _tmp_6;
      _tmp_6 = (int) (statement.getLong(_columnIndexOfIsComic));
      _tmpIsComic = _tmp_6 != 0;
    }
    final ExclusiveType _tmpExclusiveType;
    if (_columnIndexOfExclusiveType == -1) {
      _tmpExclusiveType = null;
    } else {
      final int _tmp_7;
      _tmp_7 = (int) (statement.getLong(_columnIndexOfExclusiveType));
      _tmpExclusiveType = __exclusiveTypeConverter.intToExclusiveType(_tmp_7);
    }
    _entity = new MetaLibraryComicOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
    if (_columnIndexOfType != -1) {
      final int _tmpType;
      _tmpType = (int) (statement.getLong(_columnIndexOfType));
      _entity.setType(_tmpType);
    }
    return _entity;
  }
}
