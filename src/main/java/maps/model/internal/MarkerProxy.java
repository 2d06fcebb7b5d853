/*
 * Client side of the marker interface; each method sends one transaction and reads its single
 * result before recycling the reply.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;

import ipc.RemoteProxy;

public final class MarkerProxy extends RemoteProxy implements MarkerDelegate {

    @Override
    public final int getZIndex() {
        // Code 17 takes no arguments and returns the z-index as an int.
        Parcel reply = transact(obtainRequest(), 17);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public MarkerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 1);
    }

    @Override
    public final boolean isSameMarker(MarkerDelegate iMarkerDelegate) {
        Parcel request = obtainRequest();
        // The other marker travels as a binder interface so the remote side can compare the two.
        ParcelHelper.writeInterface(request, iMarkerDelegate);
        Parcel reply = transact(request, 16);
        // The remote side answers with an int, and any non-zero value counts as the same marker.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
    @Override
    public final String getId() {
        // Code 6 returns the marker id as a string.
        Parcel reply = transact(obtainRequest(), 6);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
