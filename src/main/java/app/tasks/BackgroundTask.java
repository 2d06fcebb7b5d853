/*
 * Runs one of three deferred jobs, chosen by a kind tag that the constructor fixes. Kind 0 calls
 * h() on a d0_2 client. Kind 1 purges a stored app set ID and its last-used time from shared
 * preferences once the expiry has passed. Any other kind calls H1() on field c of a gtm b0_2. The
 * target is kept as Object and cast back in run(), so kind and target must agree.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class BackgroundTask implements Runnable {
    /**
     * Only the constructors set this, to 0, 1 or 2, and run() treats every value other than 0 and
     * 1 as kind 2.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(d0_2 client) {
        this.kind = 0;
        this.target = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((d0_2) obj).h();
                return;
            case 1:
                com.google.android.gms.internal.appset.g_2 idStore = (com.google.android.gms.internal.appset.g_2) obj;
                SharedPreferences sharedPreferences = idStore.a.getSharedPreferences("app_set_id_storage", 0);
                long expiresAt = -1;
                long lastUsedTime = sharedPreferences.getLong("app_set_id_last_used_time", -1L);
                // The stored ID expires 390 days after it was last used
                if (lastUsedTime != -1) {
                    // 33,696,000,000 ms is 390 × 86,400,000, so an ID last used at time 1,000
                    // expires at 33,696,001,000.
                    expiresAt = lastUsedTime + 33696000000L;
                }
                // A missing timestamp leaves expiresAt at -1, so an ID with no recorded use is
                // never purged; the current time must be strictly past expiry.
                if (expiresAt != -1 && System.currentTimeMillis() > expiresAt) {
                    Context context = idStore.a;
                    // Each key is removed with its own synchronous commit, so a failure on the
                    // first is logged and the second removal still runs.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            default:
                ((com.google.android.gms.internal.gtm.b0_2) obj).c.H1();
                return;
        }
    }

    public BackgroundTask(com.google.android.gms.internal.appset.g_2 idStore) {
        this.kind = 1;
        this.target = idStore;
    }

    public BackgroundTask(com.google.android.gms.internal.gtm.b0_2 service) {
        this.kind = 2;
        this.target = service;
    }
}
