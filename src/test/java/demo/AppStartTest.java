/*
 * Checks startup as Android runs it: config.json applied over PackageConfig, the SDKs given the
 * configured ids, the splash attempt, the screen's view tree and a JS callback. It also drives the
 * private config parser by reflection.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import config.PackageConfig;

import demo.adchannel.AdChannelMgr;
import demo.view.ViewMgr;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromTheManifestWithConfigSdksSplashAndScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // config.json's reportPlatform overrides PackageConfig's "tt"
        assertEquals("ks", PackageConfig.actReportPF);
        // Both SDK classes must hold the same app id taken from PackageConfig.
        assertEquals(PackageConfig.xmAppId, MiMoNewSdk.appId);
        assertEquals(PackageConfig.xmAppId, MiCommplatform.appInfo.appId);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertTrue(logged("AdChannelMgr", "===小米初始化===mediation config init success"));
        assertTrue(logged("AdChannelMgr", "===小米初始化=== finishInitProcess"));
        // The startup splash request for channel csj logs that it couldn't be created.
        assertTrue(logged("AdChannelMgr", "showSplashAd->创建开屏失败 channel:csj id:YOUR_CSJ_SPLASH_CODE"));

        assertSame(activity, MainActivity.Inst);
        ViewGroup container = ViewMgr.getInst().getBannerContainer();
        // The container's parent is the root FrameLayout, which sits inside the content view.
        ViewGroup root = (ViewGroup) container.getParent();
        assertSame(activity.findViewById(android.R.id.content), root.getParent());
        // The WebView is root's first child because onCreate added it before the container.
        WebView gameView = (WebView) root.getChildAt(0);
        AdChannelMgr.getInst().loadRewardVideoAd("7", "unknown");
        // runJS evaluates on a posted task, so the looper must run before the WebView holds the
        // call.
        idle();
        assertEquals("jsbridge_loadRewardVideoBack_7('fail')", shadowOf(gameView).getLastEvaluatedJavascript());
    }

    @Test
    public void configOverwritesOnlyItsKeysAndMalformedConfigIsLogged() throws Exception {
        // The method is private, so it is reached by reflection.
        Method parse = MyApplication.class.getDeclaredMethod("_parseOtherConfig", String.class);
        parse.setAccessible(true);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String gdtAppId = PackageConfig.gdtAppId;

        parse.invoke(app, "{\"csjAppId\":\"CSJ_NEW\"}");
        assertEquals("CSJ_NEW", PackageConfig.csjAppId);
        assertEquals(gdtAppId, PackageConfig.gdtAppId);

        // Truncated JSON: the parse fails, earlier values stay, and the error is logged.
        parse.invoke(app, "{\"csjAppId\":");
        assertEquals("CSJ_NEW", PackageConfig.csjAppId);
        assertTrue(logged("MyApplication", "_parseOtherConfig error"));
    }

    @Test
    public void uidAndActivationReportRunAsWritten() {
        assertEquals("", AdChannelMgr.getInst().getUid());
        AdChannelMgr.getInst().InitActive(PackageConfig.TT_ACTIVE_POSITION);
        assertTrue(logged("AdChannelMgr", "===小米初始化==  获取用户UID: "));
    }
}
