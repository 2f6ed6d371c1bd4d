package app.messages;

import app.api.MessageDao;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The message list: the remote one when it can be had (saved to messages.json when newer than the
 * stored copy), otherwise the stored copy; when neither can be had the failure reaches the caller.
 */
public final class MessageRepository {
    public final MessageDao messageDao;
    public final MessagesStore store;

    public MessageRepository(MessageDao messageDao, MessagesStore store) {
        Intrinsics.checkNotNullParameter(messageDao, "messageDao");
        Intrinsics.checkNotNullParameter(store, "store");
        this.messageDao = messageDao;
        this.store = store;
    }

    /**
     * Steps by label: 0 fetches, 1 saves the fetched list, 2 returns it or reads the stored copy,
     * 3 returns the stored copy.
     */
    public final Object getMessages(Continuation completion) {
        MessageRepositoryContinuation state;
        // A resumed call brings back this method's own continuation with the top bit of label set;
        // clearing that bit leaves the step to resume at.
        if (completion instanceof MessageRepositoryContinuation && (((MessageRepositoryContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (MessageRepositoryContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            // A fresh call wraps the caller's continuation so this method can be entered again
            // after each suspension.
            state = new MessageRepositoryContinuation(this, completion);
        }
        Object result = state.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure of the fetch, thrown or resumed with, is held as a Result.Failure and leads to
        // the stored copy; a fetched list is returned even when saving it failed.
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                try {
                    result = messageDao.getMessages(state);
                } catch (Exception remoteFailure) {
                    result = ResultKt.createFailure(remoteFailure);
                }
                // On suspension, invokeSuspend re-enters at label 1 with the fetched list or the
                // failure.
                if (result == suspended) {
                    return suspended;
                }
            // Reached by fall-through when the fetch finished without suspending.
            case 1:
                if (!(result instanceof Result.Failure)) {
                    // Stored before the save suspends, so the list outlives that suspension and
                    // step 2 can return it.
                    state.remote = result;
                    state.label = 2;
                    try {
                        result = BuildersKt.withContext(Dispatchers.getIO(), new WriteLocalMessages(store, (MessageList) result, null), state);
                    } catch (Exception saveFailure) {
                        result = ResultKt.createFailure(saveFailure);
                    }
                    if (result == suspended) {
                        return suspended;
                    }
                }
            case 2:
                // remote stays null when the fetch failed.
                if (state.remote != null) {
                    return (MessageList) state.remote;
                }
                state.label = 3;
                result = BuildersKt.withContext(Dispatchers.getIO(), new ReadLocalMessages(store, null), state);
                if (result == suspended) {
                    return suspended;
                }
                return (MessageList) result;
            case 3:
                // A failed read is rethrown here, so the caller sees it only when neither copy
                // could be had.
                ResultKt.throwOnFailure(result);
                return (MessageList) result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
