/*
 * Exercises the container's favourites repository against its database, blocking on each suspend
 * call with runBlocking so plain Java tests can read the results directly. Each test closes the
 * database before fetching the repository again. The add helper inserts rows, and texts reduces
 * emitted lists to their message strings for comparison. The after helper combines a flow wait
 * with a change that runs once, so updates reaching both flows can be checked in order.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;

import app.messages.FavoriteMessage;
import app.messages.FavoritesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites in the real Room database, through the container's FavoritesRepository. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesStorageTest {
    FavoritesRepository repo;

    @Before
    public void setUp() {
        // Runs before the repository is fetched on the next line, so each test takes the
        // repository only after the previous database has been closed.
        AppTestSupport.closeDatabase();
        repo = ((MessagesApplication) RuntimeEnvironment.getApplication()).getContainer().getFavoritesRepository();
    }

    /**
     * Bridges a Kotlin suspend call into Java: body receives the coroutine's Continuation and
     * passes it on to the suspend function. runBlocking returns whatever that function produced,
     * which may be a row, a count, a list or null. The CoroutineScope argument is ignored.
     */
    static Object call(Function1<Continuation, Object> body) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> body.invoke(c));
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException to Java callers; rethrowing it unchecked
            // keeps the helpers and lambdas free of throws clauses.
            throw new IllegalStateException(e);
        }
    }

    void add(String message) {
        // Id 0 is passed for every insert, yet the find test expects the second insert to carry id
        // 2. The title is derived from the text, so "Olá" is stored with the title "T Olá".
        call(c -> repo.addFavorite(new FavoriteMessage(0, "T " + message, message), c));
    }

    List<String> texts(List<?> favorites) {
        List<String> texts = new ArrayList<>();
        for (Object f : favorites) {
            texts.add(((FavoriteMessage) f).message);
        }
        return texts;
    }

    /** Runs the change once the flow has emitted, then waits (5 s at most) for an emission of the expected texts. */
    void after(Flow<?> flow, Function1<Continuation, Object> change, String... expected) {
        // A one-element array, because a lambda may only capture effectively final locals; it
        // records that the change has already run.
        boolean[] changed = {false};
        // first with a predicate suspends until some emission matches it. withTimeout cancels
        // after 5000 ms, which fails the test if the expected list never arrives.
        call(c -> TimeoutKt.withTimeout(5000L, (s, c2) -> FlowKt.first(flow, (v, c3) -> {
            if (!changed[0]) {
                changed[0] = true;
                // The change runs inside the predicate on the first emission, through a nested
                // blocking call, so collection is already live when the write happens. For
                // example, the flow first emits ["a"], the change adds "b", and the next emission
                // ["b", "a"] matches.
                call(change);
            }
            // List equality also checks order, so the expected texts must be given newest first.
            return texts((List<?>) v).equals(Arrays.asList(expected));
        }, c2), c));
    }

    @Test
    public void addFindByTextAndIdDeleteByText() throws Exception {
        add("outra");
        add("Olá");
        FavoriteMessage found = (FavoriteMessage) call(c -> repo.getFavoriteByMessage("Olá", c));
        assertEquals("T Olá", found.title);
        assertEquals(2, found.messageId);
        // assertEquals relies on FavoriteMessage.equals matching the row found by text with the
        // row found by id.
        assertEquals(found, call(c -> repo.getFavoriteById(2, c)));
        // The delete returns how many rows it removed: one row holds "Olá".
        assertEquals(1, call(c -> repo.deleteFavoriteByMessage("Olá", c)));
        assertNull(call(c -> repo.getFavoriteByMessage("Olá", c)));
        assertNull(call(c -> repo.getFavoriteById(2, c)));
        // Removing "Olá" leaves the first row, id 1, in place.
        assertEquals("outra", ((FavoriteMessage) call(c -> repo.getFavoriteById(1, c))).message);
    }

    @Test
    public void welcomeFlowHoldsFiveNewestScreenFlowAll() throws Exception {
        for (int i = 1; i <= 7; i++) {
            add("m" + i);
        }
        // The first emission of getFavorites holds only the five newest of seven, newest first: m7
        // down to m3.
        assertEquals(Arrays.asList("m7", "m6", "m5", "m4", "m3"), texts((List<?>) call(c -> FlowKt.first(repo.getFavorites(), c))));
        // getRecentFavorites emits all seven rows.
        assertEquals(7, ((List<?>) call(c -> FlowKt.first(repo.getRecentFavorites(), c))).size());
    }

    @Test
    public void bothFlowsUpdateAfterAChange() throws Exception {
        add("a");
        // The recent flow must see the insert, with "b" ahead of the older "a".
        after(repo.getRecentFavorites(), c -> repo.addFavorite(new FavoriteMessage(0, "t", "b"), c), "b", "a");
        // getFavorites must then drop "a" after the delete by text.
        after(repo.getFavorites(), c -> repo.deleteFavoriteByMessage("a", c), "b");
    }
}
