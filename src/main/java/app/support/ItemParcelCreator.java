/*
 * Rebuilds ParcelItem objects from a Parcel and allocates ParcelItem arrays for Android
 * unmarshalling.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ParcelItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // The new array is typed ParcelItem and every slot starts null.
        return new ParcelItem[size];
    }
}
