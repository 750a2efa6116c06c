/*
 * Parcelable detector configuration made of a nested detector entry, name and label strings, typed
 * arrays of barcodes, formats and points, and an array of tag strings.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class DetectorConfigParcel extends ParcelableBase {
    public static final Parcelable.Creator<DetectorConfigParcel> CREATOR = new ParcelCreator(14);
    public BarcodeEntry[] barcodes;
    public DetectorEntry detector;
    public FormatEntry[] formats;
    public String label;
    public String name;
    public PointEntry[] points;
    public String[] tags;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields 2 through 8 are written between beginObject and finishObject, in the order the
        // code lists them.
        int start = ParcelHeaderWriter.beginObject(parcel, 20293);
        // The flags are passed on to the nested parcelable and to the typed arrays, so nested
        // objects are written with the same flags.
        ParcelHeaderWriter.writeParcelable(parcel, 2, this.detector, flags);
        ParcelHeaderWriter.writeString(parcel, 3, this.name);
        ParcelHeaderWriter.writeString(parcel, 4, this.label);
        ParcelHeaderWriter.writeTypedArray(parcel, 5, this.barcodes, flags);
        ParcelHeaderWriter.writeTypedArray(parcel, 6, this.formats, flags);
        // The tags are written with the string-array helper, while the other arrays use the
        // typed-array helper.
        ParcelHeaderWriter.writeStringArray(parcel, 7, this.tags);
        ParcelHeaderWriter.writeTypedArray(parcel, 8, this.points, flags);
        ParcelHeaderWriter.finishObject(parcel, start);
    }
}
