/*
 * Writes a wrapped object into a parcel as its strong binder.
 */
package app.internal;

import android.os.Parcel;
import wrapping.WrappedObject;

public abstract class ParcelUtils {
    public static void writeWrapper(Parcel parcel, WrappedObject wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
