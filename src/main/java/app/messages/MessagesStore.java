/*
 * Holds the application, whose files directory ReadLocalMessages and WriteLocalMessages use for
 * messages.json, and the Json instance both of them use to decode and encode it.
 */
package app.messages;

import app.init.InitializerDispatcher;

import com.prinevex.krasoft.amessageforyou.MessagesApplication;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class MessagesStore {
    public final MessagesApplication application;
    /**
     * This Json is created once per store and configured through InitializerDispatcher(19).
     */
    public final Json json = JsonKt.Json(Json.Default, (Function1) new InitializerDispatcher(19));

    public MessagesStore(MessagesApplication application) {
        this.application = application;
    }
}
