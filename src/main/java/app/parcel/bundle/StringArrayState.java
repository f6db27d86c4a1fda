/*
 * Parcelable record of a name, a label and a string array, written in that order, with label and
 * values read after super(in). createStringArray builds a fresh array from what writeStringArray
 * stored, and returns null when a null array was written.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class StringArrayState extends BaseItem implements Parcelable {
    public static final Parcelable.Creator<StringArrayState> CREATOR = new StringArrayStateCreator();
    public String label;
    public String[] values;

    public StringArrayState() {
        super();
    }

    public StringArrayState(Parcel in) {
        super(in);
        label = in.readString();
        values = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(label);
        out.writeStringArray(values);
    }
}
