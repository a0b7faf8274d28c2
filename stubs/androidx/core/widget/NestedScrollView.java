/*
 * Extends ScrollView, unlike androidx, whose NestedScrollView extends FrameLayout.
 */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Stand-in for the nested scroll view: a framework ScrollView with {@code v(y)} scrolling to y. */
public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void v(int y) {
        scrollTo(getScrollX(), y);
    }
}
