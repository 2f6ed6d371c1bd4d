/*
 * Tests the welcome screen: the quote header survives recreation, the first-launch bottom sheet
 * stays until its OK button is tapped, favourites decide between the subtitle and the list, and
 * taps navigate to the message screen. Each test starts its own local server and closes the app
 * database in setUp, then stops the server in tearDown. The static helpers reach the navigation
 * host inside MainActivity and are also usable from other tests in the package. Favourites are
 * written through the application's repository before launch so the screen sees them when it
 * starts.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.FavoriteMessage;
import app.messages.FavoritesRepository;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts at launch, after pointAt
public class WelcomeScreenTest {
    /**
     * One server per test, started in setUp before any launch and stopped in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.closeDatabase();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Casts to MainActivity and NavHostFragment, so any other activity or host fragment throws
     * ClassCastException.
     */
    static NavController nav(Activity a) {
        return ((NavHostFragment) ((MainActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getNavController();
    }

    /**
     * The host's primary navigation fragment is whatever destination is current, so this is only
     * the welcome fragment while that screen is shown.
     */
    static Fragment welcome(Activity a) {
        return ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Null once the sheet has been dismissed or was never added, which the first-launch test
     * checks.
     */
    static DialogFragment sheet(Activity a) {
        return (DialogFragment) welcome(a).getChildFragmentManager().findFragmentByTag("ModalBottomSheetDialog");
    }

    /**
     * Waits up to 8 s until the header shows an entry of R.array.quotes, then returns it; the
     * assertion fails if none appears in time.
     */
    private static String quote(Activity a) {
        List<String> quotes = Arrays.asList(a.getResources().getStringArray(R.array.quotes));
        TextView title = a.findViewById(R.id.header_title);
        assertTrue(AppTestSupport.settle(() -> quotes.contains(title.getText().toString()), 8000));
        return title.getText().toString();
    }

    @Test
    public void quoteFromArrayKeptAcrossRecreation() {
        ActivityController<MainActivity> c = AppTestSupport.launch();
        String shown = quote(c.get());
        // Two rounds show the quote is kept over repeated recreations, not only the first.
        for (int i = 0; i < 2; i++) {
            c.recreate();
            assertEquals(shown, quote(c.get()));
        }
    }

    @Test
    public void sheetShowsOnFirstLaunchOnlyUntilDismissed() {
        ActivityController<MainActivity> c = AppTestSupport.launch();
        assertTrue(sheet(c.get()).getDialog().isShowing());
        c.recreate();
        // A condition that is never true makes settle wait the full 500 ms, giving the recreated
        // screen time to restore the sheet.
        AppTestSupport.settle(() -> false, 500);
        assertTrue(sheet(c.get()).getDialog().isShowing());
        // The flag still reads true after recreation (true is also the default when it is unset),
        // since the sheet has not been dismissed yet.
        assertTrue(c.get().getSharedPreferences(c.get().getString(R.string.shared_preferences), 0)
                .getBoolean(c.get().getString(R.string.is_first_launch), true));
        sheet(c.get()).requireView().findViewById(R.id.bottom_sheet_ok_button).performClick();
        AppTestSupport.settle(() -> false, 500);
        assertNull(sheet(c.get()));
        // Destroying and launching a new activity checks that dismissal is remembered beyond
        // recreation of the same activity.
        c.pause().stop().destroy();
        assertNull(sheet(AppTestSupport.launch().get()));
    }

    @Test
    public void noFavouritesShowsSubtitleOnly() {
        Activity a = AppTestSupport.launch().get();
        // The settle result is not asserted; the assertions below report the actual visibilities
        // if it timed out.
        AppTestSupport.settle(() -> a.findViewById(R.id.welcome_subtitle).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.welcome_subtitle).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recent_messages_list).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.show_favorites_button).getVisibility());
    }

    @Test
    public void savedFavouritesListedAndTapOpensOne() throws Exception {
        FavoritesRepository repo = ((MessagesApplication) RuntimeEnvironment.getApplication()).getContainer()
                .getFavoritesRepository();
        for (FavoriteMessage f : new FavoriteMessage[] {
                new FavoriteMessage(7, "Fé", "Acredite no amanhã."), new FavoriteMessage(9, "Paz", "Tudo passa.")}) {
            // addFavorite is a suspend function, so runBlocking drives it to completion and k is
            // the continuation it is given.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> repo.addFavorite(f, k));
        }
        Activity a = AppTestSupport.launch().get();
        RecyclerView list = a.findViewById(R.id.recent_messages_list);
        // Both saved favourites must be bound as rows before the texts are checked.
        assertTrue(AppTestSupport.settle(() -> list.getChildCount() == 2, 10000));
        assertEquals(View.GONE, a.findViewById(R.id.welcome_subtitle).getVisibility());
        assertTrue(AppTestSupport.texts(a).containsAll(Arrays.asList("Fé", "Acredite no amanhã.", "Paz", "Tudo passa.")));
        // Rows may be in either order, so each of the two is checked for the "Paz" title before
        // clicking.
        for (int i = 0; i < 2; i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.item_title)).getText().toString().equals("Paz")) {
                item.performClick();
            }
        }
        // Both the destination and the loaded message text must match, since the screen navigates
        // before its text is set.
        assertTrue(AppTestSupport.settle(() -> nav(a).getCurrentDestination().getId() == R.id.messageFragment
                && a.findViewById(R.id.message_text) != null
                && ((TextView) a.findViewById(R.id.message_text)).getText().toString().equals("Tudo passa."), 8000));
        assertEquals("Paz", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void nextOpensMessageScreen() throws Exception {
        Activity a = AppTestSupport.launch().get();
        a.findViewById(R.id.home_next_button).performClick();
        assertTrue(AppTestSupport.settle(() -> nav(a).getCurrentDestination().getId() == R.id.messageFragment
                && a.findViewById(R.id.title_text) != null
                && ((TextView) a.findViewById(R.id.title_text)).getText().length() > 0, 5000));
        // Read from disk relative to the working directory, as UTF-8.
        String served = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/messages.json")), "UTF-8");
        // Matches the exact text `"title": "<shown title>"`, so it relies on one space after the
        // colon in the file and on titles written there without escapes.
        assertTrue(served.contains("\"title\": \"" + ((TextView) a.findViewById(R.id.title_text)).getText() + "\""));
    }
}
