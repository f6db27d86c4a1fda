/*
 * Creator that rebuilds a TransformMapState through its Parcel constructor, and whose newArray
 * returns arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransformMapStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TransformMapState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TransformMapState[i];
    }
}
