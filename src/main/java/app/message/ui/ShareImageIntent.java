package app.message.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import y3.w_2;

/**
 * Coroutine step that opens the system chooser to share the saved image.
 */
public final class ShareImageIntent extends f3.g_2 implements n3.p_2 {

    public final Context context;
    public final MessageFragment fragment;
    public final o3.m_2 image;

    public ShareImageIntent(Context context, MessageFragment messageFragment, o3.m_2 image, d3.d_2 continuation) {
        super(continuation);
        this.context = context;
        this.fragment = messageFragment;
        this.image = image;
    }

    @Override
    public final d3.d_2 a(d3.d_2 continuation, Object scope) {
        MessageFragment messageFragment = this.fragment;
        return new ShareImageIntent(this.context, messageFragment, this.image, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((ShareImageIntent) a((d3.d_2) continuation, (w_2) scope)).m(Z2.w_2.a);
    }

    @Override
    public final Object m(Object result) {
        MessageFragment messageFragment = this.fragment;
        Z2.a_2.d(result);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, (Parcelable) this.image.k);
        shareIntent.setType("image/png");
        // Lets the receiving app read the content Uri without its own file access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            this.context.startActivity(Intent.createChooser(shareIntent, messageFragment.m(2131951858)));
        } catch (ActivityNotFoundException e) {
            MessageViewModel messageViewModel = messageFragment.getViewModel();
            String str = messageFragment.m(2131951690);
            o3.h_2.d(str, "getString(...)");
            messageViewModel.setMessageText(String.format(str, e.getMessage()));
        }
        return Z2.w_2.a;
    }
}
