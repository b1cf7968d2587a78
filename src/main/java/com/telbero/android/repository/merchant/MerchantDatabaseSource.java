package com.telbero.android.repository.merchant;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.telbero.android.database.MerchantDao;
import com.telbero.android.model.Merchant;

import java.util.List;

/**
 * Implementation of the local database source for merchants.
 *
 */
public final class MerchantDatabaseSource implements MerchantLocalSource {

    private MerchantDao merchantDao;

    /**
     * Construct the database source with a dao.
     *
     * @param merchantDao the dao for merchants.
     */
    public MerchantDatabaseSource(final MerchantDao merchantDao) {
        this.merchantDao = merchantDao;
    }

    /**
     * Returns at once. The insert runs later on a background thread, and callers see it only
     * through getMerchants.
     */
    @Override
    public void saveMerchant(final Merchant merchant) {
        new SaveMerchantTask(merchantDao).execute(merchant);
    }

    @Override
    public LiveData<List<Merchant>> getMerchants() {
        return merchantDao.getMerchants();
    }

    /**
     * AsyncTask for saving merchants in the database.
     */
    static class SaveMerchantTask extends AsyncTask<Merchant, Void, Object> {
        private final MerchantDao merchantDao;

        public SaveMerchantTask(final MerchantDao dao) {
            merchantDao = dao;
        }

        @Override
        protected Object doInBackground(final Merchant... merchants) {
            // Only the first argument is inserted. saveMerchant always passes exactly one
            // merchant.
            merchantDao.insert(merchants[0]);
            return null;
        }
    }
}
