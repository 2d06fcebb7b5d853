/*
 * Stores the feature array, a feature flag and a request code for one API call. Its nested Builder
 * collects a callback, features and options, then builds a ListenerCallRequest.
 */
package app.tasks;

import api.ApiFeature;
import util.Checks;

public  abstract class ApiMethod<A, ResultT> {

  public final ApiFeature[] features;
  public final boolean hasFeatures;
  public final int requestCode;

  public ApiMethod(ApiFeature[] features, boolean hasFeatures, int requestCode) {
    this.features = features;
    // A null features array forces hasFeatures to false, so the flag is never true without an
    // array.
    this.hasFeatures = features != null && hasFeatures;
    this.requestCode = requestCode;
  }

  public final static class Builder<A, ResultT> {
    public ResultCallback2 callback;
    public ApiFeature[] features;
    public boolean autoResolve = true;
    public int featureCount = 0;

    public final ListenerCallRequest build() {
      // build() throws if no callback was set.
      Checks.checkArgument("execute parameter required", callback != null);
      return new ListenerCallRequest(this, features, autoResolve, featureCount);
    }
  }
}
