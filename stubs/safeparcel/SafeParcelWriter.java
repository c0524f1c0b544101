package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for the Play services safe-parcel writer. Each field is a header int (field id in the
 * low 16 bits, size in the high 16 bits, or 0xFFFF and a size int after it) and its data. An
 * object is one such field with id 0x4F45 holding all of its own fields.
 */
public final class SafeParcelWriter {

    private static final int OBJECT_HEADER = 0x4F45;

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static boolean skipNull(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            parcel.writeInt(id);
        }
        return value == null;
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (!skipNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishField(parcel, start);
        }
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (!skipNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeStrongBinder(value);
            finishField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (!skipNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            value.writeToParcel(parcel, flags);
            finishField(parcel, start);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        if (!skipNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            // Parcel.writeTypedList writes a count and then a presence flag and the data for each
            // item, while the Play services writer gives each item its own size header, so a list
            // field here has a different byte layout.
            parcel.writeTypedList(value);
            finishField(parcel, start);
        }
    }

    public static void writeList(Parcel parcel, int id, List value, boolean writeNull) {
        if (!skipNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeList(value);
            finishField(parcel, start);
        }
    }
}
