/*
 * Shows a self-served express ad from the JSON handed to showAd. Each load builds a
 * DeepLinkExpressADView with that data, and the view's callbacks drive the base class's load and
 * show reports to JS. A show before any load stores the data and loads, and the ad appears once
 * loaded.
 */
package demo.adchannel.deeplink;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.BaseExpressAd;
import demo.adchannel.deeplink.interfaces.DeepLinkExpressADListener;
import demo.adchannel.deeplink.view.DeepLinkExpressADView;
import demo.view.ViewMgr;

import org.json.JSONObject;

/**
 * Self-served express ad: a DeepLinkExpressADView in the banner container. The ad's JSON (banner,
 * appid, jump_url) comes with showAd; a load without it has no ad.
 */
public class DeepLinkExpressAd extends BaseExpressAd implements DeepLinkExpressADListener {
    private DeepLinkExpressADView _adView;
    private JSONObject _adData;

    /**
     * The tag carries the id, so logs from several placements can be told apart.
     */
    public static DeepLinkExpressAd creator(AppCompatActivity context, String id) {
        DeepLinkExpressAd ad = new DeepLinkExpressAd();
        ad.TAG = "DeepLinkExpressAd(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._initState();
        Log.d(ad.TAG, "DeepLinkExpressAd.creator: " + id);
        return ad;
    }

    @Override
    protected void _load() {
        toLoad();
        // A fresh view per load, built with _adData as it is at this moment; with no data the view
        // reports onNoAD.
        _adView = new DeepLinkExpressADView(_context, _id, this);
        _adView.loadAD(_adData);
    }

    @Override
    protected void _show() {
        toShow();
        // The container is shared with banner and template ads, so it is emptied before this view
        // goes in.
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        ViewMgr.getInst().getBannerContainer().addView(_adView);
        _adView.render();
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "loadAd");
        if (_loadstate == 0) {
            _load();
        }
    }

    @Override
    public void showAd(int posType, JSONObject serverInfo) {
        Log.d(TAG, "showAd");
        // Stored before any load starts, so the view built in _load gets this ad's JSON.
        _adData = serverInfo;
        _waitplay = true;
        if (_loadstate == 2) {
            _show();
        } else {
            loadAd();
        }
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        toClose();
        destroyAd();
    }

    @Override
    public void destroyAd() {
        ViewMgr.getInst().getBannerContainer().removeAllViews();
    }

    @Override
    public void onNoAD() {
        adLoadFail("onNoAD", "0");
    }

    @Override
    public void onADLoaded() {
        adLoadedAndReady();
    }

    @Override
    public void onRenderSuccess() {
        Log.d(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure() {
        // The ad's id goes out as the report's code, as in {"cmd":"reportstart","code":"3"} for id
        // 3.
        adStart(_id);
    }

    @Override
    public void onADClicked() {
        adClick();
    }
}
