/*
 * Creator that rebuilds a TransformOnlyState through its Parcel constructor, and whose newArray
 * returns arrays of the given length with every slot null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransformOnlyStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TransformOnlyState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TransformOnlyState[i];
    }
}
