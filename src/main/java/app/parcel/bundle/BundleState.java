/*
 * Holds a name and an Android Bundle for parcelling. writeToParcel writes name then bundle, and
 * the Parcel constructor reads bundle right after super(in), so the two sequences must stay
 * aligned.
 */
package app.parcel.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleState extends BaseItem {
    public static final Parcelable.Creator<BundleState> CREATOR = new BundleStateCreator();
    public Bundle bundle;

    public BundleState() {
        super();
    }

    public BundleState(Parcel in) {
        super(in);
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeBundle(bundle);
    }
}
