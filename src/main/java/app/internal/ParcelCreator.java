/*
 * Creator of the project's parcelables, one kind each: 2 DetectorEntry, 3 BarcodeEntry,
 * 4 FormatEntry, 5 PointEntry, 8 TimestampedPayload, 11 DetectorRectParcel and
 * 14 DetectorConfigParcel. It reads the layout of ParcelHeaderWriter back field by field, by id,
 * and skips the fields whose id it does not know.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Selects both the type createFromParcel builds and the array type newArray makes; it is fixed for
 * each creator.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The object header: its id, then the size of its fields.
        parcel.readInt();
        // The size counts only the bytes after the header, so adding the current position gives
        // the object's end: a size of 24 read when the position has reached 108 puts end at 132.
        int end = parcel.readInt() + parcel.dataPosition();
        // Values are kept by field id; fields with an id of 10 or more are skipped, and a field
        // that never appears stays null.
        Object[] values = new Object[10];
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int size = parcel.readInt();
            // Taken before reading, so the position is reset to the field's end whatever readField
            // consumed, even when it returns null.
            int next = parcel.dataPosition() + size;
            if (id < values.length) {
                values[id] = readField(parcel, id, size);
            }
            parcel.setDataPosition(next);
        }
        // Leaves the position just past this object, where an enclosing reader such as a typed
        // array carries on.
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 2:
                return new DetectorEntry();
            case 3:
                return new BarcodeEntry();
            case 4:
                return new FormatEntry();
            case 5:
                return new PointEntry();
            case 8:
                // A missing timestamp field reads as 0, as intAt does for int fields.
                long timestamp = values[5] == null ? 0L : (Long) values[5];
                return new TimestampedPayload(intAt(values, 2), intAt(values, 3), intAt(values, 4), intAt(values, 6), timestamp);
            case 11:
                DetectorRectParcel rect = new DetectorRectParcel();
                rect.left = intAt(values, 2);
                rect.top = intAt(values, 3);
                rect.right = intAt(values, 4);
                rect.bottom = intAt(values, 5);
                rect.rotation = intAt(values, 6);
                rect.format = intAt(values, 7);
                // The flag travels as an int; any non-zero value means true.
                rect.mirrored = intAt(values, 8) != 0;
                rect.rawValue = (String) values[9];
                return rect;
            case 14:
                DetectorConfigParcel config = new DetectorConfigParcel();
                // Fields absent from the parcel leave these references null.
                config.detector = (DetectorEntry) values[2];
                config.name = (String) values[3];
                config.label = (String) values[4];
                config.barcodes = (BarcodeEntry[]) values[5];
                config.formats = (FormatEntry[]) values[6];
                config.tags = (String[]) values[7];
                config.points = (PointEntry[]) values[8];
                return config;
            default:
                // Reached for a kind outside the listed ones, after the object's bytes have
                // already been consumed.
                throw new IllegalStateException("Unknown parcelable kind " + this.kind);
        }
    }

    private Object readField(Parcel parcel, int id, int size) {
        // Kind 14 reads each known id as its own type, nested parcelables and arrays included;
        // other ids give null, and the caller's reset skips their bytes.
        if (this.kind == 14) {
            switch (id) {
                case 2:
                    return DetectorEntry.CREATOR.createFromParcel(parcel);
                case 3:
                case 4:
                    return parcel.readString();
                case 5:
                    return parcel.createTypedArray(BarcodeEntry.CREATOR);
                case 6:
                    return parcel.createTypedArray(FormatEntry.CREATOR);
                case 7:
                    return parcel.createStringArray();
                case 8:
                    return parcel.createTypedArray(PointEntry.CREATOR);
                default:
                    return null;
            }
        }
        if (this.kind == 11 && id == 9) {
            return parcel.readString();
        }
        // Fields of other kinds are typed by size alone: 8 bytes is a long, 4 an int, and any
        // other size is dropped.
        if (size == 8) {
            return parcel.readLong();
        }
        return size == 4 ? parcel.readInt() : null;
    }

    private static int intAt(Object[] values, int id) {
        return values[id] == null ? 0 : (Integer) values[id];
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 2:
                return new DetectorEntry[size];
            case 3:
                return new BarcodeEntry[size];
            case 4:
                return new FormatEntry[size];
            case 5:
                return new PointEntry[size];
            case 8:
                return new TimestampedPayload[size];
            case 11:
                return new DetectorRectParcel[size];
            default:
                // Kind 14 lands here, as does any kind not listed above.
                return new DetectorConfigParcel[size];
        }
    }
}
