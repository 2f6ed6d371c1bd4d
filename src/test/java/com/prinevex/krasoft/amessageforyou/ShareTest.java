/*
 * Checks that tapping share on the message screen starts a system chooser carrying a PNG of the
 * shown message, and that sharing with an empty message list shows the no-message error dialog
 * instead. The local HTTP server is MessageScreenTest's: it is started once for the class and
 * stopped after the last test. Each test launches a fresh MainActivity. setUp resets
 * MessageScreenTest.body before each test because the second test replaces it with an empty list.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prinevex.krasoft.amessageforyou.ui.message.MessageFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sharing the shown message as a PNG, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    @BeforeClass
    public static void serve() throws IOException {
        // Reuses MessageScreenTest's static server set-up rather than starting a server here, so
        // stop must call its matching stop.
        MessageScreenTest.serve();
    }

    @AfterClass
    public static void stop() throws IOException {
        MessageScreenTest.stop();
    }

    @Before
    public void setUp() {
        AppTestSupport.closeDatabase();
        // The second test overwrites this static field, so without this reset the order the tests
        // run in would decide what the first test is served.
        MessageScreenTest.body = MessageScreenTest.served;
    }

    @Test
    public void shareStartsChooserWithPngOfTheMessage() throws Exception {
        MainActivity a = AppTestSupport.launch().get();
        // next returns the title and text it left on screen, as shown[0] and shown[1]; the card is
        // redrawn from them below.
        String[] shown = MessageScreenTest.next(a);
        a.findViewById(R.id.share_button).performClick();
        Intent[] started = new Intent[1];
        // The chooser starts asynchronously once the image is written, so this polls for up to 10
        // s; the one-element array lets the lambda hand the captured intent out.
        assertTrue(AppTestSupport.settle(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Without this grant flag the receiving app could not open the content URI.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(a.getPackageName() + ".fileprovider", uri.getAuthority());
        // Left open: closing a provider's descriptor needs --add-opens java.base/java.io on Java 17.
        byte[] bytes = a.getContentResolver().openInputStream(uri).readAllBytes();
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // 1080 px is the width the card is redrawn at below, so a mismatch here fails before the
        // pixel comparison.
        assertEquals(1080, png.getWidth());
        // The same card drawn with the shown title and text, as the oracle for "holds the message".
        View card = LayoutInflater.from(a).inflate(R.layout.share_message_image, null);
        ((TextView) card.findViewById(R.id.title)).setText(shown[0]);
        ((TextView) card.findViewById(R.id.message)).setText(shown[1]);
        // A MeasureSpec of 0 has mode UNSPECIFIED and size 0, so the height is unbounded and the
        // card takes the height its text needs, which the bitmap below then uses.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        Bitmap expected = Bitmap.createBitmap(1080, card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(expected));
        // sameAs compares size, config and every pixel, so a changed title, text or layout in the
        // shared image fails here.
        assertTrue(expected.sameAs(png));
        View button = a.findViewById(R.id.share_button);
        // Once sharing finishes, the button must be visible again and the share progress bar no
        // longer visible; this waits up to 10 s for both.
        assertTrue(AppTestSupport.settle(() -> button.getVisibility() == View.VISIBLE
                && a.findViewById(R.id.progress_share_bar).getVisibility() != View.VISIBLE, 10000));
    }

    @Test
    public void shareWithNoMessagePostsNoMessageText() {
        // A list with no messages, so the message screen loads with nothing to share.
        MessageScreenTest.body = "{\"version\":1,\"messages\":[]}";
        MainActivity a = AppTestSupport.launch().get();
        a.findViewById(R.id.home_next_button).performClick();
        // Waits until the message fragment is current and its view model has stopped loading, so
        // the share tap below acts on the loaded empty state.
        assertTrue(AppTestSupport.settle(() -> MessageScreenTest.screen(a) instanceof MessageFragment
                && !((MessageFragment) MessageScreenTest.screen(a)).getViewModel().loading.getValue(), 10000));
        a.findViewById(R.id.share_button).performClick();
        DialogFragment[] error = new DialogFragment[1];
        // The dialog is looked up by its tag in the message fragment's parent manager; getDialog
        // being non-null shows its dialog has been created.
        assertTrue(AppTestSupport.settle(() -> (error[0] = (DialogFragment) MessageScreenTest.screen(a)
                .getParentFragmentManager().findFragmentByTag("error_dialog")) != null && error[0].getDialog() != null, 5000));
        assertEquals(a.getString(R.string.error_no_message),
                ((TextView) error[0].getDialog().findViewById(R.id.dialog_error_summary)).getText().toString());
        // No activity, chooser included, may have been started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
