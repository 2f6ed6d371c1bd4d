/*
 * Shows a home-screen widget with a quote picked by the current day of the month, and a short
 * toast when a custom pinned-success broadcast arrives. onUpdate rebuilds the views for every
 * widget id it is given, sets the quote text, makes a tap on the widget open MainActivity, and
 * pushes the result through the AppWidgetManager. onReceive first hands the broadcast to the base
 * provider, then checks for the pinned-success action.
 */
package com.prinevex.krasoft.amessageforyou;

import kotlin.collections.ArraysKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Calendar;

public final class MessageWidget extends AppWidgetProvider {
    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String string;
        // The base call routes standard widget broadcasts, such as an update request, to onUpdate,
        // so it must run before the custom check.
        super.onReceive(context, intent);
        // A null intent yields a null action, so the check fails and no toast is shown.
        if ("example.devstudio.ACTION_WIDGET_PINNED_SUCCESS".equals(intent != null ? intent.getAction() : null)) {
            // A missing context or string falls back to an empty message, so the toast is still
            // shown, just with no text.
            if (context == null || (string = context.getString(R.string.widget_pinned_success_message)) == null) {
                string = "";
            }
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // With a null id array nothing is rebuilt.
        if (appWidgetIds != null) {
            for (int i : appWidgetIds) {
                // A fresh RemoteViews is built for each widget id, so no widget's views carry over
                // into another's.
                RemoteViews remoteViews = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.quote_widget);
                // The array holds 31 quotes, one for each possible day, so DAY_OF_MONTH minus one
                // always lands in 0..30; for example, day 1 gives index 0 and day 31 gives index
                // 30, the last quote.
                String[] quotes = {"Voc\u00ea \u00e9 capaz de conquistar o que quiser!",
                        "Respire fundo. Est\u00e1 tudo no tempo certo.",
                        "O hoje \u00e9 um presente. Viva-o com gratid\u00e3o.",
                        "A luz que voc\u00ea procura est\u00e1 dentro de voc\u00ea.",
                        "Sorria para o mundo, e o mundo sorrir\u00e1 de volta.",
                        "O sucesso \u00e9 a melhor forma de vingan\u00e7a.",
                        "A motiva\u00e7\u00e3o vem de fazer as coisas acontecerem.",
                        "O que voc\u00ea faz hoje pode melhorar todos os amanh\u00e3s.",
                        "Acredite em si mesmo e voc\u00ea ser\u00e1 impar\u00e1vel.",
                        "Cada dia \u00e9 uma nova oportunidade para melhorar.",
                        "A persist\u00eancia \u00e9 o caminho para o sucesso.",
                        "A jornada mais longa come\u00e7a com um \u00fanico passo.",
                        "O sucesso \u00e9 a soma de pequenos esfor\u00e7os repetidos dia ap\u00f3s dia.",
                        "Encare cada desafio como uma oportunidade de crescimento.",
                        "Grandes coisas nunca v\u00eam da zona de conforto.",
                        "A adversidade revela o grande campe\u00e3o que h\u00e1 em voc\u00ea.",
                        "Mude seus pensamentos e voc\u00ea mudar\u00e1 o seu mundo.",
                        "Comece onde voc\u00ea est\u00e1. Use o que voc\u00ea tem. Fa\u00e7a o que voc\u00ea pode.",
                        "N\u00e3o importa o qu\u00e3o lento voc\u00ea v\u00e1 desde que voc\u00ea n\u00e3o pare.",
                        "Acredite em milagres, mas n\u00e3o dependa deles.",
                        "Acredite que voc\u00ea pode, assim voc\u00ea j\u00e1 est\u00e1 no meio do caminho.",
                        "O fracasso \u00e9 apenas a oportunidade de come\u00e7ar de novo, desta vez de forma mais inteligente.",
                        "N\u00e3o se deixe abater pelos problemas; aprenda com eles e se fortale\u00e7a.",
                        "As pessoas costumam dizer que a motiva\u00e7\u00e3o n\u00e3o dura. Bem, nem o banho \u2013 \u00e9 por isso que recomendamos diariamente.",
                        "A diferen\u00e7a entre uma pessoa de sucesso e outras n\u00e3o \u00e9 a falta de for\u00e7a, n\u00e3o \u00e9 a falta de conhecimento, mas sim a falta de vontade.",
                        "A vida \u00e9 um eco; tudo o que voc\u00ea envia volta para voc\u00ea. Pense antes de agir.",
                        "A gratid\u00e3o transforma o que temos em suficiente. Agrade\u00e7a sempre, mesmo pelas pequenas coisas.",
                        "Seja o tipo de pessoa que voc\u00ea gostaria de conhecer. O amor e a bondade come\u00e7am dentro de n\u00f3s.",
                        "N\u00e3o tenha medo de falhar; cada erro traz consigo a oportunidade de aprender algo novo.",
                        "A vida \u00e9 feita de escolhas; cada uma delas nos leva a um destino diferente. Escolha sabiamente.",
                        "O passado n\u00e3o pode ser mudado, mas o futuro ainda est\u00e1 em suas m\u00e3os. Fa\u00e7a dele algo grandioso."};
                // One quote per day of the month
                remoteViews.setTextViewText(R.id.quote_text, ArraysKt.asList(quotes).get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1));
                // Request code 0 with FLAG_UPDATE_CURRENT means every widget shares one
                // PendingIntent that is refreshed rather than duplicated; FLAG_IMMUTABLE keeps the
                // holder from changing the launch intent.
                PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.widget_container, activity);
                // Without a manager the views are built but never applied, so the widget keeps its
                // old text.
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(i, remoteViews);
                }
            }
        }
    }
}
