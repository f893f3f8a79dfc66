/*
 * Drives banner, template and deep-link express ads through AdChannelMgr and checks the shared
 * container, the JS calls that SysMgr logs, toasts and started intents. Loads and shows that go
 * through the SDK need idle() to finish, while closing and a deep-link load without data act at
 * once.
 */
package demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaoling.zimu.mi.R;

import demo.adchannel.AdChannelMgr;
import demo.adchannel.deeplink.view.DeepLinkExpressADView;
import demo.view.ViewMgr;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Banner, template and deep-link express ads in the banner container. */
public class BannerAdsTest extends AppTestBase {
    private static final AdChannelMgr ADS = AdChannelMgr.getInst();

    private static ViewGroup container() {
        return ViewMgr.getInst().getBannerContainer();
    }

    /**
     * Ad JSON with the three fields DeepLinkBean holds; banner points at an asset path.
     */
    private static JSONObject deepLinkAd(String jumpUrl) throws Exception {
        return new JSONObject().put("banner", "file:///android_asset/none.png").put("appid", "com.example.game").put("jump_url", jumpUrl);
    }

    @Test
    public void bannerShowsInTheContainerAndCloseTakesItAwayAndReloads() {
        ADS.loadBannerAd("1", "xiaomi-app");
        idle();
        ADS.showBannerAd("1", "xiaomi-app", 0, new JSONObject());
        idle();
        assertEquals(1, container().getChildCount());
        assertEquals("AD", ((TextView) container().getChildAt(0)).getText().toString());

        ADS.closeBanner("1", "xiaomi-app");
        assertEquals(0, container().getChildCount());
        idle();
        // the close started the next load: a show now needs no load
        ADS.showBannerAd("1", "xiaomi-app", 0, new JSONObject());
        assertEquals(1, container().getChildCount());
    }

    /**
     * Counts load attempts for the blank id; its log tag ends in "()" because the id is empty.
     */
    private static long blankBannerLoads() {
        return ShadowLog.getLogsForTag("XMBannerAd():").stream().filter(log -> log.msg.equals("===小米===  _load")).count();
    }

    @Test
    public void bannerLoadErrorWaitsForTheNextShowInsteadOfRetrying() {
        // A blank id makes this load fail; the bounded loop below stops after ten tasks instead of
        // hanging the test.
        ADS.loadBannerAd("", "xiaomi-app");
        // a retry on each error would never leave the queue empty
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        // One load for the failed request shows the error started no retry.
        assertEquals(1, blankBannerLoads());

        ADS.showBannerAd("", "xiaomi-app", 0, new JSONObject());
        assertEquals("广告请求失败", ShadowToast.getTextOfLatestToast());
        // The show after the error raises the toast and starts the second load.
        assertEquals(2, blankBannerLoads());
    }

    @Test
    public void templateAdShowsAtTheBottomOfTheContainerAndCloseEmptiesIt() {
        ADS.loadExpressAd("2", "xiaomi-app");
        idle();
        ADS.showExpressAd("2", "xiaomi-app", 0, new JSONObject());
        idle();
        assertEquals(1, container().getChildCount());
        // Padding top is the screen height minus 400 pixels, such as 1520 on a 1920-pixel screen,
        // which puts the ad at the bottom.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 400, container().getPaddingTop());

        ADS.closeExpressAd("2", "xiaomi-app");
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void deepLinkAdShowsItsViewAndCloseEmptiesTheContainer() throws Exception {
        // No load first: the show stores the ad JSON, loads, and on success shows, as the four
        // calls below record in order.
        ADS.showExpressAd("3", "deeplink", 0, deepLinkAd("game://open?id=1"));
        idle();
        assertTrue(container().getChildAt(0) instanceof DeepLinkExpressADView);
        assertEquals(asList("jsbridge_loadExpressBack_3('start')", "jsbridge_loadExpressBack_3('success')",
                "jsbridge_showExpressBack_3('start')", "jsbridge_showExpressBack_3('{\"cmd\":\"reportstart\",\"code\":\"3\"}')"), js());

        ADS.closeExpressAd("3", "deeplink");
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void deepLinkClickOpensTheInstalledAppOrTheBrowserOrToasts() throws Exception {
        // not installed: the browser, on the link's web address
        ADS.showExpressAd("4", "deeplink", 0, deepLinkAd("game://open?id=1"));
        idle();
        container().findViewById(R.id.cl_ad).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://open?id=1", browser.getDataString());
        assertNull(browser.getComponent());

        // installed: the app, with the link
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Registers the package and a launcher activity for it, so the app now counts as
        // installed.
        packages.installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "com.example.game.Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.game"), launcher);
        container().findViewById(R.id.cl_ad).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("game://open?id=1", app.getDataString());
        assertEquals("com.example.game", app.getComponent().getPackageName());

        // installed, but the ad has only a web address: no link for the app
        ADS.closeExpressAd("4", "deeplink");
        // A web-only jump_url, for which DeepLinkUtils.getUrlByAPP returns null; the click starts
        // nothing and only toasts.
        ADS.showExpressAd("4", "deeplink", 0, deepLinkAd("https://example.com/game"));
        idle();
        container().findViewById(R.id.cl_ad).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("打开链接出错~", ShadowToast.getTextOfLatestToast());

        // Each of the three clicks reported 'click' to JS, including the one that opened nothing.
        assertEquals(3, Collections.frequency(js(), "jsbridge_showExpressBack_4('click')"));
    }

    @Test
    public void deepLinkLoadWithoutAnAdFails() {
        ADS.loadExpressAd("5", "deeplink");
        // No idle: with no ad JSON the view's onNoAD fires during the load, giving start, fail,
        // then the error report with pfcode "0".
        assertEquals(asList("jsbridge_loadExpressBack_5('start')", "jsbridge_loadExpressBack_5('fail')",
                "jsbridge_loadExpressBack_5('{\"cmd\":\"reporterrorcode\",\"code\":\"onNoAD\",\"pfcode\":\"0\"}')"), js());
    }
}
