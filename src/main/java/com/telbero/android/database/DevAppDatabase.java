package com.telbero.android.database;

public abstract class DevAppDatabase extends android.arch.b.b.e {
    /**
     * Same Merchant DDL as the open callback in DevAppDatabase_Impl; keep them identical, or the
     * schema check there throws IllegalStateException.
     */
    public static final android.arch.b.b.a.a_2 CREATE_CALLBACK = new android.arch.b.b.a.a_2() {
        @Override
        public final void a(android.arch.b.a.b_2 database) {
            database.c("CREATE TABLE IF NOT EXISTS `Merchant` (`customerNumber` INTEGER NOT NULL, `lastname` TEXT, `language` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`customerNumber`))");
        }
    };

    public abstract AppConfigDao appConfigDao();

    public abstract DeveloperDao developerDao();

    public abstract MerchantDao merchantDao();
}
