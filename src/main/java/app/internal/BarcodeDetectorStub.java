/*
 * Client-side proxy over the detector binder that the detector service hands back.
 */
package app.internal;

import android.os.IBinder;
import ipc.BinderProxy;

public final class BarcodeDetectorStub extends BinderProxy {
    public BarcodeDetectorStub(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
