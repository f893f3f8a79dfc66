// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): rewarded video requests.
// A load answers on the main thread with an ad, or with an error for a blank placement id.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdRewardVideo {
    private final String placementId;

    public MMAdRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (StandIn.isBlank(placementId))
            StandIn.post(() -> listener.onRewardVideoAdLoadError(new MMAdError(MMAdError.NO_PLACEMENT_ID, "no placement id")));
        else
            StandIn.post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
