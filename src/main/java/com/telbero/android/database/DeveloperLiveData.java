/*
 * Reads every row of the developer table into Developer objects and recomputes the list whenever
 * that table changes. ComputableLiveData calls compute, whose first run registers a
 * DeveloperObserver for the "developer" table; later invalidations from that observer call
 * invalidate and lead to another compute. Each run opens a cursor on the shared query, maps eight
 * columns per row and closes the cursor, and the query is released in finalize.
 */
package com.telbero.android.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telbero.android.model.Developer;
import com.telbero.android.model.Organization;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class DeveloperLiveData extends ComputableLiveData<List<Developer>> {
  final DeveloperDaoImpl dao;

  final RoomSQLiteQuery query;

  /**
   * The invalidation tracker holds the observer only weakly, so this strong reference keeps it
   * alive as long as this object.
   */
  private InvalidationTracker.Observer observer;

  DeveloperLiveData(DeveloperDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<Developer> compute() {
    return computeDevelopers();
  }

  private List<Developer> computeDevelopers() {
    // The null check makes registration happen once, on the first compute.
    if (observer == null) {
      observer = new DeveloperObserver(this, "developer");
      dao.database.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = dao.database.query(query);
    try {
      // Indexes are resolved by name once per run rather than per row; getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfValidated = _cursor.getColumnIndexOrThrow("validated");
      final int _cursorIndexOfOrganizations = _cursor.getColumnIndexOrThrow("organizations");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // Presized from the row count; an empty table yields an empty list, not null.
      final List<Developer> _result = new ArrayList<Developer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Developer _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpValidated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfValidated);
        // Any nonzero value, such as 1, becomes true.
        _tmpValidated = _tmp != 0;
        final List<Organization> _tmpOrganizations;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOrganizations);
        // The TypeToken subclass carries the element type so Gson builds Organization objects; a
        // NULL column gives a null string, which Gson turns into a null list.
        final Type _mapType = new OrganizationListTypeToken().getType();
        _tmpOrganizations = new com.google.gson.Gson().fromJson(_tmp_1, _mapType);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        // Constructor order differs from column order: id, email, firstname, surname,
        // organizations, validated, avatar, refreshToken.
        _item = new Developer(_tmpId,_tmpEmail,_tmpFirstname,_tmpSurname,_tmpOrganizations,_tmpValidated,_tmpAvatar,_tmpRefreshToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when a column lookup or JSON parse throws.
      _cursor.close();
    }
  }

  /**
   * finalize runs at an unspecified time after collection, if at all, so query.release() has no fixed
   * timing.
   */
  @Override
  protected final void finalize() {
    query.release();
  }
}
