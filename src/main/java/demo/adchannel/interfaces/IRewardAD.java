/*
 * A rewarded ad that exposes its id, load and play states, and wait flag to callers.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRewardAD {
    String getId();
    int getLoadState();
    int getPlayState();
    boolean getWaitplay();
    void loadAd();
    void showAd(JSONObject config) throws JSONException;
}
