/*
 * Builds the welcome screen: inflates and binds its views, shows a bottom sheet while the
 * first-launch flag is set, and shows a quote kept in a ViewModel. A random quote from a
 * string-array resource is written into ViewModelHolder's store only when the store is empty, so a
 * recreated view keeps showing the same quote for as long as that ViewModel lives. The store and
 * the shared favorites LiveData are observed with the view's lifecycle, and the next button gets a
 * navigation click listener. The binding field is valid only between onCreateView and
 * onDestroyView.
 */
package com.prinevex.krasoft.amessageforyou.ui.welcome;

import app.ui.support.FragmentViewModelSource;
import app.ui.support.ForwardingObserver;
import app.ui.support.ListUiUpdater;
import app.ui.support.NavClickListener;
import app.ui.support.ProviderSource;
import app.ui.support.ViewModelHolder;
import app.ui.support.ViewModelLazySource;
import app.ui.support.ViewModelValueSource;
import app.ui.support.ViewUpdater;

import app.ui.FavoritesViewModel;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevex.krasoft.amessageforyou.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import app.factory.DependencyProvider;

import bindings.FragmentWelcomeBinding;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.random.Random;

import dialogs.ModalBottomSheetDialog;

public final class WelcomeFragment extends Fragment {
    
    public FragmentWelcomeBinding binding;
    
    public final ViewModelLazy viewModelDelegate;
    
    public final ViewModelLazy sharedViewModelDelegate;
    
    public WelcomeFragment() {
        FragmentViewModelSource ownerSource = new FragmentViewModelSource(this, 2);
        // The lazy owner is shared by the store, extras and factory producers below, so all three
        // resolve the same owner once; NONE means no locking, so it is read only on the main
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderSource(0, ownerSource));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ViewModelHolder.class);
        ViewModelValueSource storeSource = new ViewModelValueSource(ownerLazy, 0);
        ViewModelValueSource extrasSource = new ViewModelValueSource(ownerLazy, 1);
        ViewModelLazySource factorySource = new ViewModelLazySource(this, ownerLazy);
        // Nothing is created here; ViewModelLazy builds or fetches the ViewModelHolder on the
        // first getValue() call.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeSource, factorySource, extrasSource);
        DependencyProvider sharedFactorySource = new DependencyProvider(1, this);
        KClass sharedViewModelClass = Reflection.getOrCreateKotlinClass(FavoritesViewModel.class);
        FragmentViewModelSource sharedStoreSource = new FragmentViewModelSource(this, 0);
        FragmentViewModelSource sharedExtrasSource = new FragmentViewModelSource(this, 1);
        sharedViewModelDelegate = new ViewModelLazy(sharedViewModelClass, sharedStoreSource, sharedFactorySource, sharedExtrasSource);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.header_title;
        // The lookups run in a fixed order and the first missing view ends the chain; for example,
        // if header_title and hint_text are found but home_next_button is not, missingId still
        // holds home_next_button and the exception below names it.
        TextView textView = ViewBindings.findChildViewById(view, R.id.header_title);
        if (textView != null) {
            missingId = R.id.hint_text;
            // hint_text must be present in the layout, but it is not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.hint_text) != null) {
                missingId = R.id.home_next_button;
                MaterialButton button = ViewBindings.findChildViewById(view, R.id.home_next_button);
                if (button != null) {
                    missingId = R.id.home_quote_card;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.home_quote_card);
                    if (constraintLayout != null) {
                        missingId = R.id.indicator;
                        View childView = ViewBindings.findChildViewById(view, R.id.indicator);
                        if (childView != null) {
                            missingId = R.id.recent_messages_list;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recent_messages_list);
                            if (recyclerView != null) {
                                missingId = R.id.show_favorites_button;
                                MaterialButton secondButton = ViewBindings.findChildViewById(view, R.id.show_favorites_button);
                                if (secondButton != null) {
                                    missingId = R.id.welcome_subtitle;
                                    TextView secondTextView = ViewBindings.findChildViewById(view, R.id.welcome_subtitle);
                                    if (secondTextView != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; any other root throws ClassCastException.
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new FragmentWelcomeBinding(root, textView, button, constraintLayout, childView,
                                                recyclerView, secondButton, secondTextView);
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the first id that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        // Show the bottom sheet on first launch
        SharedPreferences sharedPrefs = requireContext().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        // The default of true makes a missing key count as a first launch.
        boolean isFirstLaunch = sharedPrefs.getBoolean(getString(R.string.is_first_launch), true);
        if (isFirstLaunch) {
            final DialogFragment modalBottomSheet = new ModalBottomSheetDialog();
            // The child fragment manager restores a sheet that was showing when the fragment was
            // recreated, so this tag check stops a second sheet from being stacked on it.
            if (getChildFragmentManager().findFragmentByTag("ModalBottomSheetDialog") == null) {
                modalBottomSheet.show(getChildFragmentManager(), "ModalBottomSheetDialog");
            }
        }
        
        // Each read of the mutable binding field is checked again, so a cleared binding fails here
        // with a clear error.
        Intrinsics.checkNotNull(binding);
        TextView title = binding.title;
        Intrinsics.checkNotNull(binding);
        MaterialButton nextButton = binding.nextButton;
        Intrinsics.checkNotNull(binding);
        View indicator = binding.indicator;
        Intrinsics.checkNotNull(binding);
        // The views handed to the quote observer
        final ArrayList viewsToUpdate = CollectionsKt.arrayListOf(new View[]{nextButton, indicator, binding.container});
        // A list of quotes available for the welcome screen
        final String[] quotes = getResources().getStringArray(R.array.quotes);
        Intrinsics.checkNotNullExpressionValue(quotes, "getStringArray(...)");
        // nextInt needs a positive bound, so an empty array is rejected here with
        // NoSuchElementException before nextInt could fail.
        if (quotes.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // The index falls in [0, length); with five quotes it is 0 to 4. A quote is drawn on every
        // view creation but is only stored when the check below finds the store empty.
        final String selectedQuote = quotes[Random.Default.nextInt(quotes.length)];
        // Check if there is any quote saved in the store
        CharSequence quote = (CharSequence) ((ViewModelHolder) viewModelDelegate.getValue()).store.getValue();
        // An existing non-empty quote is kept, which is why rotating the screen does not change
        // the quote.
        if (quote == null || quote.length() == 0) {
            // No quote was saved in the store, set to the random one
            ViewModelHolder holder = (ViewModelHolder) viewModelDelegate.getValue();
            Intrinsics.checkNotNull(selectedQuote);
            // LiveData.setValue must run on the main thread, which onViewCreated does.
            holder.store.setValue(selectedQuote);
        }
        
        // Observe the quote and update the UI when it changes
        final LiveData store = ((ViewModelHolder) viewModelDelegate.getValue()).store;
        LifecycleOwner storeOwner = getViewLifecycleOwner();
        ViewUpdater quoteUpdater = new ViewUpdater(title, this, viewsToUpdate, 0);
        // LiveData sends its latest value once the owner becomes active, so the quote stored above
        // reaches the updater without a further change.
        store.observe(storeOwner, new ForwardingObserver(quoteUpdater, 0));
        
        // Observe favorites
        final LiveData favorites = ((FavoritesViewModel) sharedViewModelDelegate.getValue()).favorites;
        LifecycleOwner favoritesOwner = getViewLifecycleOwner();
        ListUiUpdater favoritesUpdater = new ListUiUpdater(0, this);
        // Like the other observers, this is tied to the view lifecycle and is removed in
        // onDestroyView, so each new view registers exactly one.
        favorites.observe(favoritesOwner, new ForwardingObserver(favoritesUpdater, 0));
        
        // Handle clicks on the next button
        Intrinsics.checkNotNull(binding);
        final NavClickListener nextClickListener = new NavClickListener(this, 0);
        binding.nextButton.setOnClickListener(nextClickListener);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding frees the destroyed views; any later read of it fails the
        // checkNotNull calls above.
        binding = null;
    }
}
