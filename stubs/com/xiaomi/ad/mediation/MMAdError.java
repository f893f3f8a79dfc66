// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): why an ad failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** A load with a blank placement id. */
    public static final int NO_PLACEMENT_ID = -1;
    /** A full-screen ad loaded without an activity, or shown on one that is finishing. */
    public static final int NO_ACTIVITY = -2;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "");
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
