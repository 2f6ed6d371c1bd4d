/*
 * Holds the message screen's state and starts its loads. Construction reads an optional message id
 * from saved state. It then launches either a load of that message or a random pick, and records
 * which one in the initial-load flag. Each public LiveData field is the same object as its mutable
 * partner, so writers and observers share one instance. pickRandomMessage chooses one entry of a
 * loaded list, or clears the message when there is nothing to choose from.
 */
package app.message.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import app.init.InitializerDispatcher;
import app.messages.FavoritesRepository;
import app.messages.Message;
import app.messages.MessageList;
import app.messages.MessageRepository;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MessageViewModel extends ViewModel {
    public final MessageRepository messagesRepository;
    public final FavoritesRepository favoritesRepository;
    public final MutableLiveData<Message> mutableRandomMessage;
    /**
     * Starts without a value; it holds null after an empty or missing list.
     */
    public final MutableLiveData<Message> randomMessage;
    public final MutableLiveData<String> mutableMessageText;
    public final MutableLiveData<String> messageText;
    public final MutableLiveData<Boolean> mutableLoading;
    public final MutableLiveData<Boolean> loading;
    /**
     * TRUE when the screen started with a random message, FALSE when it opened a specific one.
     */
    public final MutableLiveData<Boolean> mutableInitialLoad;
    public final MutableLiveData<Boolean> mutableNavigation;
    public final MutableLiveData<Boolean> navigation;

    /**
     * Built once in the static block by registering InitializerDispatcher(24) as the creator for
     * MessageViewModel.
     */
    public static final ViewModelProvider.Factory VIEW_MODEL_FACTORY;

    static {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        Function1 initializer = new InitializerDispatcher(24);
        builder.addInitializer(Reflection.getOrCreateKotlinClass(MessageViewModel.class), initializer);
        VIEW_MODEL_FACTORY = builder.build();
    }

    public MessageViewModel(MessageRepository messageRepository, FavoritesRepository favoritesRepository, SavedStateHandle savedStateHandle) {
        // Both repositories are checked before any field is set, so a null one fails construction
        // before any load is launched.
        Intrinsics.checkNotNullParameter(messageRepository, "messagesRepository");
        Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");
        this.messagesRepository = messageRepository;
        this.favoritesRepository = favoritesRepository;
        // "message_id" comes from the screen's arguments; without it a random message is shown.
        Integer messageId = savedStateHandle.get("message_id");
        this.mutableRandomMessage = new MutableLiveData<>();
        this.randomMessage = this.mutableRandomMessage;
        this.mutableMessageText = new MutableLiveData<>();
        this.messageText = this.mutableMessageText;
        this.mutableLoading = new MutableLiveData<>(Boolean.FALSE);
        this.loading = this.mutableLoading;
        this.mutableInitialLoad = new MutableLiveData<>(Boolean.TRUE);
        this.mutableNavigation = new MutableLiveData<>();
        this.navigation = this.mutableNavigation;
        if (messageId != null) {
            // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMessageJob(this, messageId, null));
            this.mutableInitialLoad.setValue(Boolean.FALSE);
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRandomMessageJob(this, null));
            this.mutableInitialLoad.setValue(Boolean.TRUE);
        }
    }

    /**
     * Only checks for null and hands the text to SendMessageJob in the view model scope; nothing
     * is returned to the caller.
     */
    public final void sendMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "message");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMessageJob(this, text, null));
    }

    public final void setMessageText(String text) {
        // postValue works from any thread but delivers later on the main thread; if two posts
        // arrive before delivery, observers see only the last one.
        this.mutableMessageText.postValue(text);
    }

    public final void hideProgress() {
        // setValue must be called on the main thread.
        this.mutableLoading.setValue(Boolean.FALSE);
    }

    /**
     * A null list, a list with null messages, or an empty list all set the message to null instead
     * of throwing.
     */
    public static final void pickRandomMessage(MessageViewModel viewModel, MessageList list) {
        List<Message> messages = null;
        if (list != null)
            messages = list.messages;
        MutableLiveData<Message> message = viewModel.mutableRandomMessage;
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size();
            // nextInt(size) returns 0 to size minus 1, so with 5 messages any index from 0 to 4 is
            // equally likely, and the same message can come up twice in a row.
            message.setValue(messages.get(Random.Default.nextInt(size)));
        } else {
            // Null is what the click handlers read as no message, which makes them post the error
            // text.
            message.setValue(null);
        }
    }
}
