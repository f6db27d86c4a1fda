/*
 * Parcelable record of a name, a StringPair transform and a label, written in that order. The
 * Parcel constructor reads transform and then label after super(in), and a null transform or label
 * round-trips as null.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformLabelState extends BaseItem {
    public static final Parcelable.Creator<TransformLabelState> CREATOR = new TransformLabelStateCreator();
    public StringPair transform;
    public String label;

    public TransformLabelState() {
        super();
    }

    public TransformLabelState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
        out.writeString(label);
    }
}
