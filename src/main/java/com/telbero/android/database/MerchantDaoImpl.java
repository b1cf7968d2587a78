package com.telbero.android.database;

import android.arch.b.b.h;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Merchant;

import java.util.List;

public final class MerchantDaoImpl implements MerchantDao {
  final android.arch.b.b.e database;

  private final android.arch.b.b.b_2<Merchant> insertAdapter;

  public MerchantDaoImpl(final android.arch.b.b.e database) {
    this.database = database;
    this.insertAdapter = new android.arch.b.b.b_2<Merchant>(database) {
      @Override
      public final String a() {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is removed and
        // replaced by the new row.
        return "INSERT OR REPLACE INTO `Merchant`(`customerNumber`,`lastname`,`language`,`email`,`firstname`,`surname`,`refreshToken`,`avatar`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void a(android.arch.b.a.f stmt, Merchant value) {
        // customerNumber is a primitive long, so it is always bound and never takes a null branch.
        stmt.a(1, value.getCustomerNumber());

        if (value.getLastname() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getLastname());
        }

        if (value.getLanguage() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getLanguage());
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
  public final void insert(Merchant merchant) {
    database.d();
    // e() sits in finally so it runs even when the insert throws; f() is reached only after a
    // normal return.
    try {
      insertAdapter.a(merchant);
      database.f();
    } finally {
      database.e();
    }
  }

  @Override
  public final LiveData<List<Merchant>> getMerchants() {
    final h _statement;
    _statement = h.a("SELECT * FROM merchant");
    // Each call builds a fresh statement and wrapper; only its b field is returned.
    return new MerchantLiveData(this, _statement).b;
  }
}
