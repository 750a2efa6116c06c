/*
 * One plane of an image: its row and pixel strides and its pixels.
 */
package config;

import java.nio.ByteBuffer;

public interface PlaneSource {
    int getRowStride2();

    int getPixelStride2();

    ByteBuffer getBuffer2();
}
