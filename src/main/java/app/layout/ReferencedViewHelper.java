/*
 * A constraint-layout helper that copies its own visibility and, when positive, adds its own
 * elevation to the views it references. Attribute parsing in init decides which of the two
 * features are on. Attaching to a window applies them once, directly on the views found in the
 * parent. Later visibility or elevation changes, and constraint-set application, go through the
 * inherited applyLayoutFeatures instead. The attach and setter paths only act when the parent is a
 * ConstraintLayout.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.core.widgets.VirtualLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

/**
 * Base for helpers that push their own visibility and elevation onto the views listed by id in mIds
 * (mCount entries).
 */
public abstract class ReferencedViewHelper extends ConstraintHelper {
    /**
     * Turned on by init when android:visibility is set in XML; while false, attaching leaves the
     * referenced views' visibility alone.
     */
    public boolean applyVisibility = false;
    public boolean applyElevation = false;

    public abstract void applyConstraints(VirtualLayout constraints, int layoutWidth, int layoutHeight);

    @Override
    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout layout) {
        applyLayoutFeatures(layout);
    }

    public ReferencedViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Reads against the ConstraintLayout_Layout styleable so the helper's own android
            // attributes are found; getIndexCount covers only attributes that were actually given
            // values.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            int count = array.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = array.getIndex(i);
                // The visibility attribute turns on visibility propagation, the elevation attribute
                // elevation propagation.
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            // The TypedArray must be recycled once read; it is not used after this point.
            array.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the parent lookup entirely when neither feature was requested.
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first mCount entries of mIds are read.
                for (int i = 0; i < mCount; i++) {
                    final int viewId = mIds[i];
                    View view = container.getViewById(viewId);
                    // An id with no matching child in the container is skipped, so one stale
                    // reference does not stop the other views from being updated.
                    if (view == null) {
                        continue;
                    }
                    if (applyVisibility) {
                        view.setVisibility(visibility);
                    }
                    // Elevation is added to each view's existing translation Z, not assigned. With
                    // a helper elevation of 4 and a view at 2, the view ends at 6. A zero or
                    // negative elevation leaves every view untouched.
                    if (applyElevation && elevation > 0) {
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        final ViewParent parent = getParent();
        // Before the helper has a ConstraintLayout parent, the change only affects the helper
        // itself.
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            applyLayoutFeatures(layout);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Uses the same parent check as setElevation, so a new visibility reaches the referenced
        // views only once the helper sits in a ConstraintLayout.
        super.setVisibility(visibility);
        final ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            applyLayoutFeatures(layout);
        }
    }
}
