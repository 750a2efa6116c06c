/*
 * Parcelable record of a version, kind, status, size and timestamp, with each field written after
 * a header that gives its id and size.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class TimestampedPayload extends ParcelableBase {
    public static final Parcelable.Creator<TimestampedPayload> CREATOR = new ParcelCreator(8);
    public final int kind;
    public final int size;
    public final int status;
    public final long timestamp;
    /**
     * version is the only field that is not final, so it can change after construction.
     */
    public int version;

    /**
     * The parameters list size before timestamp, but writeToParcel writes timestamp as field 5
     * before size as field 6.
     */
    public TimestampedPayload(int version, int kind, int status, int size, long timestamp) {
        this.version = version;
        this.kind = kind;
        this.status = status;
        this.timestamp = timestamp;
        this.size = size;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginObject must be passed to finishObject to close the object.
        int start = ParcelHeaderWriter.beginObject(parcel, 20293);
        ParcelHeaderWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        ParcelHeaderWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.kind);
        ParcelHeaderWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.status);
        // The long timestamp's header gives a size of 8, while the int fields' headers give 4.
        ParcelHeaderWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelHeaderWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.size);
        ParcelHeaderWriter.finishObject(parcel, start);
    }
}
