/*
 * Checks the home-screen quote widget with Robolectric's app-widget shadow. A newly created widget
 * shows the quote for today's day of the month and opens MainActivity when tapped. A plain update
 * broadcast to the package shows no toast, while the pinned-success action shows the success
 * message.
 */
package com.prinevex.krasoft.amessageforyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageWidgetTest {
    // Shortest start that tells each day's quote apart, days 1..31.
    private static final String[] DAY_QUOTES = {"V", "R", "O h", "A l", "So", "O sucesso é a m", "A m", "O q",
            "Acredite em s", "Ca", "A p", "A j", "O sucesso é a s", "E", "G", "A a", "M", "Co", "Não i", "Acredite em m",
            "Acredite q", "O f", "Não s", "As", "A d", "A vida é u", "A g", "Se", "Não t", "A vida é f", "O p"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addedWidgetShowsTodaysQuoteAndOpensApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget instantiates the provider class with the quote_widget layout and returns
        // the new widget's id, whose rendered view is read next.
        int id = widgets.createWidget(MessageWidget.class, R.layout.quote_widget);
        View view = widgets.getViewFor(id);
        String quote = ((TextView) view.findViewById(R.id.quote_text)).getText().toString();
        // Calendar days run from 1 to 31, so subtracting 1 gives indexes 0 to 30: on the 15th,
        // index 14 expects a quote starting with "G". The check uses today's date in the default
        // time zone.
        String start = DAY_QUOTES[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1];
        assertTrue(quote, quote.startsWith(start));
        view.findViewById(R.id.widget_container).performClick();
        // The widget container's click must have started MainActivity, found by class name.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void onlyPinnedSuccessBroadcastToasts() {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast before the toasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // The action string must equal the one the app listens for, character for character.
        app.sendBroadcast(new Intent("example.devstudio.ACTION_WIDGET_PINNED_SUCCESS").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.widget_pinned_success_message), ShadowToast.getTextOfLatestToast());
    }
}
