/*
 * Declares the SMS retriever API once in a static field and binds every client instance to it with
 * no options and the default settings.
 */
package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public abstract class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api API;

    public SmsRetrieverClient(Context context) {
        super(context, SmsRetrieverClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    static {
        API = new Api("SmsRetriever.API", new SmsRetrieverClientBuilder(), new Api.ClientKey<>());
    }
}
