/*
 * Stores Merchant rows in the `Merchant` table and exposes them as LiveData. The constructor
 * builds one insertion adapter that owns the INSERT OR REPLACE statement and binds eight fields;
 * insert runs it inside a transaction. getMerchants passes a fresh query to MerchantLiveData,
 * which reads through the package-visible database field.
 */
package com.telbero.android.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Merchant;

import java.util.List;

public final class MerchantDaoImpl implements MerchantDao {
  /**
   * Package-visible so MerchantLiveData can query this database and register its observer with it.
   */
  final RoomDatabase database;

  private final EntityInsertionAdapter<Merchant> insertAdapter;

  public MerchantDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Merchant>(database) {
      @Override
      public final String createQuery() {
        // A row that conflicts on a unique or primary key is replaced; the column order fixes
        // placeholder indexes 1 to 8 in bind.
        return "INSERT OR REPLACE INTO `Merchant`(`customerNumber`,`lastname`,`language`,`email`,`firstname`,`surname`,`refreshToken`,`avatar`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, Merchant value) {
        // customerNumber has no null branch and is always bound as an integer.
        stmt.bindLong(1, value.getCustomerNumber());

        // Each text column becomes SQL NULL when its getter returns null, so every placeholder is
        // bound.
        if (value.getLastname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastname());
        }

        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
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
  public final void insert(Merchant merchant) {
    database.beginTransaction();
    // endTransaction() sits in finally so it runs even when the insert throws;
    // setTransactionSuccessful() is reached only after a normal return.
    try {
      insertAdapter.insert(merchant);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final LiveData<List<Merchant>> getMerchants() {
    final RoomSQLiteQuery _statement;
    // No placeholders, so zero arguments; MerchantLiveData releases this statement in finalize.
    _statement = RoomSQLiteQuery.acquire("SELECT * FROM merchant", 0);
    // Each call builds a fresh statement and wrapper; only its LiveData is returned.
    return new MerchantLiveData(this, _statement).getLiveData();
  }
}
