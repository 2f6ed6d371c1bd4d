package com.prinevex.krasoft.amessageforyou.data;

import lambdas.Initializer;

import sqlite.OpenHelper;

import lazyinit.SynchronizedLazyImpl;

import collections.DaoFactories;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import runtime.Reflection;

import app.messages.DatabaseHolder;
import core.OpenHelperImpl;

import persistence.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO is created on first use and at most once, even under concurrent access.
     */
    public final SynchronizedLazyImpl lazyDao = new SynchronizedLazyImpl(new Initializer(12, this));

    @Override // com.prinevex.krasoft.amessageforyou.data.AppDatabase
    public final DatabaseHolder favoriteMessageDao() {
        return (DatabaseHolder) this.lazyDao.getValue();
    }

    @Override // persistence.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Only the favorite_messages table is tracked, so changes to it notify observers.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "favorite_messages");
    }

    @Override // persistence.RoomDatabase
    public final OpenHelper createOpenHelper() {
        return new OpenHelperImpl(this);
    }

    @Override // persistence.RoomDatabase
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared; both collections start empty.
        return new ArrayList();
    }

    @Override // persistence.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override // persistence.RoomDatabase
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Registers the factory under the DAO class so the database can supply it when required.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(DatabaseHolder.class), DaoFactories.factory);
        return linkedHashMap;
    }
}
