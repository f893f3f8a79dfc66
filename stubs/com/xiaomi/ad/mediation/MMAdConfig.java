// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): an ad request's settings.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Holds an ad request's settings as public fields; the reward-video, insert and banner activity
 * setters all fill the one activity field.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;

    public Activity activity;
    public ViewGroup bannerContainer;
    public ViewGroup templateContainer;

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.templateContainer = container;
    }
}
