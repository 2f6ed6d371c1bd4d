/*
 * Supplies the Room database for the single favorite_messages table. It hands Room its open
 * delegate and invalidation tracker, and it reports no auto-migrations and no type converters.
 */
package com.prinevex.krasoft.amessageforyou.data;

import app.factory.DependencyProvider;

import androidx.room.RoomOpenDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import app.messages.FavoriteMessageDao;
import core.OpenHelperImpl;

import androidx.room.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO is built on the first favoriteMessageDao call, and that same instance is returned on
     * every later call.
     */
    public final Lazy lazyDao = LazyKt.lazy(new DependencyProvider(12, this));

    @Override // com.prinevex.krasoft.amessageforyou.data.AppDatabase
    public final FavoriteMessageDao favoriteMessageDao() {
        return (FavoriteMessageDao) this.lazyDao.getValue();
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table links, so only
        // favorite_messages is watched for changes.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "favorite_messages");
    }

    @Override // androidx.room.RoomDatabase
    public final RoomOpenDelegate createOpenDelegate() {
        return new OpenHelperImpl(this);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Only favorite_messages exists, so clearing that one table empties the whole database.
        performClear(false, "favorite_messages");
    }

    @Override // androidx.room.RoomDatabase
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // An empty list tells Room there are no auto-migrations to run, whatever specs are passed
        // in.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecClasses() {
        // No auto-migration spec classes are required, matching the empty migration list above.
        return new LinkedHashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Registers the DAO's (empty) list of type converters under the DAO class.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(FavoriteMessageDao.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }
}
