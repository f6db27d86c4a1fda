/*
 * Creator that rebuilds a LabelState through its Parcel constructor, and whose newArray returns
 * LabelState arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new LabelState(parcel);
    }

    public final Object[] newArray(int i) {
        return new LabelState[i];
    }
}
