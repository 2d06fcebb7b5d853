/*
 * Runs one of several deferred jobs on target, chosen by kind, with target cast to a different
 * type for each kind. Kind 1 checks analytics manifest setup and permissions. Kind 2 builds an
 * ordered list and passes it on with this task as the callback. Kind 3 dispatches pending hits,
 * kind 4 retrieves a deferred deep link with a retry cap, kind 5 clears a field, and any other
 * kind force-releases a timed wake lock. The response callback a() then posts one of two follow-up
 * tasks on the owner's executor. If kind does not match the runtime type of target, the cast in
 * run() throws ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import analytics.CampaignReceiverCache;
import analytics.ThreadGuard;
import contexts.AppContexts;
import power.TimedWakeLock;
import util.Checks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.a2_2;
import com.google.android.gms.internal.gtm.c3;
import com.google.android.gms.internal.gtm.d2_2;
import com.google.android.gms.internal.gtm.e2;
import com.google.android.gms.internal.gtm.e7_2;
import com.google.android.gms.internal.gtm.g4_2;
import com.google.android.gms.internal.gtm.l7_2;
import com.google.android.gms.internal.gtm.q1_2;
import com.google.android.gms.internal.gtm.s1_2;
import com.google.android.gms.internal.gtm.v3_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.mlkit_vision_common.za_2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.h6_2;
import com.google.android.gms.measurement.internal.j7_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.x6_2;

import java.util.ArrayList;

// kind selects which type of target run() works on.
public final class DispatchTask implements Runnable, e7_2 {
  public final int kind;
  public final Object target;

  /**
   * Fixes kind to 2, which matches the cast to e2 made in both run() and a().
   */
  public DispatchTask(e2 owner) {
    kind = 2;
    target = owner;
  }

  public DispatchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void a(l7_2 response) {
    Status status = Status.e;
    e2 owner = (e2) target;
    // This is an identity comparison with a shared Status constant. Only that exact instance sends
    // the response on to d2_2, and any other status posts a2_2 without it.
    if (response.a == status) {
      owner.g.execute(new d2_2(owner, response));
      return;
    }
    owner.g.execute(new a2_2(owner));
  }

  @Override
  public final void run() {
    int i = kind;
    switch (i) {
      case 1:
        com.google.android.gms.internal.gtm.q0_2 backend = (com.google.android.gms.internal.gtm.q0_2) target;
        backend.D1();
        backend.B1();
        ThreadGuard.check();
        Context context = ((com.google.android.gms.internal.gtm.f0_2) backend.a).a;
        Checks.checkNotNull(context);
        // The lookup result is cached in a static field, so later runs skip the manifest query.
        // The campaign receiver check below works the same way.
        Boolean cached = za_2.j;
        boolean receiverEnabled;
        if (cached != null) {
          receiverEnabled = cached;
        } else {
          receiverEnabled = s1_2.c(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
          za_2.j = receiverEnabled;
        }
        // Only one warning can come from this pair, because the service is checked only when the
        // receiver is enabled.
        if (!receiverEnabled) {
          backend.Z0("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
        } else if (!q1_2.a(context)) {
          backend.O0("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
        }
        Boolean cachedCampaign = CampaignReceiverCache.enabled;
        boolean campaignEnabled;
        if (cachedCampaign != null) {
          campaignEnabled = cachedCampaign;
        } else {
          campaignEnabled = s1_2.c(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
          CampaignReceiverCache.enabled = campaignEnabled;
        }
        if (!campaignEnabled) {
          backend.Z0("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
        }
        backend.E0().G1();
        // A result of 0 equals PackageManager.PERMISSION_GRANTED.
        boolean hasNetworkState = AppContexts.of(backend.w1()).context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        // A missing permission sets m to true, which skips the final guarded step below. The
        // INTERNET check repeats the same shutdown sequence, so it runs twice if both permissions
        // are missing.
        if (!hasNetworkState) {
          backend.O0("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
          backend.D1();
          ThreadGuard.check();
          backend.m = true;
          backend.g.G1();
          backend.H1();
        }
        boolean hasInternet = AppContexts.of(backend.w1()).context.checkCallingOrSelfPermission("android.permission.INTERNET") == 0;
        if (!hasInternet) {
          backend.O0("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
          backend.D1();
          ThreadGuard.check();
          backend.m = true;
          backend.g.G1();
          backend.H1();
        }
        if (!q1_2.a(backend.w1())) {
          backend.B1();
          backend.Z0("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
        } else {
          backend.W0("AnalyticsService registered in the app manifest and enabled");
        }
        if (!backend.m) {
          backend.B1();
          // N1 runs only when m is still false and the value read from d is nonzero.
          if (backend.d.L1() != 0L) {
            backend.N1();
          }
        }
        backend.H1();
        return;

      case 2:
        // checkState throws before any field is changed unless m equals 1.
        Checks.checkState(((e2) target).m == 1);
        ArrayList arrayList = new ArrayList();
        e2 owner = (e2) target;
        // p is reset first, so it stays false on the branch that never reads the stored count.
        owner.p = false;
        c3 state = c3.a();
        String id = owner.b;
        if (!(state.c == 2 && state.a.equals(id))) {
          // Math.max clamps a negative stored count to 0, so p is true only for a positive
          // FORBIDDEN_COUNT. For example, 3 gives the order [1, 0, 2], while 0 or -2 gives [0, 1,
          // 2].
          owner.p = Math.max(0L, owner.k.b().getLong("FORBIDDEN_COUNT", 0L)) > 0L;
          // The order of the first two entries depends on the flag just read.
          if (!owner.p) {
            arrayList.add(0);
            arrayList.add(1);
          } else {
            arrayList.add(1);
            arrayList.add(0);
          }
          arrayList.add(2);
        } else {
          // When c is 2 and a equals this owner's id, the list holds only 0.
          arrayList.add(0);
        }
        // this is passed as the e7_2 argument, the interface whose a() is implemented above.
        owner.f.b(owner.b, owner.d, owner.c, arrayList, this, owner.k);
        return;

      case 3:
        n4_2.G0("App's UI deactivated. Dispatching hits.");
        g4_2 dispatcher = ((v3_2) target).a.c;
        // The dispatch call is made only when a() returns true. A RemoteException is logged and
        // swallowed, so the task still ends normally.
        if (dispatcher.a()) {
          try {
            dispatcher.e.e();
          } catch (RemoteException e) {
            n4_2.I0("Error calling service to dispatch pending events", e);
          }
        }
        return;
      case 4:
        h6_2 service = (h6_2) target;
        service.A1();
        if (service.v1().u.b()) {
          service.i().m.b("Deferred Deep Link already retrieved. Not fetching again.");
          return;
        }
        // The counter is incremented before the limit test, so every attempt is counted, including
        // the last one. Reads of 0 to 4 go on to fetch. A read of 5 sets the retrieved flag, so
        // later runs stop at the earlier check.
        long attempts = service.v1().v.a();
        service.v1().v.b(1 + attempts);
        if (attempts >= 5) {
          service.i().i.b("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
          service.v1().u.a(true);
          return;
        }
        ma_2.a();
        Object app = service.a;
        if (service.t1().N1((String) null, b0_2.L0)) {
          // x6_2 is created on first use and reused on later runs, with b(0) called each time.
          if (service.r == null) {
            service.r = new x6_2(service, (o5_2) app, 0);
          }
          service.r.b(0);
          return;
        }
        ((o5_2) app).g();
        return;
      case 5:
        ((j7_2) target).j = null;
        return;
      default:
        // Every kind other than 1 to 5 ends here, so target must be a TimedWakeLock.
        TimedWakeLock wakeLock = (TimedWakeLock) target;
        // Holding lock keeps the held check and the releases together against other threads using
        // the same lock.
        synchronized (wakeLock.lock) {
          if (wakeLock.isHeld()) {
            Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
            wakeLock.release();
            // If one release leaves the lock held, count is set to 1 before releaseNow is called.
            if (wakeLock.isHeld()) {
              wakeLock.count = 1;
              wakeLock.releaseNow();
            }
          }
        }
        return;
    }
  }
}
