/*
 * Parcelable record of a name and a StringPair transform, written in that order. The Parcel
 * constructor reads transform after super(in), and a null transform written by the sender reads
 * back as null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformPlainState extends BaseItem {
    public static final Parcelable.Creator<TransformPlainState> CREATOR = new TransformPlainStateCreator();
    public StringPair transform;

    public TransformPlainState() {
        super();
    }

    public TransformPlainState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
    }
}
