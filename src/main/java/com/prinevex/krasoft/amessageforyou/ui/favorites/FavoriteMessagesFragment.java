/*
 * Lists recent favorite messages from a FavoritesViewModel. The constructor sets up a lazy
 * view-model lookup that is resolved on the first getValue call. onCreateView inflates the layout
 * and checks that the recycler view and empty-state text exist. onViewCreated observes the view
 * model's recentFavorites with the view's lifecycle owner, and onDestroyView drops the binding.
 */
package com.prinevex.krasoft.amessageforyou.ui.favorites;

import com.prinevex.krasoft.amessageforyou.R;

import app.factory.DependencyProvider;

import app.ui.support.ForwardingObserver;
import app.ui.support.ListUiUpdater;
import app.ui.support.ProviderSource;
import app.ui.support.ViewModelValueSource;

import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.Fragment;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FavoriteMessagesBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.FavoritesViewModel;

import androidx.viewbinding.ViewBindings;

public final class FavoriteMessagesFragment extends Fragment {
    public FavoriteMessagesBinding binding;
    public final ViewModelLazy viewModel;

    public FavoriteMessagesFragment() {
        DependencyProvider initializer = new DependencyProvider(16, this);
        ProviderSource ownerSource = new ProviderSource(3, this);
        // The owner lookup is unsynchronized (LazyThreadSafetyMode.NONE), since it is only reached
        // from the fragment's own calls.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderSource(4, ownerSource));
        // The arguments are the view-model class, a store producer, the factory producer
        // (initializer) and an extras producer; both producers read from the same lazily resolved
        // owner.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new ViewModelValueSource(ownerLazy, 2), initializer, new ViewModelValueSource(ownerLazy, 3));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the parent here, because the fragment manager attaches the
        // returned root itself.
        View root = inflater.inflate(R.layout.fragment_favorite_messages, viewGroup, false);
        // missingId tracks which view is being looked up so the error below names the one that
        // was missing.
        int missingId = R.id.favorites_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.favorites_recycler_view);
        if (recyclerView != null) {
            missingId = R.id.no_favorites_text;
            TextView textView = ViewBindings.findChildViewById(root, R.id.no_favorites_text);
            if (textView != null) {
                this.binding = new FavoriteMessagesBinding((ConstraintLayout) root, recyclerView, textView);
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                return constraintLayout;
            }
        }
        // The message carries the resource name of whichever view was not found, for example the
        // no-favorites text when only the recycler view exists.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((FavoritesViewModel) this.viewModel.getValue()).recentFavorites.observe(getViewLifecycleOwner(), new ForwardingObserver(new ListUiUpdater(11, this), 1));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Makes the base call and drops the binding so the destroyed view hierarchy is not
        // retained.
        super.onDestroyView();
        this.binding = null;
    }
}
