/*
 * Checks MainActivity as launched: the welcome destination, a quote on screen, ad initialisation
 * and the banner container, the spinner driven by the favourites view model's busy flag, and the
 * action flag scrolling the page back to the top. setUp clears the ad setting manager's
 * initializing and initialized flags before launch, so the later initialized check reflects this
 * launch. It then waits for the banner container to hold a view.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import app.ui.FavoritesViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.closeDatabase();
        // Both flags are reset because an earlier launch in the same process may have left them
        // set.
        MobileAdsSettingManager.getInstance().initializing = false;
        MobileAdsSettingManager.getInstance().initialized = false;
        activity = AppTestSupport.launch().get();
        // The wait's result is ignored; if the container stays empty, the tests that read child 0
        // fail there instead.
        AppTestSupport.settle(() -> activity.binding.container.getChildCount() > 0, 10000);
    }

    private FavoritesViewModel model() {
        // The model comes from the activity's viewModelDelegate and is cast to FavoritesViewModel,
        // so the tests drive the same LiveData the activity observes.
        return (FavoritesViewModel) activity.viewModelDelegate.getValue();
    }

    @Test
    public void startsOnWelcomeScreenWithAdsAndBanner() {
        assertNotNull(((MessagesApplication) activity.getApplication()).getContainer());
        assertEquals(R.id.welcomeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_container)
                .getCurrentDestination().getId());
        List<String> quotes = Arrays.asList(activity.getResources().getStringArray(R.array.quotes));
        // Up to 15 s for any visible text to equal one of the strings in R.array.quotes.
        assertTrue(AppTestSupport.settle(() -> AppTestSupport.texts(activity).stream().anyMatch(quotes::contains), 15000));
        assertTrue(MobileAdsSettingManager.getInstance().initialized);
        FrameLayout container = activity.binding.container;
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingBannerRefillsContainer() {
        FrameLayout container = activity.binding.container;
        View banner = container.getChildAt(0);
        // Clicking the banner must swap in a new banner view; the container still holds exactly
        // one child, and it is not the old instance.
        banner.performClick();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void busyShowsAndHidesSpinner() {
        // setValue on the main thread notifies active observers at once, so the spinner's
        // visibility can be checked with no wait.
        model().busyMutable.setValue(true);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        model().busyMutable.setValue(false);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void actionScrollsToTopAndResets() {
        NestedScrollView scroll = activity.binding.scrollView;
        View content = scroll.getChildAt(0);
        // A 5000-pixel minimum height makes the content taller than the scroll view, so scrolling
        // to 240 is possible; the 300 ms wait lets layout run.
        content.setMinimumHeight(5000);
        AppTestSupport.settle(() -> false, 300);
        scroll.scrollTo(0, 240);
        assertEquals(240, scroll.getScrollY());
        // Setting action to true must start a scroll back to the top and then reset the flag to
        // false.
        model().actionMutable.setValue(true);
        // Frames draw the window; the draw pass runs the smooth scroll.
        View window = activity.getWindow().getDecorView();
        // Each poll draws the whole window onto a bitmap-less Canvas, and stops once scrollY
        // reaches 0.
        AppTestSupport.settle(() -> {
            window.draw(new Canvas());
            return scroll.getScrollY() == 0;
        }, 10000);
        assertEquals(0, scroll.getScrollY());
        assertEquals(Boolean.FALSE, model().action.getValue());
    }
}
