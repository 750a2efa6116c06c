/*
 * Abstract binder-stub base for detector implementations; it passes null and 0 to BinderStub.
 */
package app.internal;

import ipc.BinderStub;

public abstract class BaseNativeDetector extends BinderStub implements NativeBarcodeDetector {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseNativeDetector() {
        super(null, 0);
    }
}
