package animations;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * View animations of the screens.
 */
public final class ViewEffects {
    private ViewEffects() {
    }

    /** Fades the view in while it slides up into place, after delayMs. */
    public static void animateIn(View view, long delayMs) {
        view.setAlpha(0.0f);
        // The start offset is 24 dp in pixels, e.g. 48 px at density 2.0.
        view.setTranslationY(24 * view.getResources().getDisplayMetrics().density);
        view.animate().alpha(1.0f).translationY(0.0f).setStartDelay(delayMs).setDuration(400L).start();
    }

    /** Makes the view visible and fades it in. */
    public static void reveal(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setStartDelay(0L).setDuration(300L).start();
    }

    /** Types the view's text one character every stepMs, then runs onEnd. */
    public static void animateText(final TextView textView, final long stepMs, final Function0 onEnd) {
        // Read before clearing; each step shows a prefix of this copy, so any spans in it are
        // kept.
        final CharSequence text = textView.getText();
        textView.setText("");
        Runnable typer = new Runnable() {
            private int shown = 0;

            @Override
            public void run() {
                // A newer typing on the same view replaces this one.
                if (textView.getTag() != this) {
                    return;
                }
                // Empty text skips typing and runs onEnd on the first step.
                if (shown < text.length()) {
                    shown++;
                    textView.setText(text.subSequence(0, shown));
                    textView.postDelayed(this, stepMs);
                } else {
                    onEnd.invoke();
                }
            }
        };
        // The tag marks the current typing; this replaces anything else kept in the view's tag.
        textView.setTag(typer);
        textView.post(typer);
    }
}
