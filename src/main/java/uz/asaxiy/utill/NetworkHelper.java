/*
 * Wraps the system connectivity manager, fetched once at construction; each check reads the active
 * network afresh.
 */
package uz.asaxiy.utill;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connection. Callers ask it under four names; each gives the
 * same answer.
 */
public class NetworkHelper {
    private final ConnectivityManager connectivityManager;

    public NetworkHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null and the answer is false; a network that exists
        // but is not yet connected also gives false.
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }
}
