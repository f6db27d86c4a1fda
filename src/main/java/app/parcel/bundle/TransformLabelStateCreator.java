/*
 * Creator that rebuilds a TransformLabelState through its Parcel constructor, and whose newArray
 * returns arrays of the given length with every slot null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransformLabelStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TransformLabelState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TransformLabelState[i];
    }
}
