/*
 * Express ad steps; showAd takes a position type and the server's ad data.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

public interface IExpressAD {
    void loadAd();
    void showAd(int posType, JSONObject serverInfo);
    void closeAd();
    void destroyAd();
}
