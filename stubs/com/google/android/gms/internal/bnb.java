/*
 * Stand-in for a Play-services internal: reads a Parcelable written behind a presence flag.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class bnb {

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
