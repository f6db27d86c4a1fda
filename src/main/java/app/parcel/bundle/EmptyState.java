/*
 * Parcelable record that carries only the inherited name: writeToParcel writes that single string,
 * and the Parcel constructor reads nothing beyond what super(in) takes.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyState extends BaseItem {
    public static final Parcelable.Creator<EmptyState> CREATOR = new EmptyStateCreator();

    public EmptyState() {
        super();
    }

    public EmptyState(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
