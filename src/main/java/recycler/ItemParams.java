/*
 * Layout params of a list item, with the insets that item decorations add around it.
 */
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemParams(int width, int height) {
        super(width, height);
    }
}
