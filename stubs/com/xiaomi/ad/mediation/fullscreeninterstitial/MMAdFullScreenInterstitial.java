// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): full-screen interstitial
// requests. A load answers on the main thread with an ad, or with an error for a blank placement id
// or a config without the insert activity.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdFullScreenInterstitial {
    private final String placementId;

    public MMAdFullScreenInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (StandIn.isBlank(placementId))
            StandIn.post(() -> listener.onFullScreenInterstitialAdLoadError(new MMAdError(MMAdError.NO_PLACEMENT_ID, "no placement id")));
        else if (config.activity == null)
            StandIn.post(() -> listener.onFullScreenInterstitialAdLoadError(new MMAdError(MMAdError.NO_ACTIVITY, "no insert activity")));
        else
            StandIn.post(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
