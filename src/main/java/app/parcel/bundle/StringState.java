/*
 * Parcelable record of a name and one text string. writeToParcel writes name then text, and the
 * Parcel constructor reads text once super(in) has taken the leading part.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class StringState extends BaseItem {
    public static final Parcelable.Creator<StringState> CREATOR = new StringStateCreator();
    public String text;

    public StringState() {
        super();
    }

    public StringState(Parcel in) {
        super(in);
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(text);
    }
}
