package app.messages;

import com.prinevex.krasoft.amessageforyou.MessagesApplication;

import app.init.InitializerDispatcher;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Holds the app's shared objects; everything except the HTTP client is built only when it is first
 * asked for.
 */
public final class AppContainer {

    public final MessagesApplication application;

    public final Retrofit apiClient;

    public final Lazy messageDao;

    public final Lazy linkDao;

    public final Lazy messagesStore;

    public final Lazy database;

    public final Lazy favoriteDao;

    public final Lazy favoritesRepository;

    public final Lazy messageRepository;

    public final Lazy linkRepository;

    public AppContainer(MessagesApplication application) {
        this.application = application;
        // This JSON configuration is separate from the one in MessagesStore, so changing one
        // leaves the other's parsing rules unchanged.
        Json json = JsonKt.Json(Json.Default, (Function1) new InitializerDispatcher(16));
        MediaType mediaType = MediaType.get("application/json");
        Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, mediaType);
        // The literal is the default; runs and tests point the setting at this machine.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("messages.base.url", "https://gist.githubusercontent.com/"));
        // The base URL must be a directory so relative endpoints resolve under it
        List pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        OkHttpClient callFactory = new OkHttpClient();
        // The builder puts its built-in converter factory ahead of the JSON converter, so it is
        // tried first for every type; order is lookup order: built-in first, then JSON, then
        // platform defaults.
        apiClient = new Retrofit.Builder().callFactory(callFactory).baseUrl(baseUrl).addConverterFactory(converterFactory).build();
        // The index passed to each provider must match the case in ServiceProvider.invoke that builds
        // the matching type; shifting one breaks the casts in cases 4 to 7.
        messageDao = LazyKt.lazy(new ServiceProvider(this, 0));
        linkDao = LazyKt.lazy(new ServiceProvider(this, 1));
        messagesStore = LazyKt.lazy(new ServiceProvider(this, 2));
        database = LazyKt.lazy(new ServiceProvider(this, 3));
        favoriteDao = LazyKt.lazy(new ServiceProvider(this, 4));
        favoritesRepository = LazyKt.lazy(new ServiceProvider(this, 5));
        messageRepository = LazyKt.lazy(new ServiceProvider(this, 6));
        linkRepository = LazyKt.lazy(new ServiceProvider(this, 7));
    }

    public final FavoritesRepository getFavoritesRepository() {
        return (FavoritesRepository) favoritesRepository.getValue();
    }

    public final MessageRepository getMessageRepository() {
        return (MessageRepository) messageRepository.getValue();
    }

    public final LinkRepository getLinkRepository() {
        return (LinkRepository) linkRepository.getValue();
    }
}
