/*
 * Writes Developer rows to the `Developer` table and exposes that table's rows as LiveData. The
 * constructor builds one insertion adapter that owns the INSERT OR REPLACE statement and maps each
 * Developer field to a numbered placeholder. saveDeveloper runs that adapter inside a transaction.
 * observeDevelopers hands a new query to DeveloperLiveData, which reads the rows through the
 * package-visible database field kept here.
 */
package com.telbero.android.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Developer;
import com.telbero.android.model.Organization;

import java.util.List;

public final class DeveloperDaoImpl implements DeveloperDao {
  /**
   * Package-visible so DeveloperLiveData can run its query and register its invalidation observer
   * on the same database.
   */
  final RoomDatabase database;

  private final EntityInsertionAdapter<Developer> insertAdapter;

  public DeveloperDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Developer>(database) {
      @Override
      public final String createQuery() {
        // A row that conflicts on a unique or primary key is replaced instead of failing the
        // insert; the column order here fixes the placeholder indexes 1 to 8 used in bind.
        return "INSERT OR REPLACE INTO `Developer`(`id`,`validated`,`organizations`,`email`,`firstname`,`surname`,`refreshToken`,`avatar`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, Developer value) {
        // A null id is bound as SQL NULL rather than skipped, so every placeholder is always
        // bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        final int _tmp;
        // The boolean is stored as an integer 1 or 0; DeveloperLiveData reads any nonzero value
        // back as true.
        _tmp = value.isValidated() ? 1 : 0;
        stmt.bindLong(2, _tmp);

        final String _tmp_1;
        final List<Organization> _tmpOrganizations = value.getOrganizations();
        // The organization list is stored as JSON text; Gson renders a null list as the text null,
        // so column 3 then holds that string rather than SQL NULL.
        _tmp_1 = new com.google.gson.Gson().toJson(_tmpOrganizations);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }

        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }

        if (value.getFirstname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstname());
        }

        if (value.getSurname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurname());
        }

        if (value.getRefreshToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRefreshToken());
        }

        if (value.getAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatar());
        }
      }
    };
  }

  @Override
  public final void saveDeveloper(Developer developer) {
    database.beginTransaction();
    // endTransaction() sits in finally so it runs even when the insert throws;
    // setTransactionSuccessful() is reached only after the insert returns normally.
    try {
      insertAdapter.insert(developer);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final LiveData<List<Developer>> observeDevelopers() {
    final RoomSQLiteQuery _statement;
    // The SELECT has no placeholders, hence zero arguments; DeveloperLiveData releases this
    // statement in finalize.
    _statement = RoomSQLiteQuery.acquire("SELECT * FROM developer", 0);
    // Each call makes a separate DeveloperLiveData with its own observer; the query runs once the
    // returned LiveData becomes active.
    return new DeveloperLiveData(this, _statement).getLiveData();
  }
}
