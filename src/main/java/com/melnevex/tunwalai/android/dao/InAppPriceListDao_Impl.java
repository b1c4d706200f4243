package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.melnevex.shared.models.inapp.InAppPriceModel;
import java.lang.Class;
import java.lang.NullPointerException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class InAppPriceListDao_Impl implements InAppPriceListDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<InAppPriceModel> __insertAdapterOfInAppPriceModel;

  public InAppPriceListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfInAppPriceModel = new EntityInsertAdapter<InAppPriceModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `inAppProductList` (`id`,`price`,`coin`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final InAppPriceModel entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
        statement.bindDouble(2, entity.getPrice());
        statement.bindDouble(3, entity.getCoin());
      }
    };
  }

  @Override
  public Object insertInAppPriceList(final List<InAppPriceModel> prices,
      final Continuation<? super Unit> $completion) {
    if (prices == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfInAppPriceModel.insert(_connection, prices);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getInAppPriceModel(final String id,
      final Continuation<? super InAppPriceModel> $completion) {
    final String _sql = "select * from inAppProductList where id=?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coin");
        final InAppPriceModel _result;
        if (_stmt.step()) {
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final double _tmpPrice;
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          final double _tmpCoin;
          _tmpCoin = _stmt.getDouble(_columnIndexOfCoin);
          _result = new InAppPriceModel(_tmpProductId,_tmpPrice,_tmpCoin);
        } else {
          _result = null;
        }
        return _result;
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
