/*
 * Builds a FavoritesViewModel around the repository given to the constructor.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.messages.FavoritesRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesViewModelFactory implements ViewModelProvider.Factory {
    public final FavoritesRepository repository;

    public FavoritesViewModelFactory(FavoritesRepository favoritesRepository) {
        Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");
        repository = favoritesRepository;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The check accepts FavoritesViewModel and any of its supertypes: ViewModel.class passes,
        // while an unrelated ViewModel subclass throws.
        if (!cls.isAssignableFrom(FavoritesViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new FavoritesViewModel(repository);
    }
}
