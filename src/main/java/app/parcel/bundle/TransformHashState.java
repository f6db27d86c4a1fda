/*
 * Parcelable record of a name, a StringPair transform and a String-to-String HashMap.
 * writeToParcel writes name, then transform, then the map through writeMap, and the Parcel
 * constructor reads transform and map back after super(in). readHashMap yields a new HashMap of
 * the stored entries, or null when a null map was written.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

import java.util.HashMap;

public class TransformHashState extends BaseItem {
    public static final Parcelable.Creator<TransformHashState> CREATOR = new TransformHashStateCreator();
    public StringPair transform;
    public HashMap<String, String> extras;

    public TransformHashState() {
        super();
    }

    public TransformHashState(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
        extras = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
        out.writeMap(extras);
    }
}
