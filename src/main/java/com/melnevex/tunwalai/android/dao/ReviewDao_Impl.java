package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel;
import com.melnevex.shared.models.review.database.LikedReviewInfoModel;
import com.melnevex.shared.models.review.database.MyReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewCountModel;
import com.melnevex.shared.models.review.database.ReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel;
import com.melnevex.shared.models.review.database.ReviewStatInfoModel;
import com.melnevex.tunwalai.android.converter.IntListConverter;
import com.melnevex.tunwalai.android.database.converters.LikedReviewInfoConverter;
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReviewDao_Impl implements ReviewDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<LikedReviewInfoModel> __insertAdapterOfLikedReviewInfoModel;

  private final EntityInsertAdapter<ReviewInfoModel> __insertAdapterOfReviewInfoModel;

  private final IntListConverter __intListConverter = new IntListConverter();

  private final EntityInsertAdapter<ReviewCountModel> __insertAdapterOfReviewCountModel;

  private final EntityInsertAdapter<ReviewStatInfoModel> __insertAdapterOfReviewStatInfoModel;

  private final EntityInsertAdapter<MyReviewInfoModel> __insertAdapterOfMyReviewInfoModel;

  private final LikedReviewInfoConverter __likedReviewInfoConverter = new LikedReviewInfoConverter();

  public ReviewDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLikedReviewInfoModel = new EntityInsertAdapter<LikedReviewInfoModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `liked_review_info` (`likedReviewId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LikedReviewInfoModel entity) {
        if (entity.getReviewId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getReviewId());
        }
      }
    };
    this.__insertAdapterOfReviewInfoModel = new EntityInsertAdapter<ReviewInfoModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `review_info` (`id`,`name`,`description`,`rating`,`tags`,`isSpoil`,`memberId`,`createdAt`,`updatedAt`,`imageUrl`,`isMemberDeleted`,`isExpanded`,`seq`,`ebookId`,`replyReviewCount`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewInfoModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        statement.bindDouble(4, entity.getRating());
        final String _tmp = __intListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final int _tmp_1 = entity.isSpoil() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getMemberId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedAt());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getImageUrl());
        }
        final int _tmp_2 = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isShowSpoilContent() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.getSeq());
        statement.bindLong(14, entity.getEbookId());
        statement.bindLong(15, entity.getReplyReviewCount());
        final ReviewProfileAssetsModel _tmpProfileAssets = entity.getProfileAssets();
        if (_tmpProfileAssets != null) {
          if (_tmpProfileAssets.getProfileFrameUrl() == null) {
            statement.bindNull(16);
          } else {
            statement.bindText(16, _tmpProfileAssets.getProfileFrameUrl());
          }
          if (_tmpProfileAssets.getProfileBadgeUrl() == null) {
            statement.bindNull(17);
          } else {
            statement.bindText(17, _tmpProfileAssets.getProfileBadgeUrl());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    this.__insertAdapterOfReviewCountModel = new EntityInsertAdapter<ReviewCountModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `review_count` (`count`,`rawStoryId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewCountModel entity) {
        statement.bindLong(1, entity.getCount());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__insertAdapterOfReviewStatInfoModel = new EntityInsertAdapter<ReviewStatInfoModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `review_stat_info` (`rawEBookId`,`replyCount`,`likeCount`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewStatInfoModel entity) {
        statement.bindLong(1, entity.getReviewId());
        statement.bindLong(2, entity.getReplyCount());
        statement.bindLong(3, entity.getLikeCount());
      }
    };
    this.__insertAdapterOfMyReviewInfoModel = new EntityInsertAdapter<MyReviewInfoModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `my_review_info` (`id`,`name`,`description`,`rating`,`tags`,`isSpoil`,`memberId`,`createdAt`,`updatedAt`,`imageUrl`,`isMemberDeleted`,`allowShowSpoiledContent`,`seq`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MyReviewInfoModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        statement.bindDouble(4, entity.getRating());
        final String _tmp = __intListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final int _tmp_1 = entity.isSpoil() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getMemberId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedAt());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getImageUrl());
        }
        final int _tmp_2 = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isShowSpoilContent() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.getSeq());
        final ReviewProfileAssetsModel _tmpProfileAssets = entity.getProfileAssets();
        if (_tmpProfileAssets != null) {
          if (_tmpProfileAssets.getProfileFrameUrl() == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, _tmpProfileAssets.getProfileFrameUrl());
          }
          if (_tmpProfileAssets.getProfileBadgeUrl() == null) {
            statement.bindNull(15);
          } else {
            statement.bindText(15, _tmpProfileAssets.getProfileBadgeUrl());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
  }

  @Override
  public void insertLiked(final LikedReviewInfoModel list) {
    if (list == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLikedReviewInfoModel.insert(_connection, list);
      return null;
    });
  }

  @Override
  public void insertAllLiked(final List<LikedReviewInfoModel> list) {
    if (list == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLikedReviewInfoModel.insert(_connection, list);
      return null;
    });
  }

  @Override
  public Object insertAllReview(final List<ReviewInfoModel> list,
      final Continuation<? super Unit> $completion) {
    if (list == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewInfoModel.insert(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertReview(final ReviewInfoModel review,
      final Continuation<? super Unit> $completion) {
    if (review == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewInfoModel.insert(_connection, review);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertReviewCount(final ReviewCountModel model,
      final Continuation<? super Unit> $completion) {
    if (model == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewCountModel.insert(_connection, model);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertAllStatInfo(final List<ReviewStatInfoModel> list,
      final Continuation<? super Unit> $completion) {
    if (list == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewStatInfoModel.insert(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void insertMyReview(final MyReviewInfoModel model) {
    if (model == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMyReviewInfoModel.insert(_connection, model);
      return null;
    });
  }

  @Override
  public Flow<Integer> getReviewCount() {
    final String _sql = "SELECT count(rawStoryId) FROM review_count";
    return FlowUtil.createFlow(__db, false, new String[] {"review_count"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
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
  public PagingSource<Integer, ReviewInfoDisplayedModel> getAllReview() {
    final String _sql = "SELECT * FROM review_info INNER JOIN review_stat_info ON review_info.ebookId=review_stat_info.rawEBookId";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<ReviewInfoDisplayedModel>(_rawQuery, __db, "review_info", "review_stat_info") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends ReviewInfoDisplayedModel>> $completion) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
            final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndex(_stmt, "rating");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndex(_stmt, "tags");
            final int _columnIndexOfIsSpoil = SQLiteStatementUtil.getColumnIndex(_stmt, "isSpoil");
            final int _columnIndexOfMemberId = SQLiteStatementUtil.getColumnIndex(_stmt, "memberId");
            final int _columnIndexOfLikeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "likeCount");
            final int _columnIndexOfReplyCount = SQLiteStatementUtil.getColumnIndex(_stmt, "replyCount");
            final int _columnIndexOfProfileFrameUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileFrameUrl");
            final int _columnIndexOfProfileBadgeUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileBadgeUrl");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updatedAt");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "imageUrl");
            final int _columnIndexOfIsMemberDeleted = SQLiteStatementUtil.getColumnIndex(_stmt, "isMemberDeleted");
            final int _columnIndexOfIsShowSpoilContent = SQLiteStatementUtil.getColumnIndex(_stmt, "isExpanded");
            final int _columnIndexOfIsLiked = SQLiteStatementUtil.getColumnIndex(_stmt, "isLiked");
            final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndex(_stmt, "seq");
            final List<ReviewInfoDisplayedModel> _result = new ArrayList<ReviewInfoDisplayedModel>();
            while (_stmt.step()) {
              final ReviewInfoDisplayedModel _item;
              final long _tmpId;
              if (_columnIndexOfId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _stmt.getLong(_columnIndexOfId);
              }
              final String _tmpName;
              if (_columnIndexOfName == -1) {
                _tmpName = null;
              } else {
                if (_stmt.isNull(_columnIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _stmt.getText(_columnIndexOfName);
                }
              }
              final String _tmpDescription;
              if (_columnIndexOfDescription == -1) {
                _tmpDescription = null;
              } else {
                if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
              }
              final float _tmpRating;
              if (_columnIndexOfRating == -1) {
                _tmpRating = 0f;
              } else {
                _tmpRating = (float) (_stmt.getDouble(_columnIndexOfRating));
              }
              final List<Integer> _tmpTags;
              if (_columnIndexOfTags == -1) {
                _tmpTags = null;
              } else {
                final String _tmp;
                if (_stmt.isNull(_columnIndexOfTags)) {
                  _tmp = null;
                } else {
                  _tmp = _stmt.getText(_columnIndexOfTags);
                }
                _tmpTags = __intListConverter.stringToList(_tmp);
              }
              final boolean _tmpIsSpoil;
              if (_columnIndexOfIsSpoil == -1) {
                _tmpIsSpoil = false;
              } else {
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSpoil));
                _tmpIsSpoil = _tmp_1 != 0;
              }
              final long _tmpMemberId;
              if (_columnIndexOfMemberId == -1) {
                _tmpMemberId = 0;
              } else {
                _tmpMemberId = _stmt.getLong(_columnIndexOfMemberId);
              }
              final Integer _tmpLikeCount;
              if (_columnIndexOfLikeCount == -1) {
                _tmpLikeCount = null;
              } else {
                if (_stmt.isNull(_columnIndexOfLikeCount)) {
                  _tmpLikeCount = null;
                } else {
                  _tmpLikeCount = (int) (_stmt.getLong(_columnIndexOfLikeCount));
                }
              }
              final Integer _tmpReplyCount;
              if (_columnIndexOfReplyCount == -1) {
                _tmpReplyCount = null;
              } else {
                if (_stmt.isNull(_columnIndexOfReplyCount)) {
                  _tmpReplyCount = null;
                } else {
                  _tmpReplyCount = (int) (_stmt.getLong(_columnIndexOfReplyCount));
                }
              }
              final String _tmpProfileFrameUrl;
              if (_columnIndexOfProfileFrameUrl == -1) {
                _tmpProfileFrameUrl = null;
              } else {
                if (_stmt.isNull(_columnIndexOfProfileFrameUrl)) {
                  _tmpProfileFrameUrl = null;
                } else {
                  _tmpProfileFrameUrl = _stmt.getText(_columnIndexOfProfileFrameUrl);
                }
              }
              final String _tmpProfileBadgeUrl;
              if (_columnIndexOfProfileBadgeUrl == -1) {
                _tmpProfileBadgeUrl = null;
              } else {
                if (_stmt.isNull(_columnIndexOfProfileBadgeUrl)) {
                  _tmpProfileBadgeUrl = null;
                } else {
                  _tmpProfileBadgeUrl = _stmt.getText(_columnIndexOfProfileBadgeUrl);
                }
              }
              final String _tmpCreatedAt;
              if (_columnIndexOfCreatedAt == -1) {
                _tmpCreatedAt = null;
              } else {
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                }
              }
              final String _tmpUpdatedAt;
              if (_columnIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                }
              }
              final String _tmpImageUrl;
              if (_columnIndexOfImageUrl == -1) {
                _tmpImageUrl = null;
              } else {
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
              }
              final boolean _tmpIsMemberDeleted;
              if (_columnIndexOfIsMemberDeleted == -1) {
                _tmpIsMemberDeleted = false;
              } else {
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsMemberDeleted));
                _tmpIsMemberDeleted = _tmp_2 != 0;
              }
              final boolean _tmpIsShowSpoilContent;
              if (_columnIndexOfIsShowSpoilContent == -1) {
                _tmpIsShowSpoilContent = false;
              } else {
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsShowSpoilContent));
                _tmpIsShowSpoilContent = _tmp_3 != 0;
              }
              final boolean _tmpIsLiked;
              if (_columnIndexOfIsLiked == -1) {
                _tmpIsLiked = false;
              } else {
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLiked));
                _tmpIsLiked = _tmp_4 != 0;
              }
              final int _tmpSeq;
              if (_columnIndexOfSeq == -1) {
                _tmpSeq = 0;
              } else {
                _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
              }
              _item = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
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
  public Flow<ReviewInfoDisplayedModel> getMyReview() {
    final String _sql = "SELECT * FROM my_review";
    return FlowUtil.createFlow(__db, false, new String[] {"my_review"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
        final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndex(_stmt, "rating");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndex(_stmt, "tags");
        final int _columnIndexOfIsSpoil = SQLiteStatementUtil.getColumnIndex(_stmt, "isSpoil");
        final int _columnIndexOfMemberId = SQLiteStatementUtil.getColumnIndex(_stmt, "memberId");
        final int _columnIndexOfLikeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "likeCount");
        final int _columnIndexOfReplyCount = SQLiteStatementUtil.getColumnIndex(_stmt, "replyCount");
        final int _columnIndexOfProfileFrameUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileFrameUrl");
        final int _columnIndexOfProfileBadgeUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileBadgeUrl");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updatedAt");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "imageUrl");
        final int _columnIndexOfIsMemberDeleted = SQLiteStatementUtil.getColumnIndex(_stmt, "isMemberDeleted");
        final int _columnIndexOfIsShowSpoilContent = SQLiteStatementUtil.getColumnIndex(_stmt, "isExpanded");
        final int _columnIndexOfIsLiked = SQLiteStatementUtil.getColumnIndex(_stmt, "isLiked");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndex(_stmt, "seq");
        final ReviewInfoDisplayedModel _result;
        if (_stmt.step()) {
          final long _tmpId;
          if (_columnIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpName;
          if (_columnIndexOfName == -1) {
            _tmpName = null;
          } else {
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
          }
          final String _tmpDescription;
          if (_columnIndexOfDescription == -1) {
            _tmpDescription = null;
          } else {
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }
          }
          final float _tmpRating;
          if (_columnIndexOfRating == -1) {
            _tmpRating = 0f;
          } else {
            _tmpRating = (float) (_stmt.getDouble(_columnIndexOfRating));
          }
          final List<Integer> _tmpTags;
          if (_columnIndexOfTags == -1) {
            _tmpTags = null;
          } else {
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfTags);
            }
            _tmpTags = __intListConverter.stringToList(_tmp);
          }
          final boolean _tmpIsSpoil;
          if (_columnIndexOfIsSpoil == -1) {
            _tmpIsSpoil = false;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSpoil));
            _tmpIsSpoil = _tmp_1 != 0;
          }
          final long _tmpMemberId;
          if (_columnIndexOfMemberId == -1) {
            _tmpMemberId = 0;
          } else {
            _tmpMemberId = _stmt.getLong(_columnIndexOfMemberId);
          }
          final Integer _tmpLikeCount;
          if (_columnIndexOfLikeCount == -1) {
            _tmpLikeCount = null;
          } else {
            if (_stmt.isNull(_columnIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = (int) (_stmt.getLong(_columnIndexOfLikeCount));
            }
          }
          final Integer _tmpReplyCount;
          if (_columnIndexOfReplyCount == -1) {
            _tmpReplyCount = null;
          } else {
            if (_stmt.isNull(_columnIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = (int) (_stmt.getLong(_columnIndexOfReplyCount));
            }
          }
          final String _tmpProfileFrameUrl;
          if (_columnIndexOfProfileFrameUrl == -1) {
            _tmpProfileFrameUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfProfileFrameUrl)) {
              _tmpProfileFrameUrl = null;
            } else {
              _tmpProfileFrameUrl = _stmt.getText(_columnIndexOfProfileFrameUrl);
            }
          }
          final String _tmpProfileBadgeUrl;
          if (_columnIndexOfProfileBadgeUrl == -1) {
            _tmpProfileBadgeUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfProfileBadgeUrl)) {
              _tmpProfileBadgeUrl = null;
            } else {
              _tmpProfileBadgeUrl = _stmt.getText(_columnIndexOfProfileBadgeUrl);
            }
          }
          final String _tmpCreatedAt;
          if (_columnIndexOfCreatedAt == -1) {
            _tmpCreatedAt = null;
          } else {
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
            }
          }
          final String _tmpUpdatedAt;
          if (_columnIndexOfUpdatedAt == -1) {
            _tmpUpdatedAt = null;
          } else {
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
            }
          }
          final String _tmpImageUrl;
          if (_columnIndexOfImageUrl == -1) {
            _tmpImageUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
          }
          final boolean _tmpIsMemberDeleted;
          if (_columnIndexOfIsMemberDeleted == -1) {
            _tmpIsMemberDeleted = false;
          } else {
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsMemberDeleted));
            _tmpIsMemberDeleted = _tmp_2 != 0;
          }
          final boolean _tmpIsShowSpoilContent;
          if (_columnIndexOfIsShowSpoilContent == -1) {
            _tmpIsShowSpoilContent = false;
          } else {
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsShowSpoilContent));
            _tmpIsShowSpoilContent = _tmp_3 != 0;
          }
          final boolean _tmpIsLiked;
          if (_columnIndexOfIsLiked == -1) {
            _tmpIsLiked = false;
          } else {
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLiked));
            _tmpIsLiked = _tmp_4 != 0;
          }
          final int _tmpSeq;
          if (_columnIndexOfSeq == -1) {
            _tmpSeq = 0;
          } else {
            _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          }
          _result = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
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
  public Flow<ReviewInfoDisplayedModel> getReviewDisplayedInfo(final String id) {
    final String _sql = "SELECT * FROM review_stat_info LEFT JOIN review_info ON review_stat_info.rawEBookId = review_info.ebookId WHERE review_info.id=?";
    return FlowUtil.createFlow(__db, false, new String[] {"review_stat_info",
        "review_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
        final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndex(_stmt, "rating");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndex(_stmt, "tags");
        final int _columnIndexOfIsSpoil = SQLiteStatementUtil.getColumnIndex(_stmt, "isSpoil");
        final int _columnIndexOfMemberId = SQLiteStatementUtil.getColumnIndex(_stmt, "memberId");
        final int _columnIndexOfLikeCount = SQLiteStatementUtil.getColumnIndex(_stmt, "likeCount");
        final int _columnIndexOfReplyCount = SQLiteStatementUtil.getColumnIndex(_stmt, "replyCount");
        final int _columnIndexOfProfileFrameUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileFrameUrl");
        final int _columnIndexOfProfileBadgeUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "profileBadgeUrl");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updatedAt");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "imageUrl");
        final int _columnIndexOfIsMemberDeleted = SQLiteStatementUtil.getColumnIndex(_stmt, "isMemberDeleted");
        final int _columnIndexOfIsShowSpoilContent = SQLiteStatementUtil.getColumnIndex(_stmt, "isExpanded");
        final int _columnIndexOfIsLiked = SQLiteStatementUtil.getColumnIndex(_stmt, "isLiked");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndex(_stmt, "seq");
        final ReviewInfoDisplayedModel _result;
        if (_stmt.step()) {
          final long _tmpId;
          if (_columnIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpName;
          if (_columnIndexOfName == -1) {
            _tmpName = null;
          } else {
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
          }
          final String _tmpDescription;
          if (_columnIndexOfDescription == -1) {
            _tmpDescription = null;
          } else {
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }
          }
          final float _tmpRating;
          if (_columnIndexOfRating == -1) {
            _tmpRating = 0f;
          } else {
            _tmpRating = (float) (_stmt.getDouble(_columnIndexOfRating));
          }
          final List<Integer> _tmpTags;
          if (_columnIndexOfTags == -1) {
            _tmpTags = null;
          } else {
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfTags);
            }
            _tmpTags = __intListConverter.stringToList(_tmp);
          }
          final boolean _tmpIsSpoil;
          if (_columnIndexOfIsSpoil == -1) {
            _tmpIsSpoil = false;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSpoil));
            _tmpIsSpoil = _tmp_1 != 0;
          }
          final long _tmpMemberId;
          if (_columnIndexOfMemberId == -1) {
            _tmpMemberId = 0;
          } else {
            _tmpMemberId = _stmt.getLong(_columnIndexOfMemberId);
          }
          final Integer _tmpLikeCount;
          if (_columnIndexOfLikeCount == -1) {
            _tmpLikeCount = null;
          } else {
            if (_stmt.isNull(_columnIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = (int) (_stmt.getLong(_columnIndexOfLikeCount));
            }
          }
          final Integer _tmpReplyCount;
          if (_columnIndexOfReplyCount == -1) {
            _tmpReplyCount = null;
          } else {
            if (_stmt.isNull(_columnIndexOfReplyCount)) {
              _tmpReplyCount = null;
            } else {
              _tmpReplyCount = (int) (_stmt.getLong(_columnIndexOfReplyCount));
            }
          }
          final String _tmpProfileFrameUrl;
          if (_columnIndexOfProfileFrameUrl == -1) {
            _tmpProfileFrameUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfProfileFrameUrl)) {
              _tmpProfileFrameUrl = null;
            } else {
              _tmpProfileFrameUrl = _stmt.getText(_columnIndexOfProfileFrameUrl);
            }
          }
          final String _tmpProfileBadgeUrl;
          if (_columnIndexOfProfileBadgeUrl == -1) {
            _tmpProfileBadgeUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfProfileBadgeUrl)) {
              _tmpProfileBadgeUrl = null;
            } else {
              _tmpProfileBadgeUrl = _stmt.getText(_columnIndexOfProfileBadgeUrl);
            }
          }
          final String _tmpCreatedAt;
          if (_columnIndexOfCreatedAt == -1) {
            _tmpCreatedAt = null;
          } else {
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
            }
          }
          final String _tmpUpdatedAt;
          if (_columnIndexOfUpdatedAt == -1) {
            _tmpUpdatedAt = null;
          } else {
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
            }
          }
          final String _tmpImageUrl;
          if (_columnIndexOfImageUrl == -1) {
            _tmpImageUrl = null;
          } else {
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
          }
          final boolean _tmpIsMemberDeleted;
          if (_columnIndexOfIsMemberDeleted == -1) {
            _tmpIsMemberDeleted = false;
          } else {
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsMemberDeleted));
            _tmpIsMemberDeleted = _tmp_2 != 0;
          }
          final boolean _tmpIsShowSpoilContent;
          if (_columnIndexOfIsShowSpoilContent == -1) {
            _tmpIsShowSpoilContent = false;
          } else {
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsShowSpoilContent));
            _tmpIsShowSpoilContent = _tmp_3 != 0;
          }
          final boolean _tmpIsLiked;
          if (_columnIndexOfIsLiked == -1) {
            _tmpIsLiked = false;
          } else {
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLiked));
            _tmpIsLiked = _tmp_4 != 0;
          }
          final int _tmpSeq;
          if (_columnIndexOfSeq == -1) {
            _tmpSeq = 0;
          } else {
            _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          }
          _result = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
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
  public void removeLiked(final LikedReviewInfoModel id) {
    final String _sql = "DELETE FROM liked_review WHERE likedReviewId=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __likedReviewInfoConverter.likedReviewToId(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeAllUserLiked() {
    final String _sql = "DELETE FROM liked_review";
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

  @Override
  public void toggleMyReviewShowSpoiled() {
    final String _sql = "UPDATE my_review SET allowShowSpoiledContent=NOT allowShowSpoiledContent";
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

  @Override
  public Object deleteMyReview(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM my_review";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public void toggleShowSpoiled(final String id) {
    final String _sql = "UPDATE review_info SET isExpanded=NOT isExpanded WHERE id=?";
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

  @Override
  public void minusLike(final String id) {
    final String _sql = "UPDATE review_info SET replyReviewCount=replyReviewCount -1 WHERE id=?";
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

  @Override
  public void plusLike(final String id) {
    final String _sql = "UPDATE review_info SET replyReviewCount=replyReviewCount +1 WHERE id=?";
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

  @Override
  public void updateReplyReviewCount(final String id, final int counts) {
    final String _sql = "UPDATE review_info SET replyReviewCount=? WHERE id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, counts);
        _argIndex = 2;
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

  @Override
  public Object removeAllReview(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM review_info";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
