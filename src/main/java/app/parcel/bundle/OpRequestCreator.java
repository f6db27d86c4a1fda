/*
 * Creator that rebuilds an OpRequest through its Parcel constructor and allocates OpRequest arrays
 * of the requested length.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new OpRequest(parcel);
    }

    public final Object[] newArray(int i) {
        return new OpRequest[i];
    }
}
