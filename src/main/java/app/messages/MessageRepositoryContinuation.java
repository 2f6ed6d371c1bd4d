/*
 * Carries getMessages across suspensions. Each resume stores the delivered value and re-enters
 * getMessages, which continues at the step recorded in label.
 */
package app.messages;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for MessageRepository.getMessages; remote holds the fetched list while it is saved.
 */
public final class MessageRepositoryContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public Object remote;
    public final MessageRepository repository;

    public MessageRepositoryContinuation(MessageRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells getMessages to reuse this object instead of wrapping it again;
        // getMessages clears the bit before switching on label.
        label |= Integer.MIN_VALUE;
        return repository.getMessages(this);
    }
}
