/*
 * Creator that rebuilds a StringArrayState through its Parcel constructor, and whose newArray
 * returns arrays of the given length, all slots null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new StringArrayState(parcel);
    }

    public final Object[] newArray(int i) {
        return new StringArrayState[i];
    }
}
