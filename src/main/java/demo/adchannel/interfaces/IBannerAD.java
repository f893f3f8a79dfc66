/*
 * What a banner ad exposes: its id and states, plus load, show, close and destroy.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

public interface IBannerAD {
    String getId();
    int getLoadState();
    int getPlayState();
    boolean getWaitplay();
    void loadAd();
    void showAd(JSONObject dict);
    void closeAd();
    void destroyAd();
}
