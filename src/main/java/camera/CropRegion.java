/*
 * The crop of a surface of a size, with its rotation.
 */
package camera;

import android.graphics.Rect;
import android.util.Size;

public record CropRegion(Size size, Rect rect, int rotation) {
}
