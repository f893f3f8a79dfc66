package demo.adchannel.utils;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reports the package info of the app that an ad promotes.
 */
public class ADInfoGetUtils {
    private static String TAG = "ADInfoGetUtils";

    public static void Report(String id, String placementid, JSONObject pkgInfo, boolean isclick) {
        Log.d(TAG, "Report id:" + id + " placementid:" + placementid + " isclick:" + isclick + " info:" + pkgInfo);
    }
}
