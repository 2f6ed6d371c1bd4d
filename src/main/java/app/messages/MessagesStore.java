package app.messages;

import com.prinevex.krasoft.amessageforyou.MessagesApplication;

/**
 * Gives file tasks the app's files directory and a JSON configuration.
 */
public final class MessagesStore {
    public final MessagesApplication application;
    public final M3.r_2 json = i2.a_2.b(new M3.n_2(19));

    public MessagesStore(MessagesApplication application) {
        this.application = application;
    }
}
