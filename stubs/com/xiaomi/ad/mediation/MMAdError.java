// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): why an ad failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** A load with a blank placement id. */
    public static final int NO_PLACEMENT_ID = -1;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
