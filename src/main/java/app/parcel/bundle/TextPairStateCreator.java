package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds a TextPairState through its Parcel constructor, and whose newArray returns
 * TextPairState arrays whose slots all start null.
 */
public final class TextPairStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new TextPairState(parcel);
    }

    public final Object[] newArray(int i) {
        return new TextPairState[i];
    }
}
