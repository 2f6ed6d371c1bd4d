/*
 * Runs the app against a MockWebServer that answers every request with the volatile body field. It
 * checks that Next shows messages from the served list, and that a failing server with no stored
 * copy shows an error dialog whose cancel returns to the welcome screen. serve reads the served
 * list from the stubs directory and hands the port to AppTestSupport.pointAt before any launch.
 * FavoritesTest reuses serve, stop, body, screen, next, onScreen and save. Helpers find the
 * current navigation fragment and wait until a message has been typed in full before reading its
 * texts.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.messages.FavoriteMessage;
import app.messages.Message;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;
import com.prinevex.krasoft.amessageforyou.ui.welcome.WelcomeFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message screen from the app's start: served messages, Next, the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenTest {
    /**
     * A two-message list with version 2, contents "Um" and "Dois", swapped in mid-test to tell new
     * fetches apart from the first list.
     */
    static final String TWO = "{\"version\":2,\"messages\":[{\"id\":7,\"title\":\"A\",\"content\":\"Um\"},"
            + "{\"id\":8,\"title\":\"B\",\"content\":\"Dois\"}]}";
    /**
     * The served file is read once per class, and setUp restores body to it.
     */
    static String served;
    static MockWebServer server;
    /** What the server answers with; null drops the connection (server down). */
    static volatile String body;

    // The container reads the base URL when the application is created, so the server starts first.
    @BeforeClass
    public static void serve() throws IOException {
        served = new String(Files.readAllBytes(Paths.get("stubs/server/messages.json")), "UTF-8");
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // body is read once into a local variable, so the null check and the response use
                // the same value even if a test changes it meanwhile.
                String b = body;
                // DISCONNECT_AT_START closes the socket before any bytes are sent, so the client
                // sees a connection failure rather than an HTTP error status.
                return b == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : new MockResponse().setBody(b);
            }
        });
        server.start();
        AppTestSupport.pointAt(server.getPort());
    }

    @AfterClass
    public static void stop() throws IOException {
        server.shutdown();
    }

    @Before
    public void setUp() {
        AppTestSupport.closeDatabase();
        // Tests set body to null or to TWO, so each one starts from the served list again.
        body = served;
    }

    /**
     * The navigation host's child fragment manager names the current destination as its primary
     * navigation fragment; this is null while no destination is shown.
     */
    static Fragment screen(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the message screen has typed its message in full. */
    static MessageFragment shown(MainActivity a) {
        assertTrue(AppTestSupport.settle(() -> {
            Fragment f = screen(a);
            // A null binding means the fragment's view does not exist yet or has been destroyed,
            // so the view model and text are not read.
            if (!(f instanceof MessageFragment) || ((MessageFragment) f).binding == null) {
                return false;
            }
            MessageFragment m = (MessageFragment) f;
            Message message = m.getViewModel().randomMessage.getValue();
            // "In full" means loading is over and the typed text equals the view model's chosen
            // message content exactly.
            return message != null && !m.getViewModel().loading.getValue()
                    && m.binding.messageText.getText().toString().equals(message.content);
        }, 15000));
        // screen is looked up again after the wait, returning the fragment that passed the check.
        return (MessageFragment) screen(a);
    }

    /** Welcome screen's Next, then the shown message's title and content as on screen. */
    static String[] next(MainActivity a) {
        a.findViewById(R.id.home_next_button).performClick();
        return onScreen(a);
    }

    static String[] onScreen(MainActivity a) {
        MessageFragment f = shown(a);
        String[] shown = {f.binding.titleText.getText().toString(), f.binding.messageText.getText().toString()};
        // The title and content read from the binding must also be among the texts visible in the
        // activity.
        assertTrue(AppTestSupport.texts(a).containsAll(java.util.Arrays.asList(shown)));
        return shown;
    }

    static void save(String title, String message) throws InterruptedException {
        // Writes a favourite straight through the container's repository, blocking until the
        // insert finishes; callers use it to seed data before launch.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ((MessagesApplication) RuntimeEnvironment.getApplication())
                .getContainer().getFavoritesRepository().addFavorite(new FavoriteMessage(0, title, message), c));
    }

    static boolean inList(String json, String[] shown) {
        // Spaces are stripped from both the JSON and the pattern, so spacing after colons or
        // commas does not matter. Title and content must still be adjacent and in that order:
        // {"A","Um"} matches TWO's "title":"A","content":"Um".
        return json.replace(" ", "").contains(("\"title\":\"" + shown[0] + "\",\"content\":\"" + shown[1] + "\"").replace(" ", ""));
    }

    @Test
    public void nextShowsMessagesFromTheServedList() {
        MainActivity a = AppTestSupport.launch().get();
        assertTrue(inList(served, next(a)));
        // Next again, and once more while the new served message is still typing in.
        a.findViewById(R.id.next_button).performClick();
        TextView text = a.findViewById(R.id.message_text);
        MessageFragment f = (MessageFragment) screen(a);
        assertTrue(AppTestSupport.settle(() -> !f.getViewModel().loading.getValue()
                && text.length() < f.getViewModel().randomMessage.getValue().content.length(), 5000));
        // From here on, fetches return the two-message list, and each shown message must come from
        // it.
        body = TWO;
        Set<String> seen = new HashSet<>();
        // Messages are picked at random, so repeats are allowed; at most 40 taps are made,
        // stopping once both contents have been seen.
        for (int i = 0; i < 40 && seen.size() < 2; i++) {
            a.findViewById(R.id.next_button).performClick();
            String[] shown = onScreen(a);
            assertTrue(shown[1], inList(TWO, shown));
            seen.add(shown[1]);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void serverDownWithoutStoredCopyShowsErrorAndCancelGoesBack() {
        // Set before launch, so the very first fetch has its connection dropped.
        body = null;
        MainActivity a = AppTestSupport.launch().get();
        a.findViewById(R.id.home_next_button).performClick();
        DialogFragment[] error = new DialogFragment[1];
        // The assignment inside the condition captures the dialog fragment found by the tag
        // "error_dialog" in the screen's parent manager. The wait also requires its Dialog to
        // exist.
        assertTrue(AppTestSupport.settle(() -> screen(a) != null && (error[0] = (DialogFragment) screen(a)
                .getParentFragmentManager().findFragmentByTag("error_dialog")) != null && error[0].getDialog() != null, 10000));
        Dialog dialog = error[0].getDialog();
        assertEquals("Local json file not found: messages.json",
                ((TextView) dialog.findViewById(R.id.dialog_error_summary)).getText().toString());
        // The dialog is cancelled rather than dismissed through a button, and cancelling must
        // navigate back to the welcome screen.
        dialog.cancel();
        assertTrue(AppTestSupport.settle(() -> screen(a) instanceof WelcomeFragment, 5000));
    }
}
