/*
 * Creator that rebuilds a StringState through its Parcel constructor, and whose newArray returns
 * StringState arrays whose slots all start null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new StringState(parcel);
    }

    public final Object[] newArray(int i) {
        return new StringState[i];
    }
}
