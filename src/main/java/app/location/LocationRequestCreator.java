/*
 * Rebuilds LocationRequestData from a safe-parcel. Fields are read by id until the end offset
 * given by the object header, and unknown ids are skipped.
 */
package app.location;

import safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestCreator
        implements Parcelable.Creator {
    public LocationRequestCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: both ints are 1 and both longs are -1.
        long secondLong = -1L;
        long firstLong = -1L;
        int firstInt = 1;
        int secondInt = 1;
        // The order of fields in the parcel does not matter, and a repeated id overwrites the
        // earlier value.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readFieldHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 4: {
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestData(firstInt, secondInt, firstLong, secondLong);
    }

    @Override
    public final Object[] newArray(int size) {
        // Creates the typed array used when a list of these objects is unparcelled.
        return new LocationRequestData[size];
    }
}
