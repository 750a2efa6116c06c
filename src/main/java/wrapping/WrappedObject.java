/*
 * Binder that carries an object through a parcel.
 */
package wrapping;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class WrappedObject extends Binder implements IInterface {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
