/*
 * Binder interface of a native barcode detector.
 */
package app.internal;

import android.os.IInterface;

public interface NativeBarcodeDetector extends IInterface {
}
