/*
 * Parcelable record of a name and a StringPair transform, paired with TransformPlainStateCreator2.
 * The stream is name then transform, with transform read after super(in) through StringPair's
 * class loader.
 */
package app.parcel.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import app.tsm.ipc.StringPair;

public class TransformPlainState2 extends BaseItem {
    public static final Parcelable.Creator<TransformPlainState2> CREATOR = new TransformPlainStateCreator2();
    public StringPair transform;

    public TransformPlainState2() {
        super();
    }

    public TransformPlainState2(Parcel in) {
        super(in);
        transform = in.readParcelable(StringPair.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(transform, flags);
    }
}
