package com.prinevex.krasoft.amessageforyou;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.ads.AdView;

import app.databinding.ActivityMainBinding;
import app.factory.DependencyProvider;
import app.ui.ActivityGetter;
import app.ui.AdsInitCoroutine;
import app.ui.FavoritesViewModel;
import app.ui.LoadingStateObserver;
import app.ui.RemoveViewsClickListener;
import app.ui.support.ForwardingObserver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hosts the navigation graph in a scroll view, with the shared busy spinner and the ad banner
 * container below it.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; until then reloadContainer throws instead of adding a banner.
     */
    public ActivityMainBinding binding;

    // by viewModels { FavoritesViewModelFactory(...) }: store and extras from this activity.
    public final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavoritesViewModel.class),
            new ActivityGetter(this, 0), new DependencyProvider(11, this), new ActivityGetter(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        this.binding = activityMainBinding;
        // binding is assigned before the observers and the ads coroutine start, since both can
        // lead to reloadContainer.
        setContentView(activityMainBinding.root);

        // The view model outlives a rotation, so each onCreate registers new observers on the same
        // instance.
        FavoritesViewModel favoritesViewModel = (FavoritesViewModel) this.viewModelDelegate.getValue();
        // With this activity as owner, the observers are removed when it is destroyed, so none
        // outlive it.
        favoritesViewModel.action.observe(this, new ForwardingObserver(new LoadingStateObserver(this, 0), 0));
        favoritesViewModel.busy.observe(this, new ForwardingObserver(new LoadingStateObserver(this, 1), 1));

        // Ads are initialised off the main thread; the banner is loaded back on the UI thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new AdsInitCoroutine(this, null));
    }

    /**
     * Puts a new banner into the container; tapping it clears the container and loads it again.
     */
    public final void reloadContainer() {
        ActivityMainBinding activityMainBinding = this.binding;
        if (activityMainBinding == null) {
            // This call always throws; the throw below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each call adds another AdView; earlier ones are not removed here.
        AdView adView = new AdView(this);
        adView.setOnClickListener(new RemoveViewsClickListener(this, 0));
        activityMainBinding.container.addView(adView);
    }
}
