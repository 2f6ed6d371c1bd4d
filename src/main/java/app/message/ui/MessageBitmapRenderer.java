/*
 * A coroutine body that renders a message title and text into a bitmap for sharing. It inflates
 * the share layout off-screen with no parent and fills its two text views. It then measures and
 * lays out the view by hand and draws it onto a new bitmap, which becomes the coroutine's result.
 * create copies the captured fragment and strings into a fresh instance for each run, and invoke
 * starts that instance with the unit value.
 */
package app.message.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageBitmapRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final MessageFragment fragment;

    public MessageBitmapRenderer(MessageFragment messageFragment, String title, String subtitle, Continuation continuation) {
        super(2, continuation);
        this.fragment = messageFragment;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MessageBitmapRenderer(fragment, this.title, this.subtitle, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageBitmapRenderer) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view work is done.
        ResultKt.throwOnFailure(result);
        MessageFragment messageFragment = this.fragment;
        // With a null root, the layout root's own layout_ size attributes are ignored, which is
        // why the width is forced by the measure spec below.
        View messageView = LayoutInflater.from(messageFragment.requireContext()).inflate(R.layout.share_message_image, null);
        ((TextView) messageView.findViewById(R.id.title)).setText(this.title);
        ((TextView) messageView.findViewById(R.id.message)).setText(this.subtitle);
        // Width is fixed at 1080 px exactly, while height is unspecified, so the bitmap is as tall
        // as the text needs.
        messageView.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A detached view has no parent to position it, so layout is called directly with the
        // measured size; without it the children would have no positions when drawn.
        messageView.layout(0, 0, messageView.getMeasuredWidth(), messageView.getMeasuredHeight());
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1500 image needs about 6.5 MB, and the
        // height grows with the text length.
        Bitmap bitmap = Bitmap.createBitmap(messageView.getMeasuredWidth(), messageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        messageView.draw(new Canvas(bitmap));
        // The bitmap is returned as the coroutine's result; the inflated view is not kept
        // anywhere.
        return bitmap;
    }
}
