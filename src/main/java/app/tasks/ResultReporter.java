/*
 * Completion listener that turns a finished Operation into a telemetry InvocationReport and posts
 * it to the owner's handler as message 18. It goes ahead only while the owner is active, the root
 * telemetry settings are absent or enabled, a ClientHandler exists for clientKey and that
 * handler's client is a ServiceClient. Batch period, version and batch size come from the root
 * settings, from per-client TelemetrySettings chosen by findThrottleConfig, or from fixed
 * defaults. The outcome is reduced to a result code and an error code, and timing is included only
 * when it is allowed.
 */
package app.tasks;

import android.os.Handler;
import android.os.SystemClock;

import async.CompletionListener;
import async.Operation;
import client.ConnectionInfo;
import client.InvocationRecord;
import client.RootTelemetryRegistry;
import client.RootTelemetrySettings;
import client.ServiceClient;
import client.TelemetrySettings;
import common.ConnectionOutcome;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ResultReporter implements CompletionListener {
    public final int callbackId;
    public final ClientKey clientKey;
    public final BasketProductAdapter owner;
    /**
     * Baseline taken from SystemClock.elapsedRealtime; the reported duration is the
     * elapsedRealtime at completion minus this value.
     */
    public final long startElapsedMillis;
    /**
     * Stored as the record's start time; a value of zero or less turns timing off.
     */
    public final long timeoutMillis;

    /**
     * j becomes timeoutMillis and j2 becomes startElapsedMillis.
     */
    public ResultReporter(BasketProductAdapter basketProductAdapter, int i, ClientKey clientKey, long j, long j2) {
        this.owner = basketProductAdapter;
        this.callbackId = i;
        this.clientKey = clientKey;
        this.timeoutMillis = j;
        this.startElapsedMillis = j2;
    }

    @Override
    public final void onComplete(Operation task) {
        BasketProductAdapter owner = this.owner;
        if (owner.isActive()) {
            RootTelemetrySettings rootSettings = RootTelemetryRegistry.getInstance().config;
            // A null root config means no telemetry settings are known, and reporting still goes
            // ahead with default values.
            if (rootSettings == null || rootSettings.enabled) {
                ClientHandler clientHandler = (ClientHandler) owner.clients.get(this.clientKey);
                if (clientHandler != null) {
                    com.google.android.gms.common.api.a_2.e_2 client = clientHandler.client;
                    if (client instanceof ServiceClient) {
                        ServiceClient serviceClient = (ServiceClient) client;
                        long startTime = this.timeoutMillis;
                        int resultCode = 0;
                        boolean logTiming = true;
                        // Timing needs a positive start time; when root settings exist it also
                        // needs rootSettings.timingEnabled.
                        boolean timingAllowed = startTime > 0L;
                        int gCoreServiceId = serviceClient.gCoreServiceId;
                        int batchPeriod;
                        int version;
                        int maxBatchSize;
                        if (rootSettings != null) {
                            timingAllowed &= rootSettings.timingEnabled;
                            boolean hasTelemetryConfiguration = serviceClient.connectionInfo != null;
                            batchPeriod = rootSettings.batchPeriodMillis;
                            version = rootSettings.version;
                            // When connectionInfo is present and g() returns false, the client's
                            // own settings apply; a null from findThrottleConfig ends the method
                            // and nothing is sent.
                            if (hasTelemetryConfiguration && !serviceClient.g()) {
                                TelemetrySettings throttleConfig = findThrottleConfig(clientHandler, serviceClient, this.callbackId);
                                if (throttleConfig == null) {
                                    return;
                                }
                                // On this path the client's timingEnabled replaces the root flag,
                                // so the root timingEnabled has no effect here.
                                if (!throttleConfig.timingEnabled || startTime <= 0L) {
                                    logTiming = false;
                                }
                                maxBatchSize = throttleConfig.maxBatchSize;
                            } else {
                                maxBatchSize = rootSettings.maxBatchSize;
                                logTiming = timingAllowed;
                            }
                        } else {
                            // Defaults used without root settings: batch period 5000, version 0
                            // and at most 100 per batch.
                            batchPeriod = 5000;
                            version = 0;
                            maxBatchSize = 100;
                            logTiming = timingAllowed;
                        }
                        int errorCode;
                        // Success gives 0 and 0. A cancelled task gives resultCode 100 and
                        // errorCode -1. An ApiException gives its status code plus the outcome's
                        // errorCode, or -1 when there is no outcome. Any other exception gives 101
                        // and -1.
                        if (task.isSuccessful()) {
                            errorCode = 0;
                        } else if (task.isCanceled()) {
                            resultCode = 100;
                            errorCode = -1;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).getStatus();
                                resultCode = status.a;
                                ConnectionOutcome outcome = status.d;
                                if (outcome != null) {
                                    errorCode = outcome.errorCode;
                                } else {
                                    errorCode = -1;
                                }
                            } else {
                                resultCode = 101;
                                errorCode = -1;
                            }
                        }
                        int elapsedMillis;
                        long currentTimeMillis;
                        // Without timing, the duration is -1 and both timestamps are 0. The
                        // duration is cast to int, so an interval longer than Integer.MAX_VALUE
                        // milliseconds would wrap.
                        if (logTiming) {
                            currentTimeMillis = System.currentTimeMillis();
                            elapsedMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
                        } else {
                            elapsedMillis = -1;
                            startTime = 0L;
                            currentTimeMillis = 0L;
                        }
                        int callbackId = this.callbackId;
                        // Arguments in order: callback id, result code, error code, start time,
                        // wall-clock completion time, two nulls, the client's gCoreServiceId and
                        // the duration.
                        InvocationRecord record = new InvocationRecord(callbackId, resultCode, errorCode, startTime, currentTimeMillis, null, null, gCoreServiceId, elapsedMillis);
                        InvocationReport report = new InvocationReport(record, version, batchPeriod, maxBatchSize);
                        Handler handler = owner.handler;
                        // The report is handled later on the handler's thread, not inside this
                        // callback.
                        handler.sendMessage(handler.obtainMessage(18, report));
                    }
                }
            }
        }
    }

    // Returns the client's telemetry settings when this method may be logged, otherwise null.
    public static TelemetrySettings findThrottleConfig(ClientHandler clientHandler, ServiceClient serviceClient, int i) {
        TelemetrySettings settings;
        ConnectionInfo connectionInfo = serviceClient.connectionInfo;
        if (connectionInfo == null) {
            settings = null;
        } else {
            settings = connectionInfo.telemetrySettings;
        }
        if (settings == null || !settings.enabled) {
            return null;
        }
        int[] includedMethods = settings.includedMethods;
        boolean found = false;
        // includedMethods takes priority when present, and the id must be listed in it;
        // excludedMethods is checked only when includedMethods is null. For example, with
        // includedMethods {3, 7}, id 5 returns null whatever excludedMethods holds.
        if (includedMethods != null) {
            for (int i2 = 0; i2 < includedMethods.length; i2++) {
                if (includedMethods[i2] == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        } else {
            int[] excludedMethods = settings.excludedMethods;
            if (excludedMethods != null) {
                for (int i2 = 0; i2 < excludedMethods.length; i2++) {
                    if (excludedMethods[i2] == i) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return null;
                }
            }
        }
        // Final cap: with maxBatchSize 100, an invocationCount of 99 returns the settings and a
        // count of 100 returns null.
        if (clientHandler.invocationCount < settings.maxBatchSize) {
            return settings;
        }
        return null;
    }
}
