/*
 * Rebuilds `StringPair` objects from a Parcel and allocates `StringPair` arrays; `StringPair`
 * exposes an instance of it as its CREATOR.
 */
package app.tsm.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class TsmParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StringPair(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
