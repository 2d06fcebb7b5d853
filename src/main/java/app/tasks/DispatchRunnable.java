/*
 * Dispatches one of five actions on a target, selected by the kind given to the constructor. Kind
 * 0 reports result code 4 through ApiClientImpl's delegate. Kind 1 turns the calling thread into
 * an endless advertising ID poller. Kind 2 clears a flag on an l3_2 before calling a() on its
 * field f, and kind 3 calls h2() on an h6_2. Any other kind sends consent settings to a bound
 * measurement service. The target must have the type its kind casts it to, or run() throws
 * ClassCastException.
 */
package app.tasks;

import android.os.RemoteException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.gtm.l3_2;
import com.google.android.gms.internal.gtm.x1_2;
import com.google.android.gms.internal.gtm.y1_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.measurement.internal.h6_2;
import com.google.android.gms.measurement.internal.p7_2;
import com.google.android.gms.measurement.internal.y3_2;

import java.io.IOException;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ClientDelegate delegate = ((ApiClientImpl) this.target).apiClient;
                ((g0_2) delegate).b(new p8.b_2(4));
                return;
            case 1:
                y1_2 poller = (y1_2) this.target;
                Object monitor = y1_2.i;
                // The loop below never returns, so this thread is lowered to background priority
                // for the rest of its life.
                android.os.Process.setThreadPriority(10);
                while (true) {
                    AdvertisingIdClient.Info info = null;
                    // While flag a is false no fetch happens, info stays null and the cached
                    // values are left as they were.
                    if (poller.a) {
                        x1_2 idProvider = poller.h;
                        try {
                            info = AdvertisingIdClient.getAdvertisingIdInfo(idProvider.a.e);
                        } catch (IllegalStateException e) {
                            n4_2.I0("IllegalStateException getting Advertising Id Info", e);
                        } catch (GooglePlayServicesNotAvailableException e) {
                            // Only this failure clears flag a on the provider's owner; the other
                            // failures just log, and the loop tries again next cycle.
                            idProvider.a.a = false;
                            n4_2.I0("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                        } catch (GooglePlayServicesRepairableException e) {
                            n4_2.I0("GooglePlayServicesRepairableException getting Advertising Id Info", e);
                        } catch (IOException e) {
                            n4_2.I0("IOException getting Ad Id Info", e);
                        } catch (Exception e) {
                            n4_2.I0("Unknown exception. Could not get the Advertising Id Info.", e);
                        }
                    }
                    // Only a successful fetch replaces the cached info b and stamps d with
                    // wall-clock milliseconds.
                    if (info != null) {
                        poller.b = info;
                        poller.d = System.currentTimeMillis();
                        n4_2.F0("Obtained fresh AdvertisingId info from GmsCore.");
                    }
                    // Every waiter on the poller is woken after each cycle, even after a failed
                    // fetch, so none stays blocked.
                    synchronized (poller) {
                        poller.notifyAll();
                    }
                    try {
                        synchronized (poller.g) {
                            // Waits up to 900,000 ms (15 minutes) on monitor g, or less if g is
                            // notified; an interrupt is logged and the loop goes on.
                            poller.g.wait(900000L);
                        }
                    } catch (InterruptedException unused) {
                        n4_2.F0("sleep interrupted in AdvertiserDataPoller thread; continuing");
                    }
                }
            case 2:
                l3_2 scheduler = (l3_2) this.target;
                // Flag j is cleared before f.a() runs, so it stays cleared even if that call
                // throws.
                scheduler.j = false;
                scheduler.f.a();
                return;
            case 3:
                ((h6_2) this.target).h2();
                return;
            default:
                p7_2 serviceClient = (p7_2) this.target;
                y3_2 service = serviceClient.d;
                // With no bound service d the settings are not sent, and only an error is logged.
                if (service == null) {
                    serviceClient.i().f.b("Failed to send Dma consent settings to service");
                    return;
                } else {
                    try {
                        // Y1() runs only when A() returns without a RemoteException; on that
                        // exception it is skipped and the error is logged with the exception.
                        service.A(serviceClient.Z1(false));
                        serviceClient.Y1();
                        return;
                    } catch (RemoteException e) {
                        serviceClient.i().f.a(e, "Failed to send Dma consent settings to the service");
                        return;
                    }
                }
        }
    }
}
