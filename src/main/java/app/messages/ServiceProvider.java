/*
 * Builds each dependency of AppContainer by index. Indexes 0 and 1 create Retrofit services on the
 * container's client, 2 builds a MessagesStore and 3 opens the Room database. 4 to 7 build the
 * favourites DAO and the repositories, which read their own inputs through the container's lazy
 * fields, so asking for a repository first builds what it depends on.
 */
package app.messages;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prinevex.krasoft.amessageforyou.data.AppDatabase;

import app.api.LinkDao;
import app.api.MessageDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one dependency of the container on demand; each instance is wrapped by the container in a
 * holder that calls invoke() when the value is first needed.
 */
public final class ServiceProvider implements Function0 {
    // Selects which dependency of the container this provider builds
    public final int providerIndex;
    /**
     * Back-reference used to read the client, the application and the other lazy fields.
     */
    public final AppContainer container;

    public ServiceProvider(AppContainer container, int providerIndex) {
        this.providerIndex = providerIndex;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        switch (providerIndex) {
            case 0:
                return container.apiClient.create(MessageDao.class);
            case 1:
                return container.apiClient.create(LinkDao.class);
            case 2:
                return new MessagesStore(container.application);
            case 3: {
                // Reuses AppDatabase.instance when it is already set. Otherwise the "messages_db"
                // database is built inside a block synchronized on AppDatabase.lock and stored in
                // that static field for later calls.
                Object lock = AppDatabase.lock;
                Context context = container.application;
                AppDatabase instance = AppDatabase.instance;
                if (instance == null) {
                    synchronized (lock) {
                        // The database is built from the application context, not from the object
                        // passed in.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        RoomDatabase database = Room.databaseBuilder(applicationContext, AppDatabase.class, "messages_db").build();
                        AppDatabase.instance = (AppDatabase) database;
                        instance = (AppDatabase) database;
                    }
                }
                return instance;
            }
            case 4:
                // Resolving the database lazy here opens it the first time a DAO is requested.
                return ((AppDatabase) container.database.getValue()).favoriteMessageDao();
            case 5:
                return new FavoritesRepository((FavoriteMessageDao) container.favoriteDao.getValue());
            case 6:
                // Resolves two lazies, so the first request for this repository also creates the
                // Retrofit service and the store.
                return new MessageRepository((MessageDao) container.messageDao.getValue(), (MessagesStore) container.messagesStore.getValue());
            // The default branch handles index 7 and any other value.
            default:
                return new LinkRepository((LinkDao) container.linkDao.getValue());
        }
    }
}
