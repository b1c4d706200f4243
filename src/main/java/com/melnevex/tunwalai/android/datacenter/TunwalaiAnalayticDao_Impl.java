package com.melnevex.tunwalai.android.datacenter;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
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
public final class TunwalaiAnalayticDao_Impl implements TunwalaiAnalayticDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TunwalaiAnalyticTransactionInfo> __insertAdapterOfTunwalaiAnalyticTransactionInfo;

  private final EntityDeleteOrUpdateAdapter<TunwalaiAnalyticTransactionInfo> __deleteAdapterOfTunwalaiAnalyticTransactionInfo;

  public TunwalaiAnalayticDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTunwalaiAnalyticTransactionInfo = new EntityInsertAdapter<TunwalaiAnalyticTransactionInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `transaction_data_cache` (`uuid`,`senderId`,`storyId`,`chapterId`,`view`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TunwalaiAnalyticTransactionInfo entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getSenderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSenderId());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStoryId());
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getChapterId());
        }
        statement.bindLong(5, entity.getView());
      }
    };
    this.__deleteAdapterOfTunwalaiAnalyticTransactionInfo = new EntityDeleteOrUpdateAdapter<TunwalaiAnalyticTransactionInfo>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `transaction_data_cache` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TunwalaiAnalyticTransactionInfo entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
      }
    };
  }

  @Override
  public void insertOne(final TunwalaiAnalyticTransactionInfo transactionInfo) {
    if (transactionInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTunwalaiAnalyticTransactionInfo.insert(_connection, transactionInfo);
      return null;
    });
  }

  @Override
  public void delete(final TunwalaiAnalyticTransactionInfo transactionInfo) {
    if (transactionInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTunwalaiAnalyticTransactionInfo.handle(_connection, transactionInfo);
      return null;
    });
  }

  @Override
  public List<TunwalaiAnalyticTransactionInfo> getAllTransactionCache() {
    final String _sql = "SELECT * FROM transaction_data_cache ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view");
        final List<TunwalaiAnalyticTransactionInfo> _result = new ArrayList<TunwalaiAnalyticTransactionInfo>();
        while (_stmt.step()) {
          final TunwalaiAnalyticTransactionInfo _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpSenderId;
          if (_stmt.isNull(_columnIndexOfSenderId)) {
            _tmpSenderId = null;
          } else {
            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpChapterId;
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getText(_columnIndexOfChapterId);
          }
          final int _tmpView;
          _tmpView = (int) (_stmt.getLong(_columnIndexOfView));
          _item = new TunwalaiAnalyticTransactionInfo(_tmpUuid,_tmpSenderId,_tmpStoryId,_tmpChapterId,_tmpView);
          _result.add(_item);
        }
        return _result;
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
