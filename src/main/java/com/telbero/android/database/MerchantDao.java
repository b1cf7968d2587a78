/*
 * Declares reading all merchants as LiveData and inserting one merchant; MerchantDaoImpl
 * implements both.
 */
package com.telbero.android.database;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Merchant;

import java.util.List;

public interface MerchantDao {
  LiveData<List<Merchant>> getMerchants();

  void insert(Merchant merchant);
}
