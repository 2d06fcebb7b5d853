/*
 * Keeps whatever the passed b_2's e returns for FeatureInfoQuirk, cast to that type at
 * construction.
 */
package app.util2;

import quirks.FeatureInfoQuirk;

public final class FeatureInfoHolder {
    public final FeatureInfoQuirk featureInfoBase;

    public FeatureInfoHolder(com.google.mlkit.common.sdkinternal.b_2 mo) {
        this.featureInfoBase = (FeatureInfoQuirk) mo.e(FeatureInfoQuirk.class);
    }
}
