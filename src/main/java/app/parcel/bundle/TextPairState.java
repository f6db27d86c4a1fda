/*
 * Parcelable record of a name and two strings, written as name, firstText, secondText. The Parcel
 * constructor reads both texts in that order after super(in), so swapping either side would
 * exchange their values.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class TextPairState extends BaseItem {
    public static final Parcelable.Creator<TextPairState> CREATOR = new TextPairStateCreator();
    public String firstText;
    public String secondText;

    public TextPairState() {
        super();
    }

    public TextPairState(Parcel in) {
        super(in);
        firstText = in.readString();
        secondText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(firstText);
        out.writeString(secondText);
    }
}
