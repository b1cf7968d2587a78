/*
 * Declares the Room database with one DAO accessor per table, which DevAppDatabase_Impl
 * implements, and a create callback.
 */
package com.telbero.android.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;

public abstract class DevAppDatabase extends RoomDatabase {
    /**
     * If registered, runs from DevAppDatabase_Impl's onCreate after createAllTables; its Merchant
     * definition matches that one, so IF NOT EXISTS makes it a no-op there.
     */
    public static final RoomDatabase.Callback CREATE_CALLBACK = new RoomDatabase.Callback() {
        @Override
        public final void onCreate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Merchant` (`customerNumber` INTEGER NOT NULL, `lastname` TEXT, `language` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`customerNumber`))");
        }
    };

    public abstract AppConfigDao appConfigDao();

    public abstract DeveloperDao developerDao();

    public abstract MerchantDao merchantDao();
}
