/*
 * Declares the Room database as an abstract class with one accessor for each of its four DAO
 * types.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase{
    public abstract UserDao userDao();
    public abstract TokenDao tokenDao();
    public abstract MicsCacheDao micsCacheDao();
    public abstract TokenRefreshDao tokenRefreshDao();
}
