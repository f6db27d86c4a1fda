/*
 * Creator that rebuilds a BundleState2 through its Parcel constructor, and whose newArray returns
 * BundleState2 arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class BundleStateCreator2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new BundleState2(parcel);
    }

    public final Object[] newArray(int i) {
        return new BundleState2[i];
    }
}
