// Stand-in for the Google Mobile Ads SDK: an item carried in a Parcel, made by ItemParcelCreator.
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemParcelCreator();

    public final int value;

    public ParcelItem(int value) {
        this.value = value;
    }

    public ParcelItem(Parcel source) {
        this.value = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
