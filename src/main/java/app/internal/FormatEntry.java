/*
 * Parcelable entry of a detector configuration; it has no fields, so it writes an empty object.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class FormatEntry extends ParcelableBase {
    public static final Parcelable.Creator<FormatEntry> CREATOR = new ParcelCreator(4);

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelHeaderWriter.finishObject(parcel, ParcelHeaderWriter.beginObject(parcel, 20293));
    }
}
