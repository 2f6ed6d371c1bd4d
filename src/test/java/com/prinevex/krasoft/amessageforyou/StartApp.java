package com.prinevex.krasoft.amessageforyou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the app under Robolectric against
 * the messages server stand-in, prints the texts on screen and writes target/start-screen.png.
 * With -Dstart.click=TEXT it first taps the view showing TEXT, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static HttpServer server;

    // The app reads its base URL when the application is created, before each test method.
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTestSupport.launch().get();
        // start.seconds defaults to 5, giving 5000 ms; -Dstart.seconds=10 waits 10000 ms.
        long millis = Long.getLong("start.seconds", 5) * 1000;
        // The condition is never true, so this just runs the app for the whole time.
        AppTestSupport.settle(() -> false, millis);
        String click = System.getProperty("start.click");
        // An empty start.click is treated as unset.
        if (click != null && !click.isEmpty()) {
            View view = find(activity.getWindow().getDecorView(), click);
            System.out.println("== tap: " + click + (view == null ? " (not on screen)" : ""));
            if (view != null) {
                view.performClick();
                AppTestSupport.settle(() -> false, millis);
            }
        }
        System.out.println("== texts on screen ==");
        for (String text : AppTestSupport.texts(activity)) {
            System.out.println(text);
        }
        // The path is relative to the working directory.
        File png = new File("target/start-screen.png");
        AppTestSupport.screenshot(activity, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly. contentEquals also matches styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
