/*
 * Parcelable record of a name and a StringPair transform. writeToParcel writes name then
 * transform, and the Parcel constructor reads transform after super(in), using StringPair's class
 * loader to find its CREATOR.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformOnlyState extends BaseItem {
    public static final Parcelable.Creator<TransformOnlyState> CREATOR = new TransformOnlyStateCreator();
    public StringPair transform;

    public TransformOnlyState() {
        super();
    }

    public TransformOnlyState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
    }
}
