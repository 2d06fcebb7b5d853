/*
 * Runnable that picks one of five behaviours by caseId and casts its two arguments to the types
 * that case expects. Case 0 delivers a ListenerHolder notification, and cases 1 to 3 work on
 * measurement.internal objects. Every other caseId releases one hold on a shared i_2 resource and
 * completes a CompletionSource. The second constructor takes its objects in reverse order, storing
 * obj in arg2 and obj2 in arg1, so callers must match the order each case reads.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.os.Bundle;

import async.CompletionSource;
import client.Checks;

import com.google.android.gms.internal.mlkit_common.k_2;
import com.google.android.gms.internal.mlkit_common.u_2;
import com.google.android.gms.internal.mlkit_vision_face.mb_2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.d6_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.e9_2;
import com.google.android.gms.measurement.internal.f9_2;
import com.google.android.gms.measurement.internal.h6_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.o_2;
import com.google.android.gms.measurement.internal.p7_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.s4_2;
import com.google.android.gms.measurement.internal.z_2;
import com.google.android.gms.measurement.internal.zzis;
import com.google.mlkit.common.sdkinternal.i_2;

public final class TaskRunnable implements Runnable {
    public final int caseId;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(int caseId, Object arg1, Object arg2) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public TaskRunnable(Object obj, Object obj2, int caseId) {
        this.caseId = caseId;
        this.arg1 = obj2;
        this.arg2 = obj;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        boolean z = true;
        // Case 0: arg1 is the ListenerHolder and arg2 the Notifier, which is the order
        // notifyListener passes them in.
        if (i == 0) {
            ListenerHolder.Notifier notifier = (ListenerHolder.Notifier) this.arg2;
            Object obj = ((ListenerHolder) this.arg1).listener;
            // The listener field is read when the task runs, so if it is null by then, onFailure
            // is called instead of onNotify.
            if (obj == null) {
                notifier.onFailure();
                return;
            }
            try {
                notifier.onNotify(obj);
            } catch (RuntimeException e) {
                notifier.onFailure();
                throw e;
            }
        } else if (i == 1) {
            ((d6_2) this.arg1).zzd();
            // When mb_2.B() is true, this same runnable is handed to arg1.j().L1 and the counter
            // below is left untouched.
            if (mb_2.B()) {
                ((d6_2) this.arg1).j().L1(this);
                return;
            }
            // The field c is reset to 0 before c() runs, and c() runs only when c was nonzero.
            if (((o_2) this.arg2).c == 0) {
                z = false;
            }
            ((o_2) this.arg2).c = 0;
            if (z) {
                ((o_2) this.arg2).c();
            }
        } else if (i == 2) {
            h6_2 analytics = (h6_2) this.arg2;
            Bundle bundle = (Bundle) this.arg1;
            analytics.A1();
            analytics.J1();
            // name and origin must be non-empty and value present before anything is built.
            Checks.checkNotNull(bundle);
            String string = bundle.getString("name");
            String string2 = bundle.getString("origin");
            Checks.checkNotEmpty(string);
            Checks.checkNotEmpty(string2);
            Checks.checkNotNull(bundle.get("value"));
            // When e() on analytics.a returns false, only a log line is written and nothing is
            // stored.
            if (!((o5_2) analytics.a).e()) {
                analytics.i().n.b("Conditional property not set since app measurement is disabled");
                return;
            }
            e9_2 property = new e9_2(string, string2, bundle.getLong("triggered_timestamp"), bundle.get("value"));
            z_2 triggeredEvent;
            z_2 timedOutEvent;
            z_2 expiredEvent;
            // If building any of the three events throws IllegalArgumentException, the method
            // returns silently and no conditional property is stored.
            try {
                f9_2 eventUtils = analytics.x1();
                bundle.getString("app_id");
                triggeredEvent = eventUtils.P1(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true);
                f9_2 eventUtils2 = analytics.x1();
                bundle.getString("app_id");
                timedOutEvent = eventUtils2.P1(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true);
                f9_2 eventUtils3 = analytics.x1();
                bundle.getString("app_id");
                expiredEvent = eventUtils3.P1(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true);
            } catch (IllegalArgumentException e) {
                return;
            }
            // The d_2 combines the property with the trigger name, timeout and time to live from
            // the bundle, and takes the events in the order timed-out, triggered, expired.
            d_2 conditionalProperty = new d_2(bundle.getString("app_id"), string2, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
            analytics.H1().M1(conditionalProperty);
        } else if (i == 3) {
            h6_2 analytics = (h6_2) this.arg2;
            s4_2 storage = analytics.v1();
            q_2 proposed = (q_2) this.arg1;
            storage.A1();
            q_2 current = storage.P1();
            // proposed.b is written under dma_consent_settings only when zzis.i accepts proposed.a
            // against the stored current.a; apply() writes to disk asynchronously.
            if (zzis.i(proposed.a, current.a)) {
                SharedPreferences.Editor edit = storage.N1().edit();
                edit.putString("dma_consent_settings", proposed.b);
                edit.apply();
            } else {
                z = false;
            }
            if (z) {
                // After storing, DispatchRunnable case 4 is queued on H1() when both checks pass;
                // otherwise H1().Q1(false) is called.
                if (analytics.t1().N1(null, b0_2.M0) && analytics.H1().V1()) {
                    p7_2 service = analytics.H1();
                    service.A1();
                    service.J1();
                    service.O1(new DispatchRunnable(service, 4));
                } else {
                    analytics.H1().Q1(false);
                }
            } else {
                // A rejected source is logged with proposed.a and nothing is saved.
                analytics.i().l.a(proposed.a, "Lower precedence consent source ignored, proposed source");
            }
        } else {
            // Default case: arg1 is the i_2 resource and arg2 the CompletionSource.
            i_2 sharedResource = (i_2) this.arg1;
            CompletionSource completionSource = (CompletionSource) this.arg2;
            // checkState receives false when the count drops below zero. Only the drop to zero
            // calls c() and resets the c flag; for example, going from 2 to 1 skips it, and going
            // from 1 to 0 runs it.
            int decrementAndGet = sharedResource.b.decrementAndGet();
            if (decrementAndGet < 0) {
                z = false;
            }
            Checks.checkState(z);
            if (decrementAndGet == 0) {
                sharedResource.c();
                sharedResource.c.set(false);
            }
            // These clears and setResult(null) run on every release, not only on the final one.
            k_2.a.clear();
            u_2.a.clear();
            completionSource.setResult(null);
        }
    }
}
