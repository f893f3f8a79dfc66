// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): banner requests. A load
// answers on the main thread with a banner for the config's container, or with an error for a
// blank placement id.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String placementId;

    public MMAdBanner(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (StandIn.isBlank(placementId))
            StandIn.post(() -> listener.onBannerAdLoadError(new MMAdError(MMAdError.NO_PLACEMENT_ID, "no placement id")));
        else
            StandIn.post(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.bannerContainer))));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
