/*
 * Lets the game's JavaScript ask AdChannelMgr for a splash ad by code and channel.
 */
package demo;

import android.util.Log;

import demo.adchannel.AdChannelMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls from the game's JavaScript.
 */
public class JSBridge {
    private static final String TAG = "JSBridge";

    /**
     * params holds string fields "code" and "channel".
     */
    public static void jsbridge_showSplash(String params) {
        // A malformed string or a missing key throws JSONException, which is only logged, so no
        // splash is asked for.
        try {
            JSONObject data = new JSONObject(params);
            AdChannelMgr.getInst().showSplashAd(data.getString("code"), data.getString("channel"));
        } catch (JSONException e) {
            Log.e(TAG, "jsbridge_showSplash error " + e);
        }
    }
}
