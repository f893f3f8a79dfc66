// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): template ad requests. A
// load answers on the main thread with an ad for the config's container, or with an error for a
// blank placement id.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String placementId;

    public MMAdTemplate(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (StandIn.isBlank(placementId))
            StandIn.post(() -> listener.onTemplateAdLoadError(new MMAdError(MMAdError.NO_PLACEMENT_ID, "no placement id")));
        else
            StandIn.post(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.templateContainer))));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
