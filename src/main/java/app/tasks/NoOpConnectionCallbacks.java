/*
 * Implements the a_2.e_2 client interface together with ServiceConnection. The members that return
 * a value give fixed answers: an empty scope set, false from l and p, zero from m, an empty
 * ApiFeature array and a null string from o. b and d ignore their arguments.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import client.AccountAccessor;
import client.Checks;
import client.ServiceClient;
import common.ApiFeature;

import java.util.Collections;
import java.util.Set;

public final class NoOpConnectionCallbacks implements com.google.android.gms.common.api.a_2.e_2, ServiceConnection {
    @Override
    public final void b(AccountAccessor accountAccessor, Set<Scope> set) {
    }

    @Override
    public final Set<Scope> c() {
        // Returns the shared immutable empty set, so callers cannot add scopes to it.
        return Collections.emptySet();
    }

    @Override
    public final void d(SignOutCallback signOutCallback) {
    }

    @Override
    public final void e(ServiceClient.ConnectionProgressCallback callback) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void f(String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean g() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String h() {
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    public final void i() {
        throw null;
    }

    @Override
    public final boolean j() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final ApiFeature[] n() {
        // Each call builds a new zero-length array, so no features are ever reported.
        return new ApiFeature[0];
    }

    @Override
    public final String o() {
        return null;
    }

    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }
}
