/*
 * Parcelable record of a name, a StringPair transform and a text string, written in that order.
 * The Parcel constructor reads transform and then text after super(in), so both sequences must
 * stay matched.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class LabelState extends BaseItem {
    public static final Parcelable.Creator<LabelState> CREATOR = new LabelStateCreator();
    public StringPair transform;
    public String text;

    public LabelState() {
        super();
    }

    public LabelState(Parcel in) {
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
