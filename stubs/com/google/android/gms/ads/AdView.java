/*
 * Stand-in for Google Mobile Ads (not served): a banner that shows a plain placeholder and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's AdView, a ViewGroup that loads banners, this is a TextView with fixed text.
 */
public final class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad placeholder");
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFE0E0E0);
    }
}
