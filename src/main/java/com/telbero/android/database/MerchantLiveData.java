/*
 * Reads the merchant table into Merchant objects and recomputes whenever it changes. The first
 * compute registers a MerchantObserver for "merchant" with the invalidation tracker, whose
 * callbacks invalidate this object so compute runs again. Each run maps eight columns per row from
 * a cursor closed in finally, and the query is released in finalize.
 */
package com.telbero.android.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telbero.android.model.Merchant;

import java.util.ArrayList;
import java.util.List;

final class MerchantLiveData extends ComputableLiveData<List<Merchant>> {
  final MerchantDaoImpl dao;

  final RoomSQLiteQuery query;

  /**
   * Kept strongly here because the tracker holds it only through a weak reference.
   */
  private InvalidationTracker.Observer observer;

  MerchantLiveData(MerchantDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<Merchant> compute() {
    return computeMerchants();
  }

  private List<Merchant> computeMerchants() {
    // Registration happens only on the first compute.
    if (observer == null) {
      observer = new MerchantObserver(this, "merchant");
      dao.database.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = dao.database.query(query);
    try {
      // Indexes are resolved once per run; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfCustomerNumber = _cursor.getColumnIndexOrThrow("customerNumber");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // An empty table yields an empty list, not null.
      final List<Merchant> _result = new ArrayList<Merchant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Merchant _item;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        final long _tmpCustomerNumber;
        _tmpCustomerNumber = _cursor.getLong(_cursorIndexOfCustomerNumber);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        // The constructor takes email, firstname, lastname, customerNumber, language, avatar and
        // refreshToken; surname is not among them, so it is set right after.
        _item = new Merchant(_tmpEmail,_tmpFirstname,_tmpLastname,_tmpCustomerNumber,_tmpLanguage,_tmpAvatar,_tmpRefreshToken);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _item.setSurname(_tmpSurname);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes even if mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  protected final void finalize() {
    // Runs only when the collector finalizes this object, so the query stays held until then.
    query.release();
  }
}
