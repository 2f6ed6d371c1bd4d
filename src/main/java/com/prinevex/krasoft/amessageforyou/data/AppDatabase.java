package com.prinevex.krasoft.amessageforyou.data;

import sync.Lock;

import app.messages.DatabaseHolder;

import persistence.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Shared lock and volatile instance let one database object be built once and seen by all
     * threads.
     */
    public static final Lock lock = new Lock();

    public static volatile AppDatabase instance;

    public abstract DatabaseHolder favoriteMessageDao();
}
