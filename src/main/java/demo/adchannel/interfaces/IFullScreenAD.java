/*
 * Full-screen ad that loads and shows; showAd may throw JSONException on its config.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IFullScreenAD {
    void loadAd();
    void showAd(JSONObject config) throws JSONException;
}
