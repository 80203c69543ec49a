/*
 * Runs TileProviderProxy against an in-process Binder that decodes the request and packs what it
 * saw into the Tile it answers. One call therefore checks the token, the argument order and the
 * call number.
 */
package com.google.android.gms.maps.model.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileProxyTest {

    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileProviderDelegate";

    /**
     * Plays the provider's side: checks the token, reads x, y and zoom, and answers a Tile made of them.
     */
    private static class TileProvider extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            int x = data.readInt();
            int y = data.readInt();
            // Zoom travels as an int and is narrowed to a byte here; 5 fits.
            byte zoom = (byte) data.readInt();
            reply.writeNoException();
            reply.writeInt(1);
            // width carries x, height carries y, and data holds the call code and the zoom.
            new Tile(x, y, new byte[]{(byte) code, zoom}).writeToParcel(reply, 0);
            return true;
        }
    }

    @Test
    public void tileRequestCrossesTheBinder() throws Exception {
        Tile tile = new TileProviderProxy(new TileProvider()).zzb(7, 11, 5);
        assertEquals(7, tile.width);
        assertEquals(11, tile.height);
        // {1, 5} means call code 1 and zoom 5, while width 7 and height 11 show that x and y
        // arrived in order.
        assertArrayEquals(new byte[]{1, 5}, tile.data);
    }
}
