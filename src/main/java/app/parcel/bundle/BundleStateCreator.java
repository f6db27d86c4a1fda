/*
 * Creator that rebuilds a BundleState through its Parcel constructor, and whose newArray returns
 * an array of the given length with every slot null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class BundleStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new BundleState(parcel);
    }

    public final Object[] newArray(int i) {
        return new BundleState[i];
    }
}
