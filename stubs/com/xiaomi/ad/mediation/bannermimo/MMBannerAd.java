// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): a loaded banner. Showing
// puts a blue placeholder into its container; destroy takes it away.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandIn;

public class MMBannerAd {
    private static final int BANNER_COLOUR = 0xFF1565C0;

    private final ViewGroup container;
    private View view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        view = StandIn.showPlaceholder(container, BANNER_COLOUR);
        StandIn.post(listener::onAdShow);
    }

    public void destroy() {
        StandIn.remove(view);
        view = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
