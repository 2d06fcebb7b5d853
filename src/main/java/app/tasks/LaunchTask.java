/*
 * Hands one q8_2 record to a target chosen by kind. Kind 1 makes preparatory calls on the store of
 * a p5_2 target and then passes the record to it. Any other kind sends the record through the
 * service on a p7_2 target and follows up with three more calls. Without a service, or on a
 * RemoteException, the record is dropped with a logged message and not retried.
 */
package app.tasks;

import android.os.RemoteException;

import util.Checks;

import com.google.android.gms.measurement.internal.p5_2;
import com.google.android.gms.measurement.internal.p7_2;
import com.google.android.gms.measurement.internal.q8_2;
import com.google.android.gms.measurement.internal.x8_2;
import com.google.android.gms.measurement.internal.y3_2;

public final class LaunchTask implements Runnable {

  public final int kind;

  public LaunchTask(Object target, q8_2 data, int kind) {
    this.kind = kind;
    this.request = data;
    this.target = target;
  }

  public final Object request;

  public final Object target;

  @Override
  public final void run() {
    switch (kind) {
      case 1:
        ((p5_2) target).d.X();
        x8_2 store = ((p5_2) target).d;
        store.j().A1();
        store.Y();
        // checkNotEmpty throws if the record's a field is empty, before the record reaches d.
        Checks.checkNotEmpty(((q8_2) request).a);
        store.d((q8_2) (request));
        return;
      default:
        y3_2 service = ((p7_2) target).d;
        if (service == null) {
           ((p7_2) target).i().f.b("Discarding data. Failed to send app launch");
          return;
        }
        try {
          q8_2 data = (q8_2) request;
          Checks.checkNotNull(data);
          service.J(data);
          ((p7_2) target).E1().P1();
          ((p7_2) target).N1(service, null, data);
          ((p7_2) target).Y1();
          return;
        } catch (RemoteException e) {
          ((p7_2) target).i().f.a(e, "Failed to send app launch to the service");
          return;
        }
    }
  }
}
