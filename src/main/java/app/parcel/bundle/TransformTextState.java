/*
 * Parcelable record of a name, a StringPair transform and a text string, written in that order.
 * The Parcel constructor reads transform and then text after super(in), so the two sequences must
 * stay matched field for field.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformTextState extends BaseItem {
    public static final Parcelable.Creator<TransformTextState> CREATOR = new TransformTextStateCreator();
    public StringPair transform;
    public String text;

    public TransformTextState() {
        super();
    }

    public TransformTextState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
        out.writeString(text);
    }
}
