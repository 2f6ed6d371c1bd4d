/*
 * Lists links from LinkViewModel in a RecyclerView and opens a chosen link in whatever app can
 * view it. The constructor only builds lazy ViewModel delegates, so no ViewModel exists until the
 * first getValue() call in onViewCreated. onCreateView fills the binding field and onDestroyView
 * clears it, so the binding is only valid between those two calls. onViewCreated feeds three
 * LiveData streams (items, loading, error) to their handlers through observers tied to the view's
 * lifecycle.
 */
package com.prinevex.krasoft.amessageforyou.ui.privacy;

import app.ui.support.ForwardingObserver;
import app.ui.support.ProviderSource;
import app.ui.support.ViewModelValueSource;

import app.ui.FavoritesViewModel;

import app.messages.Link;

import factories.StoreFactory;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevex.krasoft.amessageforyou.R;

import app.factory.DependencyProvider;

import lists.ListUpdater;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.PrivacyPolicyBinding;

import policy.PrivacyCallback;
import policy.PrivacyProvider;
import app.link.ui.LinkViewModel;

public final class PrivacyPolicyFragment extends Fragment {
    
    public PrivacyPolicyBinding binding;
    
    public final ViewModelLazy viewModelDelegate;
    
    public final ViewModelLazy sharedViewModelDelegate;
    
    public PrivacyPolicyFragment() {
        StoreFactory factorySource = new StoreFactory();
        PrivacyProvider ownerSource = new PrivacyProvider(this, 2);
        // NONE means the lazy uses no locking, so it must only be read from one thread; here that
        // is the main thread that runs the lifecycle callbacks.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderSource(6, ownerSource));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LinkViewModel.class);
        // The store and extras producers read the same ownerLazy, so both use one owner that is
        // resolved only once.
        ViewModelValueSource storeSource = new ViewModelValueSource(ownerLazy, 6);
        ViewModelValueSource extrasSource = new ViewModelValueSource(ownerLazy, 7);
        // ViewModelLazy creates or fetches the LinkViewModel from the store on the first
        // getValue() call and returns that cached instance afterwards.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeSource, factorySource, extrasSource);
        DependencyProvider sharedFactorySource = new DependencyProvider(18, this);
        KClass sharedViewModelClass = Reflection.getOrCreateKotlinClass(FavoritesViewModel.class);
        PrivacyProvider sharedStoreSource = new PrivacyProvider(this, 0);
        PrivacyProvider sharedExtrasSource = new PrivacyProvider(this, 1);
        sharedViewModelDelegate = new ViewModelLazy(sharedViewModelClass, sharedStoreSource, sharedFactorySource, sharedExtrasSource);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        // findChildViewById returns null when the layout lacks the id, and the exception then
        // names that resource so the broken layout is easy to find.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.privacy_recycler_view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.privacy_recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new PrivacyPolicyBinding(root, recyclerView);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PrivacyPolicyBinding currentBinding = binding;
        // Fails fast if this runs while no view binding exists, before or after the view's
        // lifetime.
        Intrinsics.checkNotNull(currentBinding);
        RecyclerView recyclerView = currentBinding.recyclerView;
        ViewModelLazy viewModel = this.viewModelDelegate;
        
        // Observe links to populate the UI
        LiveData linkItems = ((LinkViewModel) viewModel.getValue()).linkItems;
        // Using the view's lifecycle rather than the fragment's removes these observers in
        // onDestroyView, so a recreated view does not stack duplicate observers or update a
        // released RecyclerView.
        LifecycleOwner linkItemsOwner = getViewLifecycleOwner();
        ListUpdater listUpdater = new ListUpdater(this, recyclerView);
        linkItems.observe(linkItemsOwner, new ForwardingObserver(listUpdater, 3));
        
        LiveData loadingState = ((LinkViewModel) viewModel.getValue()).loadingState;
        LifecycleOwner loadingStateOwner = getViewLifecycleOwner();
        PrivacyCallback loadingStateCallback = new PrivacyCallback(this, 0);
        loadingState.observe(loadingStateOwner, new ForwardingObserver(loadingStateCallback, 3));
        
        LiveData errorState = ((LinkViewModel) viewModel.getValue()).errorState;
        LifecycleOwner errorStateOwner = getViewLifecycleOwner();
        PrivacyCallback errorStateCallback = new PrivacyCallback(this, 1);
        errorState.observe(errorStateOwner, new ForwardingObserver(errorStateCallback, 3));
    }
    
    public final void openLink(Link link) {
        // A null link and a null or empty url both end in the no_internet toast below.
        String url = link != null ? link.url : null;
        if (url != null && url.length() != 0) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app handles ACTION_VIEW for this
                // Uri, and starting the intent in that case would throw.
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    requireActivity().startActivity(intent);
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from parsing or starting the intent becomes a short toast;
                // String.valueOf turns a null message into the text "null".
                Toast.makeText(requireContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), requireContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself may live on.
        binding = null;
    }
}
