/*
 * One plane of an image: its row and pixel strides and its pixels.
 */
package config;

import java.nio.ByteBuffer;

public interface PlaneSource {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
