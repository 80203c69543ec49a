/*
 * Sends a tile request for x, y and zoom across a binder as call 1 and turns the reply back into a
 * Tile through Tile.CREATOR. TileProxyTest plays the other end.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzax;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.Tile;

/**
 * Proxy for the tile provider interface named by the descriptor passed to super.
 */
public final class TileProviderProxy extends zza implements zzax {
    TileProviderProxy(IBinder iBinder) {
        // The string passed to super is the interface token; the provider in TileProxyTest rejects
        // any request whose token differs.
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile zzb(int x, int y, int zoom) throws RemoteException {
        Parcel parcel = zza();
        // The three ints are written in this order, so the receiving side must read them in the
        // same order.
        parcel.writeInt(x);
        parcel.writeInt(y);
        parcel.writeInt(zoom);
        // From here on, parcel refers to the reply, not the request.
        parcel = zzJ(1, parcel);
        Tile tile = (Tile) zzc.zza(parcel, Tile.CREATOR);
        // The reply parcel is recycled only after the Tile has been read out of it.
        parcel.recycle();
        return tile;
    }
}
