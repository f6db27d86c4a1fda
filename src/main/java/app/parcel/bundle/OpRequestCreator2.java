/*
 * Creator that rebuilds an OpRequest2 through its Parcel constructor, and whose newArray returns
 * OpRequest2 arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpRequestCreator2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new OpRequest2(parcel);
    }

    public final Object[] newArray(int i) {
        return new OpRequest2[i];
    }
}
