/*
 * Holds two strings and carries them across a Parcel, writing `first` then `second`. The Parcel
 * constructor reads them back in that same order, so the write and read sides must change
 * together.
 */
package app.tsm.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {
    public static final Parcelable.Creator<StringPair> CREATOR = new TsmParcelCreator();
    public String first = "";
    public String second = "";

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    /**
     * `TsmParcelCreator` calls this when unparceling; a null that was written comes back as null,
     * so either field can be null here despite the empty-string defaults.
     */
    public StringPair(Parcel parcel) {
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.first);
        parcel.writeString(this.second);
    }
}
