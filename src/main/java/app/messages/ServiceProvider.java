package app.messages;

import android.content.Context;

import com.prinevex.krasoft.amessageforyou.data.AppDatabase;

import app.api.LinkDao;
import app.api.MessageDao;

import p2.N_2;

/**
 * Builds one dependency of the container on demand; each instance is wrapped by the container in a
 * holder that calls b() when the value is first needed.
 */
public final class ServiceProvider implements n3.a_2 {
    // Selects which dependency of the container this provider builds
    public final int providerIndex;
    public final AppContainer container;

    public ServiceProvider(AppContainer container, int providerIndex) {
        this.providerIndex = providerIndex;
        this.container = container;
    }

    @Override
    public final Object b() {
        // Index 7 and anything above fall to the default branch and build the link repository.
        switch (providerIndex) {
            case 0:
                return container.apiClient.j(MessageDao.class);
            case 1:
                return container.apiClient.j(LinkDao.class);
            case 2:
                return new MessagesStore(container.application);
            case 3: {
                N_2 lock = AppDatabase.LOCK;
                Context context = container.application;
                AppDatabase instance = AppDatabase.INSTANCE;
                // The null check happens outside the lock and is not repeated inside it, so two
                // threads arriving together can each build a database and the last assignment
                // wins.
                if (instance == null) {
                    synchronized (lock) {
                        Context applicationContext = context.getApplicationContext();
                        o3.h_2.d(applicationContext, "getApplicationContext(...)");
                        t0.F_2 database = t0.y_2.a(applicationContext, AppDatabase.class, "messages_db").b();
                        AppDatabase.INSTANCE = (AppDatabase) database;
                        instance = (AppDatabase) database;
                    }
                }
                return instance;
            }
            case 4:
                // Going through container.database means the database is built first if it does
                // not exist yet.
                return ((AppDatabase) container.database.getValue()).favoriteMessageDao();
            case 5:
                return new FavoritesRepository((DatabaseHolder) container.favoriteDao.getValue());
            case 6:
                // The message repository pulls both the remote DAO and the local store, so asking
                // for it forces both of those to be built.
                return new MessageRepository((MessageDao) container.messageDao.getValue(), (MessagesStore) container.messagesStore.getValue());
            default:
                return new LinkRepository((LinkDao) container.linkDao.getValue());
        }
    }
}
