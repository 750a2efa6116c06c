/*
 * What a list needs to know of its layout and its children's bounds.
 */
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int getBottomWithMargin(View view);

    int getRemainingSpace();

    int getViewTopMargin(View view);
}
