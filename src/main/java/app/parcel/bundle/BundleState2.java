/*
 * Holds a name and an Android Bundle, paired with BundleStateCreator2. The stream is name then
 * bundle, and the Parcel constructor reads bundle after super(in) in that same order.
 */
package app.parcel.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleState2 extends BaseItem {
    public static final Parcelable.Creator<BundleState2> CREATOR = new BundleStateCreator2();
    public Bundle bundle;

    public BundleState2() {
        super();
    }

    public BundleState2(Parcel in) {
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
