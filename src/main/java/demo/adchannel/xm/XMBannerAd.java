/*
 * Wraps a Xiaomi mediation banner that renders into the shared banner container from ViewMgr. The
 * load state is 0 idle, 1 loading, 2 ready. showAd records a wish to play, shows at once if ready,
 * and otherwise shows a toast. From state 0 it also starts a load whose callback shows the banner
 * once it arrives. closeAd destroys the current banner, clears the container and requests the next
 * one.
 */
package demo.adchannel.xm;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import demo.MainActivity;
import demo.adchannel.interfaces.IBannerAD;
import demo.view.ViewMgr;

import java.util.List;

import org.json.JSONObject;

public class XMBannerAd implements IBannerAD {

    private String TAG;
    private MMAdBanner _ad;
    private View _adView;
    private AppCompatActivity _context;
    private String _id;
    private int _loadstate;
    private int _playstate;
    private boolean _waitplay;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;

    /**
     * The SDK object is created and its onCreate is called here, before any load can run.
     */
    public static XMBannerAd creator(AppCompatActivity context, String id) {
        XMBannerAd ad = new XMBannerAd();
        ad._id = id;
        ad._ad = new MMAdBanner(context, id);
        ad.TAG = "XMBannerAd(" + id + "):";
        ad._context = context;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._ad.onCreate();
        Log.d(ad.TAG, "===小米===  XMBannerAd.creator: " + id);
        return ad;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public int getLoadState() {
        return _loadstate;
    }

    @Override
    public int getPlayState() {
        return _playstate;
    }

    @Override
    public boolean getWaitplay() {
        return _waitplay;
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "===小米===  loadAd");
        // Requests are sent only from state 0, so repeated calls while loading or ready add
        // nothing.
        if (_loadstate == 0) {
            _loadstate = 1;
            _load();
        }
    }

    private void _load() {
        Log.d(TAG, "===小米===  _load");
        // Clears the container so the new banner is not added next to an old one.
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;
        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;
        mAdConfig.setBannerContainer(ViewMgr.getInst().getBannerContainer());
        mAdConfig.setBannerActivity(_context);
        _ad.load(mAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                Log.d(TAG,"===小米===  :加载成功");
               if(ads!=null&& ads.size()>0){
                   // The previous banner is destroyed before its reference is replaced.
                   destroyAd();
                   mBannerAd = ads.get(0);
                   _loadstate = 2;
                   // Handles a showAd that came in while this load was still in flight.
                   if (_waitplay) {
                       _show();
                   }
               } else {
                   // An empty or null result resets to 0 so the next showAd sends a new request.
                   _loadstate = 0;
               }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG,"===小米===  :加载失败"+error.toString());
                // The state drops to 0, so the next showAd or closeAd sends a new request.
                _loadstate = 0;
                _playstate = 0;
            }
        });
    }

    @Override
    public void showAd(JSONObject dict) {
        Log.d(TAG, "===小米===  showAd" + _loadstate);
        _waitplay = true;
        if (_loadstate == 2) {
            _show();
        } else if (_loadstate == 1) {
            Toast.makeText(MainActivity.Inst, "广告加载中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MainActivity.Inst, "广告请求失败", Toast.LENGTH_SHORT).show();
            // State is 0 here, so loadAd sends a new request and _waitplay makes the result show
            // on arrival.
            loadAd();
        }
    }

    private void _show() {
        Log.d(TAG,"===小米===  _show");
        // _show runs only at state 2 or from the load callback, both after mBannerAd has been
        // assigned.
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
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
            public void onAdRenderFail(int i, String s) {
                Log.d(TAG, "===小米=== showAd-onAdRenderFail");
                // A render failure resets both states so the next showAd loads again.
                _loadstate = 0;
                _playstate = 0;
            }
        });

        // States change as soon as show is requested, not in onAdShow. Load state 0 means the
        // banner is used up.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "===小米===  closeAd");
        _playstate = 0;
        _waitplay =false;
        destroyAd();
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        // loadAd only requests from state 0; if a load is in flight or a banner is ready, nothing
        // new is sent.
        loadAd();
    }

    @Override
    public void destroyAd() {
     // Null before the first successful load.
     if(mBannerAd!=null){
         mBannerAd.destroy();
     }
    }
}
