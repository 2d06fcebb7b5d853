/*
 * Broadcast receiver that acts only on intents whose data names the com.google.android.gms
 * package, then removes itself by unregistering from the Context held in registeredContext. The
 * state it resets is reached through the owner's c and b fields, cast to ResolutionHost and
 * Dialog.
 */
package app.tasks;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class PackageChangeReceiver extends BroadcastReceiver {
    public final androidx.work.impl.u_2 owner;
    /**
     * Context the receiver is registered with. It is read and cleared under the receiver's own
     * lock, and null means there is nothing to unregister.
     */
    public Context registeredContext;

    public PackageChangeReceiver(androidx.work.impl.u_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String str = null;
        // An intent without data leaves str null, which never equals the package name, so the
        // intent is ignored.
        if (data != null) {
            str = data.getSchemeSpecificPart();
        }
        if ("com.google.android.gms".equals(str)) {
            // Play services changed: drop the pending failure, notify the handler and close the dialog
            ResolutionCallback resolutionCallback = ((ResolutionHost) this.owner.c).callback;
            resolutionCallback.pendingFailure.set(null);
            Handler handler = ((ConnectionResolutionCallback) resolutionCallback).adapter.handler;
            handler.sendMessage(handler.obtainMessage(3));
            Dialog dialog = (Dialog) this.owner.b;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing registeredContext after unregistering makes a second matching broadcast
            // skip unregisterReceiver, which the platform rejects for a receiver that is no longer
            // registered.
            synchronized (this) {
                Context context2 = this.registeredContext;
                if (context2 != null) {
                    context2.unregisterReceiver(this);
                }
                this.registeredContext = null;
            }
        }
    }
}
