/*
 * Factory that the SMS retriever API uses to create its connected client, passing the context,
 * looper, settings and both callbacks on to a RetrieverClient; the options argument is ignored.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;

import com.google.android.gms.common.api.Api;

import retriever.RetrieverClient;

import tasks.ConnectionCallbacks;
import app.tasks.ResultCallback;

public final class SmsRetrieverClientBuilder extends Api.AbstractClientBuilder
{

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Api.ApiOptions options, final ConnectionCallbacks connectionCallbacks, final ResultCallback resultCallback) {
        return new RetrieverClient(context, looper, settings, connectionCallbacks, resultCallback);
    }
}
