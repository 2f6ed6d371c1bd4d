/*
 * Opens the privacy policy screen from the first-launch sheet and checks its links list against
 * three backends: a server from AppTestSupport.startServer, a MockWebServer with one queued JSON
 * answer, and a port with nothing listening. Lazy application loading lets a test call pointAt
 * before launch creates the application. Tapping a link starts an ACTION_VIEW intent when a
 * browser activity is registered for its URL. A link with no registered browser, or with an empty
 * URL, shows the no-internet toast and starts nothing.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts at launch, after pointAt
public class PrivacyPolicyScreenTest {
    @Before
    public void setUp() {
        // Closed before each launch, so each test starts its database anew.
        AppTestSupport.closeDatabase();
    }

    /** Opens the privacy policy from the first-launch sheet and waits for the list. */
    private static RecyclerView open(Activity a, int links) {
        // Clicks the privacy policy button inside the view of the sheet that
        // WelcomeScreenTest.sheet returns.
        WelcomeScreenTest.sheet(a).requireView().findViewById(R.id.privacy_policy_button).performClick();
        // Waits for both the navigation destination and the list view, since the destination can
        // change before the view is attached.
        assertTrue(AppTestSupport.settle(() -> WelcomeScreenTest.nav(a).getCurrentDestination().getId()
                == R.id.privacyPolicyFragment && a.findViewById(R.id.privacy_recycler_view) != null, 10000));
        RecyclerView list = a.findViewById(R.id.privacy_recycler_view);
        // The wait's result is ignored; the assertEquals after it reports the actual count if the
        // list never reaches links rows.
        AppTestSupport.settle(() -> list.getChildCount() == links, 10000);
        assertEquals(links, list.getChildCount());
        return list;
    }

    /**
     * Registers a handler for a VIEW intent on exactly this URL with the shadow package manager,
     * so that intent resolves to an activity. Without it, no activity is found.
     */
    private static void browserFor(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void listsServedLinksAndTapOpensBrowser() throws Exception {
        com.sun.net.httpserver.HttpServer server = AppTestSupport.startServer();
        try {
            Activity a = AppTestSupport.launch().get();
            RecyclerView list = open(a, 2);
            assertTrue(AppTestSupport.texts(a).containsAll(java.util.Arrays.asList(
                    "Política de Privacidade", "https://example.com/privacidade", "Termos de Uso")));
            // Only the second link's URL gets a browser, and clicking that row must start VIEW
            // with that URL.
            browserFor("https://example.com/termos");
            list.getChildAt(1).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("https://example.com/termos", started.getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noBrowserOrEmptyUrlToastsNoInternet() throws Exception {
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "[{\"text\":\"A\",\"url\":\"https://example.com/a\"},{\"text\":\"B\",\"url\":\"\"}]"));
        // Port 0 on the loopback address lets the system pick a free port, which is then passed to
        // pointAt.
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        AppTestSupport.pointAt(web.getPort());
        try {
            Activity a = AppTestSupport.launch().get();
            RecyclerView list = open(a, 2);
            String noInternet = a.getString(R.string.no_internet);
            // The first link has a URL but no registered browser, so a toast is expected.
            list.getChildAt(0).performClick();
            assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
            // Clearing the toasts keeps the next check from passing on the first toast.
            ShadowToast.reset();
            // A browser is registered for the empty URL, yet the link with an empty URL must still
            // toast rather than start it.
            browserFor("");
            list.getChildAt(1).performClick();
            assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
            // No activity was started by either click.
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void serverDownShowsErrorState() throws Exception {
        // The socket is bound only to obtain a port and is closed at once, so the app's connection
        // is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            AppTestSupport.pointAt(closed.getLocalPort());
        }
        Activity a = AppTestSupport.launch().get();
        // Zero rows are expected, because the links request fails.
        open(a, 0);
        String error = a.getString(R.string.links_error);
        assertTrue(AppTestSupport.settle(() -> error.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the error the progress bar must no longer be visible.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.progress_bar).getVisibility());
    }
}
