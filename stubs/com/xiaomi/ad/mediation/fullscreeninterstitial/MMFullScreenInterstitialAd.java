// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): a loaded full-screen
// interstitial. Showing plays its callbacks on the main thread: shown, video complete, closed; on an
// activity that is finishing, a render failure.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        if (activity == null || activity.isFinishing()) {
            StandIn.post(() -> l.onAdRenderFail(this, MMAdError.NO_ACTIVITY, "the activity isn't showing"));
            return;
        }
        StandIn.post(() -> {
            l.onAdShown(this);
            l.onAdVideoComplete(this);
            l.onAdClosed(this);
        });
    }

    public void onDestroy() {
        listener = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
