package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.bmz;
import com.google.android.gms.internal.bnb;
import com.google.android.gms.maps.model.Tile;

/**
 * Proxy for the tile provider interface named by the descriptor passed to super.
 */
public final class b_2 extends bmz implements c {
    b_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile a(int i, int i2, int i3) throws RemoteException {
        Parcel parcel = i_();
        // The three ints are written in this order, so the receiving side must read them in the
        // same order.
        parcel.writeInt(i);
        parcel.writeInt(i2);
        parcel.writeInt(i3);
        parcel = a(1, parcel);
        Tile tile = bnb.a(parcel, Tile.CREATOR);
        // The reply parcel is recycled only after the Tile has been read out of it.
        parcel.recycle();
        return tile;
    }
}
