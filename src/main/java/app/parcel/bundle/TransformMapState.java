/*
 * Parcelable record of a name, a StringPair transform and a String-to-String HashMap, written as
 * name, transform, then map. The Parcel constructor reads transform and then the map after
 * super(in). readHashMap returns a new HashMap of the stored entries, or null for a null map.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

import java.util.HashMap;

public class TransformMapState extends BaseItem {
    public static final Parcelable.Creator<TransformMapState> CREATOR = new TransformMapStateCreator();
    public StringPair transform;
    public HashMap<String, String> extras;

    public TransformMapState() {
        super();
    }

    public TransformMapState(Parcel in) {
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
