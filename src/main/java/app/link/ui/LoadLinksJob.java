/*
 * Runs as a suspend lambda whose label records where to resume: 0 on the first run, 1 after
 * getLinks suspended. On either path a successful result goes into linkItems. Any failure other
 * than cancellation becomes the error text instead. Loading is set true before the call and false
 * afterwards, whether the call succeeded or failed.
 */
package app.link.ui;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the links into LinkViewModel's states: loading while it runs, then the links or the
 * error's message.
 */
public final class LoadLinksJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final LinkViewModel viewModel;

    public LoadLinksJob(LinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadLinksJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadLinksJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            if (label == 0) {
                ResultKt.throwOnFailure(result);
                viewModel.loadingState.setValue(Boolean.TRUE);
                label = 1;
                result = viewModel.linkRepository.getLinks(this);
                // When getLinks suspends, this returns; the call is resumed later with label 1 and
                // takes the else branch with the list or its failure.
                if (result == suspended) {
                    return suspended;
                }
            } else {
                ResultKt.throwOnFailure(result);
            }
            viewModel.linkItems.setValue(result);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            // A failure without a message is posted as the text null, because String.valueOf turns
            // a null message into that word.
            viewModel.errorState.setValue(String.valueOf(e.getMessage()));
        }
        viewModel.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
