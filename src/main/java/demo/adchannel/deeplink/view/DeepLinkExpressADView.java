/*
 * A view that shows one deep-link ad as a clickable banner image. loadAD parses the ad JSON into a
 * DeepLinkBean with Gson, starts a Glide image load and tells the listener. A click opens the
 * target app with the ad's schema URL if that app is installed and launchable. Otherwise it opens
 * the ad's HTTP link in the system browser. Clicks before any data has loaded do nothing.
 */
package demo.adchannel.deeplink.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.yaoling.zimu.mi.R;

import demo.adchannel.deeplink.interfaces.DeepLinkExpressADListener;
import demo.adchannel.deeplink.utils.DeepLinkUtils;
import demo.bean.DeepLinkBean;

import org.json.JSONObject;

public class DeepLinkExpressADView extends ConstraintLayout {
    private ImageView ivAd;
    private String adid;
    private ConstraintLayout clAd;
    private DeepLinkBean mGameData;
    private boolean isDownloading = false;
    private Context mContext;
    private DeepLinkExpressADListener listener;

    public DeepLinkExpressADView(Context context, String adid, DeepLinkExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.adid = adid;
        this.mContext = context;
        initView(context);
    }

    /**
     * A null payload is reported as no ad. Otherwise onADLoaded fires right after the image
     * request starts, not when the image has finished loading.
     */
    public void loadAD(JSONObject data) {
        if (data == null) {
            listener.onNoAD();
        } else {
            _setAdData(data);
            listener.onADLoaded();
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void _setAdData(JSONObject data) {
        Gson gson = new Gson();
        // Gson fills DeepLinkBean fields from matching JSON keys; this replaces any earlier ad
        // data.
        mGameData = gson.fromJson(data.toString(), DeepLinkBean.class);
        // DiskCacheStrategy.ALL keeps both the source image and its resized form on disk.
        Glide.with(mContext).load(mGameData.getBanner()).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAd);

    }

    /**
     * Reports render success and exposure together, without checking that any ad data is set.
     */
    public void render() {
        listener.onRenderSuccess();
        listener.onADExposure();
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated layout a child of this view, so findViewById below
        // can find its parts.
        LayoutInflater.from(context).inflate(R.layout.view_my_ad, this, true);
        ivAd = findViewById(R.id.iv_ad);
        clAd = findViewById(R.id.cl_ad);
        clAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGameData != null) {
                    PackageInfo packageInfo = null;
                    try {
                        // When the package is not installed this throws NameNotFoundException,
                        // packageInfo stays null and the web branch runs.
                        packageInfo = mContext.getPackageManager().getPackageInfo(mGameData.getAppid(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        // The launch intent keeps the app as its target; its action and data are
                        // then replaced so the app opens the schema URL.
                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mGameData.getAppid());
                        if (intent != null) {
                            String schemaUrl = DeepLinkUtils.getUrlByAPP(mGameData.getAppid(), mGameData.getJump_url());
                            if (schemaUrl != null) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(schemaUrl));
                                // NEW_TASK lets startActivity work when mContext is not an
                                // Activity; setFlags replaces any flags the launch intent already
                                // had.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "打开链接出错~", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String httpLink = DeepLinkUtils.getHttpLink(mGameData.getJump_url());
                            DeepLinkUtils.openSystemWeb(mContext, httpLink);
                        }
                    } else {
                        String httpLink = DeepLinkUtils.getHttpLink(mGameData.getJump_url());
                        DeepLinkUtils.openSystemWeb(mContext, httpLink);
                    }
                    // Fires after any branch, including the one that only shows the error toast.
                    listener.onADClicked();
                }
            }
        });
    }
}
