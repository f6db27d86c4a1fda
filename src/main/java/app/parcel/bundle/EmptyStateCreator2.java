/*
 * Creator that rebuilds an EmptyState2 through its Parcel constructor, and whose newArray returns
 * EmptyState2 arrays of the given length, all slots null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyStateCreator2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new EmptyState2(parcel);
    }

    public final Object[] newArray(int i) {
        return new EmptyState2[i];
    }
}
