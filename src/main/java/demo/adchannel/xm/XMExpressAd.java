/*
 * Shows a Xiaomi template ad at the bottom of the shared banner container on top of BaseExpressAd.
 * Each load picks a random template id and creates a fresh MMAdTemplate for it. It pads the
 * container so the ad sits mSize pixels above the bottom of the screen and keeps the loaded ad in
 * mAd. showAd plays a ready ad, or marks a wish to play and loads, and the load callback then
 * shows it. closeAd only destroys and clears; the next load waits for a later loadAd or showAd.
 */
package demo.adchannel.xm;

import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import demo.adchannel.BaseExpressAd;
import demo.view.ViewMgr;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class XMExpressAd extends BaseExpressAd {

    private static String TEMPLATE_AD_1 = "YOUR_XM_TEMPLATE_ID_1";
    private static String TEMPLATE_AD_2 = "YOUR_XM_TEMPLATE_ID_2";
    private static String TEMPLATE_AD_3 = "YOUR_XM_TEMPLATE_ID_3";
    private static String TEMPLATE_AD_4 = "YOUR_XM_TEMPLATE_ID_4";
    private static String TEMPLATE_AD_5 = "YOUR_XM_TEMPLATE_ID_5";
    private static String TEMPLATE_AD_6 = "YOUR_XM_TEMPLATE_ID_1";
    private MMAdTemplate _ad;

    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;

    /**
     * Six ids; _load only picks positions 1 to 5.
     */
    private List<String> templateIdList = Arrays.asList(TEMPLATE_AD_1, TEMPLATE_AD_2, TEMPLATE_AD_3, TEMPLATE_AD_4, TEMPLATE_AD_5, TEMPLATE_AD_6);


    /**
     * Holds the latest loaded ad; setValue in the load callback must run on the main thread, as
     * LiveData requires.
     */
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Pixel height kept for the ad at the screen bottom, used for the container's top padding.
     */
    private int mSize = 400;


    public static XMExpressAd creator(AppCompatActivity context, String id) {
        XMExpressAd ad = new XMExpressAd();
        ad.TAG = "XMExpressAd(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._initState();
        Log.d(ad.TAG, "===小米===  XMExpressAd.creator: " + id);
        return ad;
    }

    public void initAdTemplate(int i) {
        // Each call replaces _ad with a new SDK object, and onCreate runs before it loads.
        _ad = new MMAdTemplate(_context, templateIdList.get(i));
        _ad.onCreate();

    }

    @Override
    protected void _load() {
        Random random = new Random();
        // nextInt(5) gives 0 to 4, so index is 1 to 5; e.g. 0 picks TEMPLATE_AD_2 and 4 picks
        // TEMPLATE_AD_6.
        int index = random.nextInt(templateIdList.size() - 1) + 1;
        Log.d(TAG, "===小米===  _load=====: " + index);
        initAdTemplate(index);
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageHeight = 240;
        mAdConfig.imageWidth = 320;
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        // For a 1920-pixel-high screen, top is 1920 - 400 = 1520, pushing the ad into the bottom
        // 400 pixels.
        int top = metrics.heightPixels - mSize;
        ViewMgr.getInst().getBannerContainer().setPadding(1, top, 1, 1);
        mAdConfig.setTemplateContainer(ViewMgr.getInst().getBannerContainer());

        // Set before the request so a loadAd during loading does not start another.
        _loadstate = 1;
        _ad.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list counts as a failure here.
                if (list != null && !list.isEmpty()) {
                    Log.d(TAG, "===小米===  :加载成功");
                    mAd.setValue(list.get(0));
                    _loadstate = 2;
                    if (_waitplay) {
                        _show();
                    }
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    // _waitplay is cleared too, so a pending show is dropped instead of retried.
                    _loadstate = 0;
                    _playstate = 0;
                    _waitplay = false;
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                // The failure goes to JS and the state drops to 0, so the next loadAd or showAd
                // sends a new request.
                adLoadFail(mmAdError.toString(), "0");
            }
        });
    }

    @Override
    protected void _show() {
        // mAd has a value here, because state 2 is set only after setValue.
        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onError(MMAdError mmAdError) {
                Log.d(TAG, "===小米=== showAd-onError");
                // Dropping the load state makes the next showAd request a new ad.
                _loadstate = 0;
                _waitplay = false;
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "===小米=== showAd-onAdShow");


            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "===小米=== showAd-onAdClicked");

            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "===小米=== showAd-onAdDismissed");

            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "===小米=== showAd-onAdLoaded");

            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG, "===小米=== showAd-onAdRenderFailed");
            }
        });
        // States change right after the show call, not in onAdShow; load state 0 marks the ad as
        // used.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "===小米=== loadAd");
        // A ready ad is kept. State 0 starts a request, and state 1 marks a request in progress.
        if (_loadstate == 2) {
            //广告已经加载好了,不需要再次加载
            return;
        }
        if (_loadstate == 0) {
            _load();
        }
    }

    @Override
    public void showAd(int posType, JSONObject serverInfo) {
        Log.d(TAG, "===小米===  showAd");
        _waitplay = true;
        if (_loadstate == 2) {
            _show();
        } else {
            // With _waitplay set, onTemplateAdLoaded shows the ad as soon as it arrives.
            loadAd();
        }
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "===小米===  closeAd");
        _playstate = 0;
        _waitplay = false;
        // Destroys the ad held in mAd; the reference stays in mAd.
        destroyAd();
        ViewMgr.getInst().getBannerContainer().removeAllViews();

    }


    @Override
    public void destroyAd() {
        // Null until the first successful load.
        MMTemplateAd value = mAd.getValue();
        if (value != null) {
            value.destroy();

        }
    }
}
