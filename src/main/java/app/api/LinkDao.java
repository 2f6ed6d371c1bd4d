package app.api;

import app.messages.Link;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * The remote list of links, relative to AppContainer's base URL. A suspend call: Retrofit reads the
 * result type from the continuation parameter.
 */
public interface LinkDao {
    /**
     * Returns the list, or COROUTINE_SUSPENDED when the call suspends.
     */
    @GET("links.json")
    Object getLinks(Continuation<? super List<Link>> completion);
}
