/*
 * Stand-in for a Play-services internal: the tile provider interface, one tile per x, y and zoom.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface c extends IInterface {

    Tile a(int x, int y, int zoom) throws RemoteException;
}
