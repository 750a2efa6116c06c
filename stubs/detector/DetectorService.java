/*
 * Stand-in for the platform services' barcode detector service (not here): it answers
 * transaction 1 by reading the request (interface token, wrapper binder, options) and replying
 * with a new detector binder, or with none when the request carries no wrapper.
 */
package detector;

import android.os.IBinder;
import android.os.Parcel;
import app.internal.BaseNativeDetector;
import app.internal.DetectorConfigParcel;

public final class DetectorService extends BaseNativeDetector {
    public static final String DESCRIPTOR = "detector.INativeBarcodeDetectorCreator";
    /** What the last request carried, and the detector binder sent back for it. */
    public IBinder lastWrapper;
    public DetectorConfigParcel lastOptions;
    public IBinder lastDetector;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        this.lastWrapper = data.readStrongBinder();
        this.lastOptions = data.readInt() != 0 ? DetectorConfigParcel.CREATOR.createFromParcel(data) : null;
        this.lastDetector = this.lastWrapper == null ? null : new Detector();
        reply.writeNoException();
        reply.writeStrongBinder(this.lastDetector);
        return true;
    }

    /** A detector that the service creates. */
    private static final class Detector extends BaseNativeDetector {
    }
}
