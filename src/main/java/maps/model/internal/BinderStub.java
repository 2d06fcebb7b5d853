/*
 * Base for binder-side objects that register themselves under an interface descriptor and route
 * incoming calls to dispatchTransaction, which subclasses override.
 */
package maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        super();
        // Registers this object under the descriptor so local lookups by that descriptor return it
        // directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call transaction are handled by Binder first
        if (code <= 16777215) {
            // Calls in the user range must begin with the matching interface token; on a mismatch
            // the platform throws SecurityException before dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }

        // User calls, and system calls that Binder did not consume, are handed on here.
        return this.dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }
}
