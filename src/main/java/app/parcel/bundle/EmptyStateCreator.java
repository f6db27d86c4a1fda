/*
 * Creator that rebuilds an EmptyState through its Parcel constructor, and whose newArray returns
 * EmptyState arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new EmptyState(parcel);
    }

    public final Object[] newArray(int i) {
        return new EmptyState[i];
    }
}
