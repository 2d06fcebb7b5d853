/*
 * Adapts connection callbacks for an API client and forwards them to a delegate cast to g0_2. A
 * suspension looks up the client's state in the delegate's map and either fails it or passes the
 * cause on. A failed connection result goes straight to the delegate, and n() passes this object
 * to signInClient.k. The constructor keeps the context, handler and settings and copies the scope
 * set out of the settings.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class ApiClientImpl extends u9.d_2 implements com.google.android.gms.common.api.d_2.a_2, com.google.android.gms.common.api.d_2.b_2 {
    public static final t9.b_2 DEFAULT_FACTORY = t9.e_2.a;

    public t9.f_2 signInClient;
    public ClientDelegate apiClient;
    public final Context context;
    public final Handler handler;
    public final r8.d_2 clientSettings;
    public final Set clientSettingsScopes;
    public final t9.b_2 factory;

    @Override
    public final void d(int causeCode) {
        g0_2 clientDelegate = (g0_2) this.apiClient;
        // The state is looked up under the delegate's key b; if nothing is registered, the
        // suspension is dropped.
        d0_2 clientState = (d0_2) clientDelegate.f.j.get(clientDelegate.b);
        if (clientState != null) {
            // When flag l is set, the state gets a result with code 17 instead of the cause code.
            if (clientState.l) {
                clientState.r(new p8.b_2(17));
            } else {
                clientState.d(causeCode);
            }
        }
    }

    @Override
    public final void b(p8.b_2 result) {
        ((g0_2) this.apiClient).b(result);
    }

    public ApiClientImpl(Context context, i9.i_2 handler, r8.d_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.clientSettingsScopes = clientSettings.b;
        this.factory = DEFAULT_FACTORY;
    }

    @Override
    public final void n() {
        // signInClient must be assigned before this runs, because the constructor leaves it null.
        this.signInClient.k(this);
    }
}
