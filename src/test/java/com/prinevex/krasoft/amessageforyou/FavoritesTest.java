/*
 * Drives the app's UI under Robolectric to save the message on screen to favourites, remove it
 * again, and check the favourites screen's grid and count text. It shares MessageScreenTest's mock
 * server and its body field, so serve runs once before any launch, and each test resets body to
 * the served list. The helpers tap the action view, press back and open the favourites screen.
 * Each one waits for the resulting screen state and then asserts it.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevex.krasoft.amessageforyou.ui.favorites.FavoriteMessagesFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import java.io.IOException;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Saving and removing the shown message, and the favourites screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @BeforeClass
    public static void serve() throws IOException {
        // The server and the URL the app is pointed at live in MessageScreenTest's static fields,
        // so both classes start and stop them the same way.
        MessageScreenTest.serve();
    }

    @AfterClass
    public static void stop() throws IOException {
        MessageScreenTest.stop();
    }

    @Before
    public void setUp() {
        AppTestSupport.closeDatabase();
        // Another test may have left body null (server down) or switched it to a different list.
        MessageScreenTest.body = MessageScreenTest.served;
    }

    /**
     * Clicks the action view, then asserts within 5000 ms that the latest toast reads toast, the
     * action now reads after, and the view is visible. The after text doubles as the failure
     * message.
     */
    static void tapAction(MainActivity a, String toast, String after) {
        TextView action = a.findViewById(R.id.action_view);
        action.performClick();
        assertTrue(after, AppTestSupport.settle(() -> toast.equals(ShadowToast.getTextOfLatestToast())
                && after.equals(action.getText().toString()) && action.getVisibility() == View.VISIBLE, 5000));
    }

    static void back(MainActivity a, Class<?> screen) {
        // Back goes through the dispatcher, as a system back press does; the wait then checks the
        // current navigation fragment's class.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppTestSupport.settle(() -> screen.isInstance(MessageScreenTest.screen(a)), 5000));
    }

    /**
     * Opens favourites from the show button and waits for the grid to hold exactly count children
     * and be visible. On failure it reports every text on screen. The header must then read
     * "Mensagens salvas: " followed by the count.
     */
    static RecyclerView favourites(MainActivity a, int count) {
        a.findViewById(R.id.show_favorites_button).performClick();
        assertTrue(AppTestSupport.settle(() -> MessageScreenTest.screen(a) instanceof FavoriteMessagesFragment, 5000));
        RecyclerView grid = a.findViewById(R.id.favorites_recycler_view);
        assertTrue(AppTestSupport.texts(a).toString(), AppTestSupport.settle(() -> grid.getChildCount() == count && grid.getVisibility() == View.VISIBLE, 5000));
        assertTrue(AppTestSupport.texts(a).contains("Mensagens salvas: " + count));
        return grid;
    }

    @Test
    public void actionButtonSavesAndRemovesTheShownMessage() {
        MainActivity a = AppTestSupport.launch().get();
        String[] shown = MessageScreenTest.next(a);
        // Before any tap the action offers to add, so the message just shown is not saved yet.
        assertTrue(AppTestSupport.settle(() -> "Adicionar aos favoritos".equals(
                ((TextView) a.findViewById(R.id.action_view)).getText().toString()), 5000));
        tapAction(a, "Salva nos favoritos", "Remover dos favoritos");

        back(a, WelcomeFragment.class);
        RecyclerView list = a.findViewById(R.id.recent_messages_list);
        // Back on the welcome screen, the recent list now has one row, holding the saved title and
        // text.
        assertTrue(AppTestSupport.settle(() -> list.getChildCount() == 1, 5000));
        assertTrue(AppTestSupport.texts(a).containsAll(Arrays.asList(shown)));

        // Tapping the only grid item reopens that message, and it must match the texts that were
        // saved.
        favourites(a, 1).getChildAt(0).performClick();
        assertArrayEquals(shown, MessageScreenTest.onScreen(a));
        assertTrue(AppTestSupport.settle(() -> "Remover dos favoritos".equals(
                ((TextView) a.findViewById(R.id.action_view)).getText().toString()), 5000));
        tapAction(a, "Removida dos favoritos", "Adicionar aos favoritos");

        back(a, FavoriteMessagesFragment.class);
        // The condition is always false, so this simply waits the full 1000 ms for the removal to
        // reach the screen. The result is ignored.
        AppTestSupport.settle(() -> false, 1000);
        RecyclerView grid = a.findViewById(R.id.favorites_recycler_view);
        // With no favourites left, the grid is not visible and no "Mensagens salvas" count is
        // shown.
        assertNotEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(AppTestSupport.texts(a).stream().noneMatch(t -> t.startsWith("Mensagens salvas")));
    }

    @Test
    public void favouritesScreenCountsAllSaved() throws Exception {
        for (int i = 1; i <= 6; i++) {
            // Six rows are written straight to the repository before launch, so the screen finds
            // them at start.
            MessageScreenTest.save("T" + i, "M" + i);
        }
        MainActivity a = AppTestSupport.launch().get();
        // The result is not asserted; the button is clicked inside favourites either way.
        AppTestSupport.settle(() -> a.findViewById(R.id.show_favorites_button).getVisibility() == View.VISIBLE, 5000);
        favourites(a, 6);
        assertTrue(AppTestSupport.texts(a).containsAll(Arrays.asList("T1", "M1", "T6", "M6")));
    }
}
