/*
 * Tests the container's message and link repositories against a MockWebServer that serves files
 * from stubs/server by request path, or answers 500 to every request while down is set. The remote
 * message list must be returned and written to messages.json in the app's files directory. A
 * stored copy with a lower version must be replaced, while one with an equal version is left
 * untouched. When the server fails, the stored copy is used if one exists, and otherwise an
 * IOException naming messages.json is thrown. The links list must parse into Link objects.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;

import app.messages.AppContainer;
import app.messages.Link;
import app.messages.MessageList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message and link lists through the container: remote list, messages.json cache, fallback. */
@RunWith(RobolectricTestRunner.class)
public class MessagesDataTest {
    static MockWebServer server;
    /**
     * Volatile because the test thread writes it while the server's thread reads it in dispatch.
     */
    static volatile boolean down;
    AppContainer container;
    File cache;

    // The container reads the base URL when the application is created, so the server starts first.
    @BeforeClass
    public static void serve() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request path is appended to the stub directory: a request for /x reads
                // stubs/server/x. A missing file gets a 404 answer.
                File file = new File("stubs/server" + request.getPath());
                try {
                    return down ? new MockResponse().setResponseCode(500) : !file.isFile() ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // dispatch cannot throw IOException, so a read failure is wrapped unchecked.
                    throw new RuntimeException(e);
                }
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
        // remoteDownGivesStoredCopyOrError sets down, so each test starts with the server
        // answering normally.
        down = false;
        MessagesApplication app = (MessagesApplication) RuntimeEnvironment.getApplication();
        container = app.getContainer();
        cache = new File(app.getFilesDir(), "messages.json");
    }

    MessageList messages() throws Exception {
        // Blocks on the suspend getMessages, passing the coroutine's Continuation, and casts the
        // result to a MessageList.
        return (MessageList) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> container.getMessageRepository().getMessages(c));
    }

    void store(int version, String title) throws IOException {
        // Writes a one-message list with the given version and title, id 9 and content "c":
        // store(0, "Velha") yields {"version":0,...}.
        Files.write(cache.toPath(), ("{\"version\":" + version + ",\"messages\":[{\"id\":9,\"title\":\"" + title + "\",\"content\":\"c\"}]}").getBytes(StandardCharsets.UTF_8));
    }

    String stored() throws IOException {
        return new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void remoteListIsReturnedAndCached() throws Exception {
        MessageList list = messages();
        // The stubbed remote list has version 1 and five messages, the first titled "Bom dia".
        assertEquals(1, list.getVersion());
        assertEquals(5, list.getMessages().size());
        assertEquals("Bom dia", list.getMessages().get(0).title);
        // The stored file must hold the remote list's version and content after the fetch.
        assertTrue(stored(), stored().startsWith("{\"version\":1,") && stored().contains("Esperança"));
    }

    @Test
    public void olderStoredCopyIsReplacedEqualOneIsKept() throws Exception {
        store(0, "Velha");
        assertEquals(5, messages().getMessages().size());
        // A stored version 0 is older than the remote version 1, so it is overwritten.
        assertTrue(stored(), stored().contains("Bom dia") && !stored().contains("Velha"));
        store(1, "Guardada");
        String kept = stored();
        assertEquals(5, messages().getMessages().size());
        // With an equal version 1, the call still returns the remote five messages, but the stored
        // file stays byte-for-byte the same.
        assertEquals(kept, stored());
    }

    @Test
    public void remoteDownGivesStoredCopyOrError() throws Exception {
        down = true;
        try {
            // Nothing is stored yet in this test and the server answers 500, so there is no list
            // to fall back on.
            messages();
            fail("no list anywhere must fail");
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("messages.json"));
        }
        store(2, "Guardada");
        // With the server still down, the stored version 2 list is returned as is.
        MessageList list = messages();
        assertEquals(2, list.getVersion());
        assertEquals("Guardada", list.getMessages().get(0).title);
    }

    @Test
    public void linksListIsReturned() throws Exception {
        List<?> links = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> container.getLinkRepository().getLinks(c));
        // The stubbed links file holds two entries.
        assertEquals(2, links.size());
        Link first = (Link) links.get(0);
        assertEquals("Política de Privacidade", first.text);
        assertEquals("https://example.com/privacidade", first.url);
    }
}
