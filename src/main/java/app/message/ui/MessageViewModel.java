package app.message.ui;

import B3.r_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.f0_2;

import app.init.InitializerDispatcher;
import app.messages.FavoritesRepository;
import app.messages.MessageList;
import app.messages.MessageRepository;

import java.util.LinkedHashMap;
import java.util.List;

import y3.x_2;

/**
 * Holds the shown message, text, loading and navigation state; the public fields alias the mutable
 * ones.
 */
public final class MessageViewModel extends f0_2 {
    public final MessageRepository messagesRepository;
    public final FavoritesRepository favoritesRepository;
    public final M_2 mutableRandomMessage;
    public final M_2 randomMessage;
    public final M_2 mutableMessageText;
    public final M_2 messageText;
    public final M_2 mutableLoading;
    public final M_2 loading;
    public final M_2 mutableInitialLoad;
    public final M_2 mutableNavigation;
    public final M_2 navigation;

    public static final c0.d_2 VIEW_MODEL_FACTORY;

    static {
        c0.e_2 builder = new c0.e_2(0);
        InitializerDispatcher inizializer = new InitializerDispatcher(24);
        builder.a(o3.n_2.a(MessageViewModel.class), inizializer);
        VIEW_MODEL_FACTORY = builder.b();
    }

    public MessageViewModel(MessageRepository messageRepository, FavoritesRepository favoritesRepository, W_2 savedStateHandle) {
        o3.h_2.e(messageRepository, "messagesRepository");
        o3.h_2.e(favoritesRepository, "favoritesRepository");
        this.messagesRepository = messageRepository;
        this.favoritesRepository = favoritesRepository;
        // "message_id" is read first from the saved state flow map, then from the plain value map.
        I1.n_2 args = savedStateHandle.a;
        LinkedHashMap linkedHashMap = (LinkedHashMap) args.l;
        Object value;
        try {
            B3.h_2 flow = (B3.h_2) ((LinkedHashMap) args.o).get("message_id");
            if (flow != null) {
                value = ((r_2) flow).getValue();
                if (value == null)
                    value = linkedHashMap.get("message_id");
            } else
                value = linkedHashMap.get("message_id");
        } catch (ClassCastException classCastException) {
            linkedHashMap.remove("message_id");
            ((LinkedHashMap) args.n).remove("message_id");
            value = null;
        }
        Integer intExtra = (Integer) value;
        this.mutableRandomMessage = new M_2();
        this.randomMessage = this.mutableRandomMessage;
        this.mutableMessageText = new M_2();
        this.messageText = this.mutableMessageText;
        this.mutableLoading = new M_2(Boolean.FALSE);
        this.loading = this.mutableLoading;
        this.mutableInitialLoad = new M_2(Boolean.TRUE);
        this.mutableNavigation = new M_2();
        this.navigation = this.mutableNavigation;
        // With an id that message is loaded and the initial-load flag is false; otherwise a random
        // one is loaded and the flag stays true.
        if (intExtra != null) {
            int i = intExtra.intValue();
            x_2.j(Z_2.g(this), null, new LoadMessageJob(this, i, null), 3);
            this.mutableInitialLoad.h(Boolean.FALSE);
        } else {
            x_2.j(Z_2.g(this), null, new LoadRandomMessageJob(this, null), 3);
            this.mutableInitialLoad.h(Boolean.TRUE);
        }
    }

    public final void sendMessage(String text) {
        o3.h_2.e(text, "message");
        x_2.j(Z_2.g(this), null, new SendMessageJob(this, text, null), 3);
    }

    public final void setMessageText(String text) {
        this.mutableMessageText.h(text);
    }

    public final void hideProgress() {
        this.mutableLoading.h(Boolean.FALSE);
    }

    /**
     * A null list or an empty one sets the message to null, so observers see no message.
     */
    public static final void pickRandomMessage(MessageViewModel viewModel, MessageList list) {
        List messages = null;
        if (list != null)
            messages = list.messages;
        M_2 message = viewModel.mutableRandomMessage;
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size();
            // The index is drawn from 0 up to size minus one, so a list of 5 picks one of 0 to 4.
            message.h(messages.get(q3.d_2.k.a(size)));
        } else {
            message.h(null);
        }
    }
}
