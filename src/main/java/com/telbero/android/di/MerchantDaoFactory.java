/*
 * Gives the merchant data chain its DAO. get() resolves a DevAppDatabase through databaseProvider,
 * reads merchantDao() from it and checks for null before handing it on. Whether two calls see the
 * same DAO depends on the database provider and on DevAppDatabase, since this class stores
 * neither.
 */
package com.telbero.android.di;

import com.telbero.android.database.DevAppDatabase;
import com.telbero.android.database.MerchantDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MerchantDao from the current DevAppDatabase. Every get() goes back to
 * databaseProvider.
 */
public final class MerchantDaoFactory implements Factory<MerchantDao> {
    private final DatabaseModule module;

    private final Provider<DevAppDatabase> databaseProvider;

    @Override
    public final MerchantDao get() {
        // A null database from the provider throws NullPointerException here, before the check
        // runs.
        MerchantDao merchantDao = this.databaseProvider.get().merchantDao();
        // A null from merchantDao() fails here with NullPointerException, so it never reaches the
        // class being injected.
        Preconditions.checkNotNull(merchantDao, "Cannot return null from a non-@Nullable @Provides method");
        return merchantDao;
    }

    private MerchantDaoFactory(DatabaseModule module, Provider<DevAppDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Factory<MerchantDao> create(DatabaseModule module, Provider<DevAppDatabase> databaseProvider) {
        return new MerchantDaoFactory(module, databaseProvider);
    }
}
