/*
 * A list's view group, as the list's bounds see it.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Thin view over a ViewGroup that exposes only its children, width and right padding; each call
 * reads the group directly, so values follow later layout changes.
 */
public final class ListLayout {
    private final ViewGroup group;

    public ListLayout(ViewGroup group) {
        this.group = group;
    }

    public View childAt(int index) {
        return this.group.getChildAt(index);
    }

    public int childCount() {
        return this.group.getChildCount();
    }

    public int getWidth() {
        return this.group.getWidth();
    }

    public int rightPadding() {
        return this.group.getPaddingRight();
    }
}
