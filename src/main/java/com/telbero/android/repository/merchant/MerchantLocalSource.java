package com.telbero.android.repository.merchant;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Merchant;

import java.util.List;

/**
 * Interface for merchant data source.
 *
 */
public interface MerchantLocalSource {

    /**
     * Save a merchant.
     *
     * @param merchant Merchant to save.
     */
    void saveMerchant(Merchant merchant);

    /**
     * List of merchants.
     *
     * @return Merchants to return.
     */
    LiveData<List<Merchant>> getMerchants();
}
