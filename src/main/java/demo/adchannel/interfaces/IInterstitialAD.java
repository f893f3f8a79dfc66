/*
 * Interstitial ad steps, with a showAd that reads a JSON config and may throw.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInterstitialAD {
    void loadAd();
    void showAd(JSONObject config) throws JSONException;
    void closeAd();
    void destroyAd();
}
