// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): a loaded template ad.
// Showing puts a green placeholder into its container; destroy takes it away.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMTemplateAd {
    private static final int TEMPLATE_COLOUR = 0xFF2E7D32;

    private final ViewGroup container;
    private View view;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = StandIn.showPlaceholder(container, TEMPLATE_COLOUR);
        StandIn.post(listener::onAdShow);
    }

    public void destroy() {
        StandIn.remove(view);
        view = null;
    }

    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
