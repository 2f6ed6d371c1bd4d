package app.api;

import app.messages.MessageList;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * The remote message list, relative to AppContainer's base URL. A suspend call: Retrofit reads the
 * result type from the continuation parameter.
 */
public interface MessageDao {
    /**
     * Returns the list, or COROUTINE_SUSPENDED when the call suspends.
     */
    @GET("messages.json")
    Object getMessages(Continuation<? super MessageList> completion);
}
