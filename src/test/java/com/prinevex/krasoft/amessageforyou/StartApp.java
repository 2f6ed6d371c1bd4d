package com.prinevex.krasoft.amessageforyou;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the app under Robolectric against
 * the messages server stand-in, prints the texts on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = AppTestSupport.startServer();
        try {
            MainActivity activity = AppTestSupport.launch().get();
            AppTestSupport.settle(() -> false, Long.getLong("start.seconds", 5) * 1000);
            System.out.println("== texts on screen ==");
            for (String text : AppTestSupport.texts(activity)) {
                System.out.println(text);
            }
            File png = new File("target/start-screen.png");
            AppTestSupport.screenshot(activity, png);
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}
