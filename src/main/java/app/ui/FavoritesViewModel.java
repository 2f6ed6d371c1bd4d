package app.ui;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Z_2;

import app.messages.FavoritesRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each exposed value is the same object as its mutable field, widened for readers; all flags start
 * false.
 */
public final class FavoritesViewModel extends ViewModel {

    public final M_2 actionMutable;
    public final M_2 action;
    public final M_2 favoriteMutable;
    public final M_2 favorite;
    public final M_2 busyMutable;
    public final M_2 busy;

    public final androidx.lifecycle.i favorites;
    public final androidx.lifecycle.i recentFavorites;

    public FavoritesViewModel(FavoritesRepository favoritesRepository) {
        super();
        Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");

        this.favoriteMutable = new M_2(Boolean.FALSE);
        this.favorite = this.favoriteMutable;


        this.busyMutable = new M_2(Boolean.FALSE);
        this.busy = this.busyMutable;

        // Favorites are taken from the repository's sources, so the view model holds no copy of
        // its own.
        this.favorites = Z_2.a(favoritesRepository.favorites);
        this.recentFavorites = Z_2.a(favoritesRepository.recentFavorites);

        // The action flag is set to false by the scroll observer once it has scrolled to the top.
        this.actionMutable = new M_2(Boolean.FALSE);
        this.action = this.actionMutable;

    }
}
