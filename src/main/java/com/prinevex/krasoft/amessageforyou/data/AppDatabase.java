/*
 * Declares the Room database type that exposes the favorite-message DAO, with a static lock and a
 * volatile instance slot.
 */
package com.prinevex.krasoft.amessageforyou.data;

import app.messages.FavoriteMessageDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static final Object lock = new Object();

    public static volatile AppDatabase instance;

    public abstract FavoriteMessageDao favoriteMessageDao();
}
