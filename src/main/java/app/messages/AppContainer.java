package app.messages;

import com.prinevex.krasoft.amessageforyou.MessagesApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the app's shared objects; everything except the HTTP client is built only when it is first
 * asked for.
 */
public final class AppContainer {

    public final MessagesApplication application;

    public final I1.n_2 apiClient;

    public final Z2.l_2 messageDao;

    public final Z2.l_2 linkDao;

    public final Z2.l_2 messagesStore;

    public final Z2.l_2 database;

    public final Z2.l_2 favoriteDao;

    public final Z2.l_2 favoritesRepository;

    public final Z2.l_2 messageRepository;

    public final Z2.l_2 linkRepository;

    public AppContainer(MessagesApplication application) {
        this.application = application;
        // This JSON configuration is separate from the one in MessagesStore, so changing one
        // leaves the other's parsing rules unchanged.
        M3.r_2 json = i2.a_2.b(new M3.n_2(16));
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Pattern mediaTypePattern = P3.p_2.d;
        P3.p_2 mediaType = a.a_2.t("application/json");
        l1.d_2 serializer = new l1.d_2(14, json);
        converterFactories.add(new Y2.a_2(mediaType, serializer));
        P3.m_2 urlBuilder = new P3.m_2();
        urlBuilder.c(null, "https://gist.githubusercontent.com/");
        P3.n_2 baseUrl = urlBuilder.a();
        // The base URL must be a directory so relative endpoints resolve under it
        ArrayList pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        P3.s_2 callFactory = new P3.s_2();
        K.m_2 callbackExecutor = f4.I.a;
        f4.a_2 platform = f4.I.c;
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        List defaultAdapterFactories = platform.a(callbackExecutor);
        adapterFactories.addAll(defaultAdapterFactories);
        List defaultConverterFactories = platform.b();
        int size = defaultConverterFactories.size();
        // One extra slot for the built-in converter factory added first.
        int capacity = converterFactories.size() + 1 + size;
        ArrayList allConverterFactories = new ArrayList<>(capacity);
        // This built-in factory sits ahead of the JSON converter, so it is tried first for every
        // type.
        allConverterFactories.add(new f4.b_2(0));
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        // Order here is lookup order: built-in first, then JSON, then platform defaults.
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(adapterFactories);
        defaultAdapterFactories.size();
        apiClient = new I1.n_2(callFactory, baseUrl, converters, adapters, callbackExecutor);
        // The index passed to each provider must match the case in ServiceProvider.b that builds
        // the matching type; shifting one breaks the casts in cases 4 to 7.
        messageDao = new Z2.l_2(new ServiceProvider(this, 0));
        linkDao = new Z2.l_2(new ServiceProvider(this, 1));
        messagesStore = new Z2.l_2(new ServiceProvider(this, 2));
        database = new Z2.l_2(new ServiceProvider(this, 3));
        favoriteDao = new Z2.l_2(new ServiceProvider(this, 4));
        favoritesRepository = new Z2.l_2(new ServiceProvider(this, 5));
        messageRepository = new Z2.l_2(new ServiceProvider(this, 6));
        linkRepository = new Z2.l_2(new ServiceProvider(this, 7));
    }

    public final FavoritesRepository getFavoritesRepository() {
        return (FavoritesRepository) favoritesRepository.getValue();
    }
}
