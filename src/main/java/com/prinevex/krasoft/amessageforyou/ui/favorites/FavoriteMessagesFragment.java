package com.prinevex.krasoft.amessageforyou.ui.favorites;

import com.prinevex.krasoft.amessageforyou.R;

import lambdas.Initializer;

import app.ui.support.ListUiUpdater;
import app.ui.support.ProviderSource;
import app.ui.support.ViewModelValueSource;

import viewmodel.ViewModelLazy;

import fragment.Fragment;

import lazyinit.Lazies;
import lazyinit.Lazy;
import lazyinit.LazyThreadSafetyMode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FavoriteMessagesBinding;

import livedata.ObserverAdapter;

import runtime.Intrinsics;
import runtime.Reflection;

import app.ui.FavoritesViewModel;

import bindings.ViewBindings;

public final class FavoriteMessagesFragment extends Fragment {
    public FavoriteMessagesBinding binding;
    public final ViewModelLazy viewModel;

    /**
     * The view model is resolved lazily from the owner the first time getValue is called, not at
     * construction.
     */
    public FavoriteMessagesFragment() {
        Initializer initializer = new Initializer(16, this);
        ProviderSource ownerSource = new ProviderSource(3, this);
        // NONE skips locking, so this lazy must only be touched from the main thread.
        Lazy ownerLazy = Lazies.lazy(LazyThreadSafetyMode.NONE, new ProviderSource(4, ownerSource));
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), new ViewModelValueSource(ownerLazy, 2), initializer, new ViewModelValueSource(ownerLazy, 3));
    }

    @Override // fragment.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_favorite_messages, viewGroup, false);
        // i tracks which view is being looked up so the error below names the one that was
        // missing.
        int i = R.id.favorites_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.favorites_recycler_view);
        if (recyclerView != null) {
            i = R.id.no_favorites_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.no_favorites_text);
            if (textView != null) {
                this.binding = new FavoriteMessagesBinding((ConstraintLayout) root, recyclerView, textView);
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                return constraintLayout;
            }
        }
        // Reached only when the layout lacks one of the two required children.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override // fragment.Fragment
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((FavoritesViewModel) this.viewModel.getValue()).recentFavorites.observe(getViewLifecycleOwner(), new ObserverAdapter(new ListUiUpdater(11, this), 1));
    }

    @Override // fragment.Fragment
    public final void onDestroyView() {
        // Marks the base call as made and drops the binding so the destroyed view hierarchy is not
        // retained.
        this.called = true;
        this.binding = null;
    }
}
