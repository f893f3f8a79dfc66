// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): its init, which keeps the
// app id it is given and answers on the main thread, failing for a blank app id.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static String appId;
    public static MIMOAdSdkConfig config;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MiMoNewSdk.appId = appId;
        MiMoNewSdk.config = config;
        final boolean blank = StandIn.isBlank(appId);
        StandIn.post(() -> {
            if (blank)
                listener.onFailed(MMAdError.NO_PLACEMENT_ID);
            else
                listener.onSuccess();
        });
    }
}
