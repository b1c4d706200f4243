package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel;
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

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReviewRepliedDao_Impl implements ReviewRepliedDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ReplyReviewInfoModel> __insertAdapterOfReplyReviewInfoModel;

  public ReviewRepliedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReplyReviewInfoModel = new EntityInsertAdapter<ReplyReviewInfoModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `reply_review_info` (`id`,`replierId`,`replierName`,`replierImageUrl`,`message`,`createdAt`,`updatedAt`,`isMemberDeleted`,`seq`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReplyReviewInfoModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getReplierId());
        if (entity.getReplierName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplierName());
        }
        if (entity.getReplierImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getReplierImageUrl());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMessage());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUpdatedAt());
        }
        final int _tmp = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getSeq());
        final ReviewProfileAssetsModel _tmpProfileAssets = entity.getProfileAssets();
        if (_tmpProfileAssets != null) {
          if (_tmpProfileAssets.getProfileFrameUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpProfileAssets.getProfileFrameUrl());
          }
          if (_tmpProfileAssets.getProfileBadgeUrl() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpProfileAssets.getProfileBadgeUrl());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
  }

  @Override
  public void insertReplyReview(final List<ReplyReviewInfoModel> list) {
    if (list == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfReplyReviewInfoModel.insert(_connection, list);
      return null;
    });
  }

  @Override
  public PagingSource<Integer, ReplyReviewInfoModel> getReplyReview() {
    final String _sql = "SELECT * FROM reply_review";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<ReplyReviewInfoModel>(_rawQuery, __db, "reply_review") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends ReplyReviewInfoModel>> $completion) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            final List<ReplyReviewInfoModel> _result = new ArrayList<ReplyReviewInfoModel>();
            while (_stmt.step()) {
              final ReplyReviewInfoModel _item;
              _item = __entityStatementConverter_comMelnevexSharedModelsReviewDatabaseReplyReviewInfoModel(_stmt);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public void deleteReplyReview() {
    final String _sql = "DELETE FROM reply_review";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  private ReplyReviewInfoModel __entityStatementConverter_comMelnevexSharedModelsReviewDatabaseReplyReviewInfoModel(
      @NonNull final SQLiteStatement statement) {
    final ReplyReviewInfoModel _entity;
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
    final int _columnIndexOfReplierId = SQLiteStatementUtil.getColumnIndex(statement, "replierId");
    final int _columnIndexOfReplierName = SQLiteStatementUtil.getColumnIndex(statement, "replierName");
    final int _columnIndexOfReplierImageUrl = SQLiteStatementUtil.getColumnIndex(statement, "replierImageUrl");
    final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndex(statement, "message");
    final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(statement, "createdAt");
    final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(statement, "updatedAt");
    final int _columnIndexOfIsMemberDeleted = SQLiteStatementUtil.getColumnIndex(statement, "isMemberDeleted");
    final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndex(statement, "seq");
    final int _columnIndexOfProfileFrameUrl = SQLiteStatementUtil.getColumnIndex(statement, "profileFrameUrl");
    final int _columnIndexOfProfileBadgeUrl = SQLiteStatementUtil.getColumnIndex(statement, "profileBadgeUrl");
    final long _tmpId;
    if (_columnIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = statement.getLong(_columnIndexOfId);
    }
    final int _tmpReplierId;
    if (_columnIndexOfReplierId == -1) {
      _tmpReplierId = 0;
    } else {
      _tmpReplierId = (int) (statement.getLong(_columnIndexOfReplierId));
    }
    final String _tmpReplierName;
    if (_columnIndexOfReplierName == -1) {
      _tmpReplierName = null;
    } else {
      if (statement.isNull(_columnIndexOfReplierName)) {
        _tmpReplierName = null;
      } else {
        _tmpReplierName = statement.getText(_columnIndexOfReplierName);
      }
    }
    final String _tmpReplierImageUrl;
    if (_columnIndexOfReplierImageUrl == -1) {
      _tmpReplierImageUrl = null;
    } else {
      if (statement.isNull(_columnIndexOfReplierImageUrl)) {
        _tmpReplierImageUrl = null;
      } else {
        _tmpReplierImageUrl = statement.getText(_columnIndexOfReplierImageUrl);
      }
    }
    final String _tmpMessage;
    if (_columnIndexOfMessage == -1) {
      _tmpMessage = null;
    } else {
      if (statement.isNull(_columnIndexOfMessage)) {
        _tmpMessage = null;
      } else {
        _tmpMessage = statement.getText(_columnIndexOfMessage);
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
    final boolean _tmpIsMemberDeleted;
    if (_columnIndexOfIsMemberDeleted == -1) {
      _tmpIsMemberDeleted = false;
    } else {
      final int _tmp;
      _tmp = (int) (statement.getLong(_columnIndexOfIsMemberDeleted));
      _tmpIsMemberDeleted = _tmp != 0;
    }
    final int _tmpSeq;
    if (_columnIndexOfSeq == -1) {
      _tmpSeq = 0;
    } else {
      _tmpSeq = (int) (statement.getLong(_columnIndexOfSeq));
    }
    final ReviewProfileAssetsModel _tmpProfileAssets;
    if (!((_columnIndexOfProfileFrameUrl == -1 || statement.isNull(_columnIndexOfProfileFrameUrl)) && (_columnIndexOfProfileBadgeUrl == -1 || statement.isNull(_columnIndexOfProfileBadgeUrl)))) {
      final String _tmpProfileFrameUrl;
      if (_columnIndexOfProfileFrameUrl == -1) {
        _tmpProfileFrameUrl = null;
      } else {
        if (statement.isNull(_columnIndexOfProfileFrameUrl)) {
          _tmpProfileFrameUrl = null;
        } else {
          _tmpProfileFrameUrl = statement.getText(_columnIndexOfProfileFrameUrl);
        }
      }
      final String _tmpProfileBadgeUrl;
      if (_columnIndexOfProfileBadgeUrl == -1) {
        _tmpProfileBadgeUrl = null;
      } else {
        if (statement.isNull(_columnIndexOfProfileBadgeUrl)) {
          _tmpProfileBadgeUrl = null;
        } else {
          _tmpProfileBadgeUrl = statement.getText(_columnIndexOfProfileBadgeUrl);
        }
      }
      _tmpProfileAssets = new ReviewProfileAssetsModel(_tmpProfileFrameUrl,_tmpProfileBadgeUrl);
    } else {
      _tmpProfileAssets = null;
    }
    _entity = new ReplyReviewInfoModel(_tmpId,_tmpReplierId,_tmpReplierName,_tmpReplierImageUrl,_tmpMessage,_tmpCreatedAt,_tmpUpdatedAt,_tmpProfileAssets,_tmpIsMemberDeleted,_tmpSeq);
    return _entity;
  }
}
