/*
 * Client-side binder proxy that asks a remote service to create a barcode detector and turns the
 * binder it sends back into a detector stub the caller can use.
 */
package app.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import ipc.BinderProxy;
import wrapping.WrappedObject;

public final class NativeBarcodeDetectorProxy extends BinderProxy implements NativeBarcodeDetector {

    public NativeBarcodeDetectorProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    /**
     * Sends the create request as transaction code 1, then converts the returned binder into a
     * BarcodeDetectorStub, or returns null if no binder came back.
     */
    public final BarcodeDetectorStub createDetector(WrappedObject detectorOrder, DetectorConfigParcel options) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeWrapper(data, detectorOrder);
        // The 1 written before the options marks that a non-null parcelable follows, which is the
        // usual binder convention for a parcelable argument.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transact(data, 1);
        IBinder binder = reply.readStrongBinder();
        BarcodeDetectorStub detector;
        if (binder == null) {
            detector = null;
        } else {
            // If the binder belongs to this process, queryLocalInterface returns the real object
            // and it is used directly; otherwise a new stub wraps the remote binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (local instanceof BarcodeDetectorStub) {
                detector = (BarcodeDetectorStub) local;
            } else {
                detector = new BarcodeDetectorStub(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 4);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return detector;
    }
}
