package com.prinevex.krasoft.amessageforyou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevex.krasoft.amessageforyou.data.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MessagesServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android does, against the messages server stand-in on this machine. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Serves stubs/server's lists on a free local port and points the app at it. The app reads the URL
     * when the application is created (before @Before), so call this from @BeforeClass.
     */
    public static HttpServer startServer() throws IOException {
        // Port 0 asks for any free port; the port actually bound is read back from the server's
        // address.
        HttpServer server = MessagesServer.start(0, new File("stubs/server"));
        pointAt(server.getAddress().getPort());
        return server;
    }

    public static void pointAt(int port) {
        // A system property is process-wide, so the last call wins for every test class in this
        // JVM.
        System.setProperty("messages.base.url", "http://127.0.0.1:" + port + "/");
    }

    /** Closes the process-wide database so each test starts with a fresh one. */
    public static void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            // Nulling the field after closing keeps the closed database from being handed out from
            // it again.
            AppDatabase.instance = null;
        }
    }

    public static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume; the settle with a
        // never-true condition then runs the looper the full 1500 ms.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> false, 1500);
        return controller;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds or time runs out. */
    public static boolean settle(BooleanSupplier done, long millis) {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each pass advances the paused main looper 100 ms, so delayed posts in that window
            // run as well as due ones.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The condition is checked only after a pass, so even a condition already true costs
            // one pass.
            if (done.getAsBoolean()) {
                return true;
            }
            // Past the deadline this returns false rather than throwing; callers assert on the
            // result themselves.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // A real sleep gives background threads time to finish between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting stops, reported as not done.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child index order, which gives layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays out and draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 exact size is used whatever the device configuration; measure and
        // layout must run before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent directory; a bare name makes getParentFile return null.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
