/*
 * Singleton that starts the mediation ad SDK, the game-platform SDK and the analytics SDK, then
 * serves load, show and close requests for six ad kinds. Each kind is addressed by channel and
 * placement id. Every public ad method goes through a per-kind _getOrCreator helper, which returns
 * a cached object or tries to build one for the channel and caches only non-null results. When no
 * object comes back, most load and show methods log and report failure to the page through
 * SysMgr.runJS; the banner and splash methods only log. Init must run before any ad method because
 * it creates the cache maps.
 */
package demo.adchannel;

import android.app.Application;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import config.PackageConfig;

import demo.MainActivity;
import demo.adchannel.deeplink.DeepLinkExpressAd;
import demo.adchannel.def.ADChannelDef;
import demo.adchannel.interfaces.IBannerAD;
import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.interfaces.IFullScreenAD;
import demo.adchannel.interfaces.IInterstitialAD;
import demo.adchannel.interfaces.IRewardAD;
import demo.adchannel.interfaces.ISplashAD;
import demo.adchannel.xm.XMBannerAd;
import demo.adchannel.xm.XMExpressAd;
import demo.adchannel.xm.XMFullVideo;
import demo.adchannel.xm.XMInterstitialAd;
import demo.adchannel.xm.XMRewardVideo;
import demo.def.PlatformTypeDef;
import demo.sys.SysMgr;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdChannelMgr {
    private static AdChannelMgr _inst;
    private static String TAG = "AdChannelMgr";

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AdChannelMgr getInst() {
        if (_inst == null)
            _inst = new AdChannelMgr();
        return _inst;
    }

    /**
     * Set by Init and handed to each SDK init call.
     */
    private Application _application;

    // id型广告
    private HashMap<String, ISplashAD> _splashADMap;
    /**
     * Each cache map is keyed by channel + "_" + id, so channel "abc" with id "42" is stored under
     * "abc_42". All six maps stay null until Init creates them.
     */
    private HashMap<String, IRewardAD> _rewardADMap;
    private HashMap<String, IFullScreenAD> _fullADMap;
    private HashMap<String, IBannerAD> _bannerADMap;
    private HashMap<String, IExpressAD> _expressADMap;
    private HashMap<String, IInterstitialAD> _interstitialADMap;

    /**
     * Public and static so other code can assign it. It starts empty, and getUid just returns the
     * current value.
     */
    public static String uid = "";

    // 初始化
    public void Init(Application application) {
        this._application = application;
        Log.d(TAG, "小米初始化");

        // With both flags false, the mediation SDK gets a non-debug, non-staging config.
        Boolean DEFAULT_DEBUG = false;
        Boolean DEFAULT_STAGING = false;

        MIMOAdSdkConfig MiMoNewconfig = new MIMOAdSdkConfig.Builder()
                .setDebug(DEFAULT_DEBUG)
                .setStaging(DEFAULT_STAGING)
                .build();
        // The init listener only logs success or failure. No field records the outcome, so later
        // ad requests do not depend on it.
        MiMoNewSdk.init(
                this._application,
                PackageConfig.xmAppId,
                "冲鸭ABC",
                MiMoNewconfig,
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "===小米初始化===mediation config init success");
                    }

                    @Override
                    public void onFailed(int i) {
                        Log.d(TAG, "===小米初始化===mediation config init failed");
                    }
                }
        );

        // 游戏SDK初始化
        MiAppInfo appInfo = new MiAppInfo();
        // Uses the same app id as the mediation SDK init above; the app key is set separately.
        appInfo.setAppId(PackageConfig.xmAppId);
        appInfo.setAppKey("YOUR_XM_APP_KEY");
        // The callbacks only log, so nothing here waits for the game SDK to finish initialising.
        MiCommplatform.Init(this._application, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> arg0, int arg1) {
                Log.d(TAG, "===小米初始化=== finishInitProcess");
            }

            @Override
            public void onMiSplashEnd() {
                Log.d(TAG, "===小米初始化=== onMiSplashEnd");
            }
        });

        // 友盟初始化
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "taptap", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 构建
        _splashADMap = new HashMap<>();
        // The maps are rebuilt on every Init call, which discards any ad objects cached before.
        _rewardADMap = new HashMap<>();
        _fullADMap = new HashMap<>();
        _bannerADMap = new HashMap<>();
        _expressADMap = new HashMap<>();
        _interstitialADMap = new HashMap<>();

    }

    // 获取用户uid
    public String getUid() {
        Log.d(TAG, "===小米初始化==  获取用户UID: "+uid);
        return uid;
    }

    // 激活上报
    public void InitActive(String from) {
        // Branching reads actReportPFType first and then actReportPF. Both use equals on the
        // config value, so these fields must be non-null when this is called.
        if (PackageConfig.actReportPFType.equals("sdk")) {
            if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_TT)) {
                // Within the TT branch, only a from value equal to the configured active position
                // matches.
                if (PackageConfig.TT_ACTIVE_POSITION.equals(from)) { // 头条从设置的广告里触发
                }
            } else if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_KS)) {
            } else if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_GDT)) {
            }
        }
    }


    // 获取广告对象
    private ISplashAD _getOrCreatorSplashAD(String id, String channel) {
        // Returns the cached splash ad when there is one. None of the channel branches here
        // assigns ad, so on a cache miss the method returns null.
        String key = channel + "_" + id;
        ISplashAD ad = _splashADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.GDT)) {
        } else if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else {
            if (ad != null)
                _splashADMap.put(key, ad);
        }
        return ad;
    }

    /**
     * On a cache miss, only the XM branch builds an object, using MainActivity.Inst as the host.
     * Every other channel leaves ad null.
     */
    private IRewardAD _getOrCreatorRewardAD(String id, String channel) {
        String key = channel + "_" + id;
        IRewardAD ad = _rewardADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.GDT)) {
        } else if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else if (channel.equals(ADChannelDef.KS)) {
        } else if (channel.equals(ADChannelDef.SIGMOB)) {
        } else if (channel.equals(ADChannelDef.XM)) {
            ad = XMRewardVideo.creator(MainActivity.Inst, id);
        }

        // Only non-null results go into the cache. A channel that produced nothing is therefore
        // tried again on the next call, not remembered as a failure.
        if (ad != null)
            _rewardADMap.put(key, ad);

        return ad;
    }

    /**
     * Same lookup-then-build pattern for full-screen video; on a miss only the XM branch creates
     * an object.
     */
    private IFullScreenAD _getOrCreatorFullAD(String id, String channel) {
        String key = channel + "_" + id;
        IFullScreenAD ad = _fullADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.KS)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else if (channel.equals(ADChannelDef.XM)) {
            ad = XMFullVideo.creator(MainActivity.Inst, id);
        }

        if (ad != null)
            _fullADMap.put(key, ad);

        return ad;
    }

    /**
     * Same pattern for banners; on a miss only the XM branch creates an object.
     */
    private IBannerAD _getOrCreatorBannerAD(String id, String channel) {
        String key = channel + "_" + id;
        IBannerAD ad = _bannerADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.GDT)) {
        } else if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else if (channel.equals(ADChannelDef.XM)) {
            Log.d(TAG, "===小米初始化==  Banner广告");
            ad = XMBannerAd.creator(MainActivity.Inst, id);
        }
        if (ad != null)
            _bannerADMap.put(key, ad);

        return ad;
    }

    /**
     * Same pattern for express ads; on a miss both the DEEPLINK and XM branches create objects,
     * and the other channels return null.
     */
    private IExpressAD _getOrCreatorExpressAD(String id, String channel) {
        String key = channel + "_" + id;
        IExpressAD ad = _expressADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.GDT)) {
        } else if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else if (channel.equals(ADChannelDef.KS)) {
        } else if (channel.equals(ADChannelDef.DEEPLINK)) {
            ad = DeepLinkExpressAd.creator(MainActivity.Inst, id);
        } else if (channel.equals(ADChannelDef.XM)) {
            Log.d(TAG, "===小米初始化==  Banner广告");
            ad = XMExpressAd.creator(MainActivity.Inst, id);
        }

        if (ad != null)
            _expressADMap.put(key, ad);

        return ad;
    }

    /**
     * Same pattern for interstitials; on a miss only the XM branch creates an object.
     */
    private IInterstitialAD _getOrCreatorInterstitialAD(String id, String channel) {
        String key = channel + "_" + id;
        IInterstitialAD ad = _interstitialADMap.get(key);
        if (ad != null)
            return ad;
        if (channel.equals(ADChannelDef.GDT)) {
        } else if (channel.equals(ADChannelDef.CSJ)) {
        } else if (channel.equals(ADChannelDef.TOPON)) {
        } else if (channel.equals(ADChannelDef.XM)) {
            Log.d(TAG, "===小米初始化==  插屏广告");
            ad = XMInterstitialAd.creator(MainActivity.Inst, id);
        }
        if (ad != null)
            _interstitialADMap.put(key, ad);

        return ad;
    }

    /* Banner广告相关 */
    public void loadBannerAd(String id, String channel) {
        // If no banner object can be obtained, the failure is only logged and the page gets no JS
        // callback.
        IBannerAD ad = _getOrCreatorBannerAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "loadBannerAd->创建banner失败 channel:" + channel + " id:" + id);
            return;
        } else {
            ad.loadAd();
        }
    }

    public void showBannerAd(String id, String channel, int delay, JSONObject params) {

        // A prior load is not required: a missing banner is created here and showAd is called on
        // it directly.
        IBannerAD ad = _getOrCreatorBannerAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "showBannerAd->创建banner失败 channel:" + channel + " id:" + id);
            return;
        }
        ad.showAd(params);
    }

    public void closeBanner(String id, String channel) {
        if (id != "" && _bannerADMap.get(id) != null) {
            _bannerADMap.get(id).closeAd();
        }
        // Afterwards every cached banner is closed, whatever id and channel were passed in.
        for (String key : _bannerADMap.keySet()) {
            _bannerADMap.get(key).closeAd();
        }
    }

    /* 插屏广告相关 */
    public void loadInterstitialAd(String id, String channel) {
        IInterstitialAD ad = _getOrCreatorInterstitialAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "loadInterstitialAd->加载Interstitial失败 channel:" + channel + " id:" + id);
            // The callback name includes the id, so id "42" runs
            // jsbridge_loadInterstitialBack_42('fail'). The page needs one such function per
            // placement id.
            SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + id + "(" + "'fail'" + ")");
            return;
        } else {
            ad.loadAd();
        }
    }

    public void showInterstitialAd(JSONObject params) throws JSONException {
        Log.d(TAG, "===小米初始化==  showInterstitialAd");
        // params must hold "id" and "channel". If either is missing, JSONException is thrown to
        // the caller before any ad lookup happens.
        String id = params.getString("id");
        String channel = params.getString("channel");

        IInterstitialAD ad = _getOrCreatorInterstitialAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "showInterstitialAd->创建Interstitial失败 channel:" + channel + " id:" + id);
            // Show failures send 'error', while load failures send 'fail'.
            SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + id + "(" + "'error'" + ")");

            return;
        }
        // The whole params object is passed on to the ad, so ad-specific show options go through
        // unchanged.
        ad.showAd(params);
    }

    /* 开屏广告相关 */
    public void showSplashAd(String id, String channel) {
        ISplashAD ad = _getOrCreatorSplashAD(id, channel);
        // A splash failure is only logged; the page gets no JS callback.
        if (ad == null) {
            Log.e(TAG, "showSplashAd->创建开屏失败 channel:" + channel + " id:" + id);
            return;
        }
        ad.showAd();
    }

    /* 视频广告相关 */
    public void loadRewardVideoAd(String id, String channel) {
        IRewardAD ad = _getOrCreatorRewardAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:" + channel + " id:" + id);
            // Tells the page that the reward video could not be created, using the per-id load
            // callback.
            SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_" + id + "(" + "'fail'" + ")");

            return;
        } else {
            ad.loadAd();
        }
    }

    public void showRewardedVideoAd(JSONObject params) throws JSONException {
        // Needs string fields "id" and "channel"; if either is missing, the JSONException
        // propagates before the lookup.
        String id = params.getString("id");
        String channel = params.getString("channel");
        IRewardAD ad = _getOrCreatorRewardAD(id, channel);
        if (ad == null) {
            Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:" + channel + " id:" + id);
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + id + "(" + "'error'" + ")");

            return;
        } else {
            ad.showAd(params);
        }
    }

    /*  全屏视频 */
    public void loadFullScreenVideo(String id, String channel) {
        IFullScreenAD ad = _getOrCreatorFullAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "loadFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
            // A full-screen load failure is reported to the page with 'fail' on the per-id load
            // callback.
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + id + "(" + "'fail'" + ")");

            return;
        } else {
            ad.loadAd();
        }
    }

    public void showFullScreenVideo(JSONObject params) throws JSONException {
        String id = params.getString("id");
        // Needs string fields "id" and "channel"; if either is missing, the method throws before
        // the lookup.
        String channel = params.getString("channel");
        IFullScreenAD ad = _getOrCreatorFullAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "showFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + id + "(" + "'error'" + ")");

            return;
        } else {
            ad.showAd(params);
        }
    }

    /* 视频流 */
    public void loadExpressAd(String id, String channel) {
        IExpressAD ad = _getOrCreatorExpressAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "loadExpressAd->创建视频流失败 channel:" + channel + " id:" + id);
            // An express load failure is reported with 'fail' on the per-id load callback.
            SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + id + "(" + "'fail'" + ")");
            // 回调
            return;
        } else {
            ad.loadAd();
        }
    }

    public void showExpressAd(String id, String channel, int delay, JSONObject params) {
        IExpressAD ad = _getOrCreatorExpressAD(id, channel);

        if (ad == null) {
            Log.e(TAG, "showExpressAd->创建视频流失败 channel:" + channel + " id:" + id);
            // 回调
            SysMgr.getInst().runJS("jsbridge_showExpressBack_" + id + "(" + "'error'" + ")");
            return;
        } else {
            // Express ads are the one kind that receive delay; it is passed to showAd together
            // with params.
            ad.showAd(delay, params);
        }
    }

    public void closeExpressAd(String id, String channel) {
        if (id != "" && _expressADMap.get(id) != null) {
            _expressADMap.get(id).closeAd();
        }
        // Every cached express ad is closed, whatever id and channel were passed in.
        for (String key : _expressADMap.keySet()) {
            _expressADMap.get(key).closeAd();
        }
    }

}
