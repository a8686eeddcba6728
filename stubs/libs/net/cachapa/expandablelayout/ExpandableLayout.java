// Stand-in for the ExpandableLayout library, which no reachable registry serves: a FrameLayout
// that starts collapsed and shows or hides its content on expand() and collapse().
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /** The stand-in does not animate, so the interpolator is not used. */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        collapse(true);
    }

    /** Hides the content; the stand-in has no animation, so both forms hide it at once. */
    public void collapse(boolean animate) {
        setVisibility(View.GONE);
    }
}
