/*
 * Parcelable holding a rectangle's four edges, a rotation, a format, a mirror flag and a raw
 * string, written in a layout where each field has a header.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class DetectorRectParcel extends ParcelableBase {
    public static final Parcelable.Creator<DetectorRectParcel> CREATOR = new ParcelCreator(11);
    public int bottom;
    public int format;
    public int left;
    public boolean mirrored;
    public String rawValue;
    public int right;
    public int rotation;
    public int top;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that finishObject needs to close the object, so
        // these two calls must surround every field write.
        int start = ParcelHeaderWriter.beginObject(parcel, 20293);
        // Each int field is preceded by a header giving its field id, 2 through 8, and a size of
        // 4.
        ParcelHeaderWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.left);
        ParcelHeaderWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.top);
        ParcelHeaderWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.right);
        ParcelHeaderWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.bottom);
        ParcelHeaderWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.rotation);
        ParcelHeaderWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.format);
        ParcelHeaderWriter.writeHeader(parcel, 8, 4);
        // The boolean is written as the int 1 or 0 under field 8.
        parcel.writeInt(this.mirrored ? 1 : 0);
        // The string becomes field 9, and the helper writes its header.
        ParcelHeaderWriter.writeString(parcel, 9, this.rawValue);
        ParcelHeaderWriter.finishObject(parcel, start);
    }
}
