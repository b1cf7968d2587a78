package com.telbero.android.database;

import android.arch.b.b.h;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Developer;
import com.telbero.android.model.Organization;

import java.util.List;

public final class DeveloperDaoImpl implements DeveloperDao {
  final android.arch.b.b.e database;

  private final android.arch.b.b.b_2<Developer> insertAdapter;

  public DeveloperDaoImpl(final android.arch.b.b.e database) {
    this.database = database;
    // Column order in the SQL text fixes placeholder indexes 1 to 8 used by the binder below; keep
    // the two in step when adding or moving a column.
    this.insertAdapter = new android.arch.b.b.b_2<Developer>(database) {
      @Override
      public final String a() {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is removed and
        // the new row takes its place.
        return "INSERT OR REPLACE INTO `Developer`(`id`,`validated`,`organizations`,`email`,`firstname`,`surname`,`refreshToken`,`avatar`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void a(android.arch.b.a.f stmt, Developer value) {
        if (value.getId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getId());
        }

        final int _tmp;
        // Stored as 1 or 0; DeveloperLiveData reads any non-zero value back as true.
        _tmp = value.isValidated() ? 1 : 0;
        stmt.a(2, _tmp);

        final String _tmp_1;
        final List<Organization> _tmpOrganizations = value.getOrganizations();
        // Gson writes a null list as the JSON text null, so an empty value and a missing list are
        // stored differently.
        _tmp_1 = new com.google.gson.Gson().toJson(_tmpOrganizations);
        if (_tmp_1 == null) {
          stmt.a(3);
        } else {
          stmt.a(3, _tmp_1);
        }

        if (value.getEmail() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getEmail());
        }

        if (value.getFirstname() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getFirstname());
        }

        if (value.getSurname() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getSurname());
        }

        if (value.getRefreshToken() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getRefreshToken());
        }

        if (value.getAvatar() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getAvatar());
        }
      }
    };
  }

  @Override
  public final void saveDeveloper(Developer developer) {
    database.d();
    // e() sits in finally so it runs even when the insert throws; f() is reached only after the
    // insert returns normally.
    try {
      insertAdapter.a(developer);
      database.f();
    } finally {
      database.e();
    }
  }

  @Override
  public final LiveData<List<Developer>> observeDevelopers() {
    final h _statement;
    _statement = h.a("SELECT * FROM developer");
    return new DeveloperLiveData(this, _statement).b;
  }
}
