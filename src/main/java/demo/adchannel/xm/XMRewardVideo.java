/*
 * Drives the mediation SDK's reward video as a BaseRewardVideo channel. creator builds the SDK
 * loader and base state. _load requests an ad with fixed reward settings, and the load callbacks
 * store it in mAd or report the error. _show attaches listeners that turn display, click, error,
 * completion, close and reward events into base-class calls, then shows the ad. Unlike the
 * interstitial channels, showAd does not check _playstate, and it stores the caller's JSON in
 * _info. While a load is pending it reads the "wait" flag from that JSON and tells the JS side
 * "loading".
 */
package demo.adchannel.xm;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import demo.MainActivity;
import demo.adchannel.BaseRewardVideo;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class XMRewardVideo extends BaseRewardVideo implements MMAdRewardVideo.RewardVideoAdListener
{
    /**
     * Ad from the last successful load, set to null in onAdShown, so each load backs one display.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    /**
     * Last load error, from the SDK or the -100 made for a null ad.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * SDK reward-video loader, created and onCreate'd in creator and reused by each _load.
     */
    private MMAdRewardVideo _ad;
    /**
     * Declared but not assigned or read anywhere in this class.
     */
    private MMAdConfig _config;

    /**
     * For id "abc", TAG is "XMRewardVideo(abc):". _ad is built before onCreate, and all fields are
     * set before _initState.
     */
    static public XMRewardVideo creator(AppCompatActivity context, String id)
    {
        XMRewardVideo ret = new XMRewardVideo();
        ret.TAG          = "XMRewardVideo(" + id + "):";
        ret._context    = context;
        ret._id             = id;
        ret._ad            = new MMAdRewardVideo(context, id);
        ret._ad.onCreate();
        ret._initState();

        Log.d(ret.TAG, "===小米===  XMRewardVideo.creator: "+id);

        return ret;
    }

    @Override
    protected void _load()
    {
        Log.d(TAG, "===小米=== _load");

        MMAdConfig config = new MMAdConfig();

        // 设置是否为支持DeepLink的App
        config.supportDeeplink = true;

        // Image and view sizes are 1080 wide by 1920 high, portrait.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        /**
         * 设定view的宽高
         */
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // 以下为激励视频相关
        config.rewardCount = 5;
        // These reward settings, with the count of 5 set above, are fixed for every request from
        // this channel.
        config.rewardName = "金币";
        config.userId = "test1234";
        /**
         * 设置激励视频activity
         */
        config.setRewardVideoActivity(_context);

        // Answers arrive in onRewardVideoAdLoaded or onRewardVideoAdLoadError. toLoad is called
        // right after the request is sent.
        _ad.load(config, this);

        // 请求中
        toLoad();
    }

    @Override
    protected void _show()
    {
        Log.d(TAG, "===小米=== _show");

        // mAd must hold a loaded ad here. The listener is attached before showAd so every display
        // event is delivered.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdShown");

                // Empties mAd as soon as the ad is visible, so a later _show needs a fresh load.
                mAd.setValue(null);

                // 展示成功
                adStart(_id);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClicked");

                adClick();
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.d(TAG, "===小米=== showAd-onAdError");

                // The failure reason passed is the ad's type string from getAdType, not the
                // MMAdError, with code "0".
                adShowFail(ad.getAdType(), "0");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdVideoComplete");

                adEnd();
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClosed");

                // 关闭事件
                adClose();
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.d(TAG, "===小米=== showAd-onAdReward");

                // The SDK's MMAdReward is not read; only this channel's id goes to adReward.
                adReward(_id);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

                Log.d(TAG, "===小米=== showAd-onAdVideoSkipped");
            }
        });
        mAd.getValue().showAd(_context);        // activity
        toShow();
    }

    @Override
    public void loadAd()
    {
        // At load state 2, repeatLoad is called instead of loading. State 0 starts _load, and
        // other states do nothing.
        Log.d(TAG, "===小米=== loadAd");

        // 检查状态
        if (_loadstate == 2) {
            repeatLoad();
            return;
        }
        if (_loadstate == 0) {
            _load();
        }
    }

    @Override
    public void showAd(JSONObject config) throws JSONException
    {
        Log.d(TAG, "===小米=== showAd");

        // Stored before any branch, so the caller's config is kept even when nothing is shown yet.
        _info = config;

        // 检查状态
        if (_loadstate == 2) {
            _show();
            return;
        }
        if (_loadstate == 1) {
            // org.json's getBoolean throws JSONException if "wait" is missing or not a boolean.
            // That exception leaves this method before the JS call and the toast.
            _waitplay = config.getBoolean("wait");
            // For id "abc", the JS run is jsbridge_showRewardVideoBack_abc('loading').
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('loading')");
            Toast.makeText(MainActivity.Inst, "广告请求失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (_loadstate == 0) {
            // State 0 always sets the wait flag, whatever the config holds, then shows a toast and
            // starts a load.
            _waitplay = true;
            Toast.makeText(MainActivity.Inst, "广告请求失败", Toast.LENGTH_SHORT).show();
            _load();
            return;
        }
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad)
    {
        Log.d(TAG, "===小米===  :加载成功");
        if (ad != null) {

            mAd.setValue(ad);

            // Marks the ad ready, tells JS, and plays a show that waited for this load.
            adLoadedAndReady();
        } else {
            // A null ad is recorded as -100 in mAdError and fails the load.
            mAdError.setValue(new MMAdError(-100));
            // The -100 error's string form becomes the failure reason, with code "0".
            adLoadFail(mAdError.getValue().toString(), "0");
        }
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error)
    {

        Log.d(TAG, "===小米===  :加载失败" + error.toString());
        // Keeps the SDK error, then reports its string form with code "0".
        mAdError.setValue(error);

        adLoadFail(error.toString(), "0");
    }
}
