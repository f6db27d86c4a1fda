/*
 * Parcelable record of a name and a StringPair transform. writeToParcel writes name then
 * transform, and the Parcel constructor reads transform after super(in) in the same order.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformState extends BaseItem {
    public static final Parcelable.Creator<TransformState> CREATOR = new TransformStateCreator();
    public StringPair transform;

    public TransformState() {
        super();
    }

    public TransformState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
    }
}
