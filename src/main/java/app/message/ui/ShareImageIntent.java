/*
 * A coroutine body that offers the saved message image to other apps. It builds an ACTION_SEND
 * intent that carries the URI from the shared reference as a PNG stream, grants read permission on
 * it, and starts it through a chooser. If no activity can handle it, it posts a formatted error
 * text to the view model instead. Either way, the result is the unit value.
 */
package app.message.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShareImageIntent extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final MessageFragment fragment;
    /**
     * Shared holder whose element is the image URI; it is read only when the body runs, so it must
     * be filled by then.
     */
    public final Ref.ObjectRef image;

    public ShareImageIntent(Context context, MessageFragment messageFragment, Ref.ObjectRef image, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fragment = messageFragment;
        this.image = image;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ShareImageIntent(this.context, this.fragment, this.image, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareImageIntent) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MessageFragment messageFragment = this.fragment;
        ResultKt.throwOnFailure(result);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The cast requires element to be a Parcelable such as a Uri or null; any other type
        // throws here.
        shareIntent.putExtra(Intent.EXTRA_STREAM, (Parcelable) this.image.element);
        shareIntent.setType("image/png");
        // Without this flag, the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Wrapping the intent in a chooser asks the user to pick a target each time, with the
            // chooser title taken from resources.
            this.context.startActivity(Intent.createChooser(shareIntent, messageFragment.getString(R.string.share_chooser_title)));
        } catch (ActivityNotFoundException e) {
            MessageViewModel messageViewModel = messageFragment.getViewModel();
            String format = messageFragment.getString(R.string.error_share_failed);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            messageViewModel.setMessageText(String.format(format, e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
