// Stand-in for the Xiaomi game-center SDK (not served by any registry): the app's ids.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public String appId;
    public String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
