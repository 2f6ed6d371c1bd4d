/*
 * Holds the favourites screen's root, list and subtitle views as given by the caller. No lookup or
 * null check happens here, so a missing view surfaces only when its field is used.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_favorite_messages.
 */
public final class FavoriteMessagesBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView favoritesList;
    public final TextView favoritesSubtitle;

    public FavoriteMessagesBinding(ConstraintLayout rootView, RecyclerView favoritesList, TextView favoritesSubtitle) {
        this.rootView = rootView;
        this.favoritesList = favoritesList;
        this.favoritesSubtitle = favoritesSubtitle;
    }
}
