/*
 * Client side of the bitmap descriptor factory interface, turning each call into a transaction on
 * the remote binder.
 */
package maps.model.internal;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

import ipc.RemoteProxy;

public final class BitmapDescriptorFactoryProxy extends
        RemoteProxy implements BitmapDescriptorFactoryDelegate {

    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 1);
    }

    @Override
    public final ObjectWrapper fromBitmap(Bitmap bitmap) {
        // The bitmap goes into the request parcel, is sent with code 6, and the reply's binder is
        // wrapped as an ObjectWrapper; the reply is recycled only after reading.
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, bitmap);
        Parcel reply = transact(request, 6);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
