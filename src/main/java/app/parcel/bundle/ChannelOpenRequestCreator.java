/*
 * Creator that passes each Parcel to ChannelOpenRequest's Parcel constructor, and whose newArray
 * builds ChannelOpenRequest arrays of the given length, all slots null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelOpenRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ChannelOpenRequest(parcel);
    }

    public final Object[] newArray(int i) {
        return new ChannelOpenRequest[i];
    }
}
