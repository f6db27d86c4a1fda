/*
 * Parcelable record with no fields of its own, paired with EmptyStateCreator2. writeToParcel
 * writes only name, and the Parcel constructor defers entirely to super(in).
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyState2 extends BaseItem {
    public static final Parcelable.Creator<EmptyState2> CREATOR = new EmptyStateCreator2();

    public EmptyState2() {
        super();
    }

    public EmptyState2(Parcel in) {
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
