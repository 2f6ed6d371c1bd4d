/*
 * Turns a tap on a favourites item into navigation to the message screen. The item's messageId is
 * passed under the key message_id.
 */
package callbacks;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.messages.FavoriteMessage;

import com.prinevex.krasoft.amessageforyou.R;
import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Item tap of the favourites screen: opens the tapped favourite on the message screen by its id.
 */
public final class FragmentCallback implements Function1 {
    public final FavoriteMessagesFragment fragment;

    public FragmentCallback(FavoriteMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        Bundle arguments = new Bundle();
        // The cast assumes the list hands in FavoriteMessage items; any other type throws
        // ClassCastException here.
        arguments.putInt("message_id", ((FavoriteMessage) item).messageId);
        NavHostFragment.findNavController(fragment).navigate(R.id.messageFragment, arguments);
        // Function1 must yield a value, so Unit is returned to the list that invoked it.
        return Unit.INSTANCE;
    }
}
