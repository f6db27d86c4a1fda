/*
 * Creator that rebuilds a TransformPlainState through its Parcel constructor, and whose newArray
 * returns arrays of the given length with every slot null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransformPlainStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TransformPlainState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TransformPlainState[i];
    }
}
