/*
 * Holds the screen's UI flags as LiveData, all starting false, plus favorite lists from the
 * repository. Each mutable field and its read-only partner are the same object, so a write through
 * one is seen through the other. The lists are built from the repository's flows and hold values
 * only while observed.
 */
package app.ui;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.messages.FavoriteMessage;
import app.messages.FavoritesRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesViewModel extends ViewModel {

    public final MutableLiveData<Boolean> actionMutable;
    public final LiveData<Boolean> action;
    public final MutableLiveData<Boolean> favoriteMutable;
    public final LiveData<Boolean> favorite;
    public final MutableLiveData<Boolean> busyMutable;
    public final LiveData<Boolean> busy;

    public final LiveData<List<FavoriteMessage>> favorites;
    public final LiveData<List<FavoriteMessage>> recentFavorites;

    public FavoritesViewModel(FavoritesRepository favoritesRepository) {
        super();
        Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");

        this.favoriteMutable = new MutableLiveData<>(Boolean.FALSE);
        // Same object as favoriteMutable, exposed under the LiveData type so readers cannot set
        // it.
        this.favorite = this.favoriteMutable;


        this.busyMutable = new MutableLiveData<>(Boolean.FALSE);
        this.busy = this.busyMutable;

        // asLiveData collects the flow only while the LiveData has active observers.
        this.favorites = FlowLiveDataConversions.asLiveData(favoritesRepository.getFavorites());
        this.recentFavorites = FlowLiveDataConversions.asLiveData(favoritesRepository.getRecentFavorites());

        this.actionMutable = new MutableLiveData<>(Boolean.FALSE);
        this.action = this.actionMutable;

    }
}
