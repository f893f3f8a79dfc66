/*
 * Wraps the mediation SDK's full-screen interstitial as a BaseFullVideo channel. creator builds
 * the SDK loader and the base state, and loadAd or showAd start _load. The listener methods then
 * put the returned ad in mAd, or the error in mAdError, and report to the base class. _show
 * attaches an interaction listener that maps display, click, completion, close and render failure
 * onto base-class events, then shows the ad in the stored activity. showAd is gated first by
 * _playstate (1 blocks it) and then by _loadstate: it shows at 2, records a wait at 1, and records
 * a wait and loads at 0.
 */
package demo.adchannel.xm;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import demo.adchannel.BaseFullVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class XMFullVideo extends BaseFullVideo implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener
{
    /**
     * Holds the loaded ad between the load callback and _show. onAdShown sets it back to null, so
     * each successful load backs one display.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    /**
     * Keeps the last load error. Only the null-ad branch reads it back, right after setting it.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * SDK loader bound to the activity and ad id. It is reused for every _load, with this object
     * as its listener.
     */
    private MMAdFullScreenInterstitial _ad;

    /**
     * TAG, _context and _id are set before _initState and before any _load or log line needs them.
     * For id "abc", TAG becomes "XMFullVideo(abc):".
     */
    static public XMFullVideo creator(AppCompatActivity context, String id)
    {
        XMFullVideo ret = new XMFullVideo();
        ret._ad = new MMAdFullScreenInterstitial(context, id);
        ret.TAG          = "XMFullVideo(" + id + "):";
        ret._context    = context;
        ret._id             = id;
        ret._ad.onCreate();
        ret._initState();

        Log.d(ret.TAG, "===小米===  XMFullVideo.creator: "+id);

        return ret;
    }

    @Override
    protected void _load()
    {
        Log.d(TAG, "===小米===  _load");

        MMAdConfig config = new MMAdConfig();

        // 设置是否为支持DeepLink的App
        config.supportDeeplink = true;

        // Image and view sizes are both 1080 wide by 1920 high, a portrait full screen.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        /**
         * 设定view的宽高
         */
        config.viewWidth = 1080;
        config.viewHeight = 1920;

        /**
         * 设置插屏广告activity
         */
        config.setInsertActivity(_context);

        // Results arrive later through this object's two listener methods. toLoad runs as soon as
        // the request is made, before either callback.
        _ad.load(config, this);

        toLoad();
    }

    @Override
    protected void _show()
    {
        Log.d(TAG, "===小米=== _show");

        // Requires mAd to hold an ad, which only a successful load provides and onAdShown clears.
        // The listener is attached before showAd so the display callbacks reach it.
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdShown");

                // Drops the held ad once it is on screen, so destroyAd no longer reaches it.
                mAd.setValue(null);

                // 展示成功
                adStart(_id);
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClicked");

                adClick();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdVideoComplete");

                adEnd();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClosed");

                // 关闭事件
                toClose();
                adClose();
                // closeAd's destroyAd finds mAd cleared at display, so the shown ad is destroyed here.
                closeAd();
                ad.onDestroy();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                Log.d(TAG, "===小米=== showAd-onAdVideoSkipped");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String adErrorInfo) {
                Log.d(TAG, "===小米=== showAd-onAdRenderFail");
                // Only the message string is passed on; the SDK's integer code i is not, and the
                // reason code is "0".
                adShowFail(adErrorInfo, "0");
            }
        });
        // Displays in the activity given to creator.
        mAd.getValue().showAd(_context);        // activity
        toShow();
    }

    @Override
    public void loadAd()
    {
        Log.d(TAG, "===小米===  loadAd");

        // 检查状态
        if (_loadstate == 2) {
            return;
        }
        // Load state 2 returns at once and 0 starts a load. Any other value leaves things as they
        // are, so this method never starts a second load from those states.
        if (_loadstate == 0) {
            _load();
        }
    }

    @Override
    public void showAd(JSONObject config) throws JSONException
    {
        Log.d(TAG, "===小米=== showAd");

        // A playstate of 1 ends the call with only an error log.
        if (_playstate == 1) {
            // 正在播放中
            Log.e(TAG, "showAd:广告正在播放中");
            return;
        }

        // 检查状态
        if (_loadstate == 2) {
            _show();
            return;
        }
        // At state 1 the request to play is only recorded in _waitplay. At 0 it is recorded and a
        // load is started. Acting on _waitplay is left to base-class code.
        if (_loadstate == 1) {
            _waitplay = true;
            return ;
        }
        if (_loadstate == 0) {
            _waitplay = true;
            _load();
            return;
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad)
    {
        Log.d(TAG, "===小米=== :加载成功");
        if (ad != null) {

            mAd.setValue(ad);
            adLoadedAndReady();
        } else {
            // A null ad is recorded as -100 in mAdError and fails the load.
            mAdError.setValue(new MMAdError(-100));
            adLoadFail(mAdError.getValue().toString(), "0");
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError err)
    {
        Log.d(TAG, "===小米=== 失败" + err.toString());
        mAdError.setValue(err);
        // The error's string form is the reason and "0" the code, as in the null-ad branch.
        adLoadFail(err.toString(), "0");
    }

    /**
     * 关闭广告
     */
    public void closeAd()
    {
        Log.d(TAG, "===小米=== closeAd");

        // destroyAd runs first, so only an ad loaded but not yet shown is destroyed here. toClose
        // follows either way.
        destroyAd();
        toClose();
    }

    public void destroyAd()
    {
        Log.d(TAG, "===小米=== destroyAd");

        // the ad is cleared once shown
        if (mAd != null && mAd.getValue() != null)
            mAd.getValue().onDestroy();
    }
}
