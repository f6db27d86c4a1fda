/*
 * Creator that rebuilds a TransformState through its Parcel constructor, and whose newArray
 * returns TransformState arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransformStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TransformState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TransformState[i];
    }
}
