package com.telbero.android.database;

import java.util.Set;

final class MerchantObserver extends android.arch.b.b.c_2.b_2 {

  final MerchantLiveData liveData;

  MerchantObserver(MerchantLiveData liveData, String firstTable, String... rest) {
    super(firstTable, rest);

    this.liveData = liveData;
  }

  /**
   * Every notification is forwarded, whatever table names the set holds.
   */
  @Override
  public final void a(Set<String> tables) {
    liveData.a();
  }
}
