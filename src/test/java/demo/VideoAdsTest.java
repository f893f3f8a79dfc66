/*
 * Checks rewarded, full-screen and interstitial ads end to end against the exact JS call log:
 * load, show, reward, close and reload, plus the refusals for unknown channels, blank ids, double
 * shows and shows that fail to render.
 */
package demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import demo.adchannel.AdChannelMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Rewarded video, full-screen video and interstitial ads through AdChannelMgr. */
public class VideoAdsTest extends AppTestBase {
    private static final AdChannelMgr ADS = AdChannelMgr.getInst();

    /**
     * Every show in these tests sends this same config shape, with wait set to true.
     */
    private static JSONObject show(String id, String channel) throws Exception {
        return new JSONObject().put("id", id).put("channel", channel).put("wait", true);
    }

    /** What a shown video reports, its close, then the reload that stops at ready. */
    private static List<String> played(String load, String show, String id, boolean reward) {
        // For id 1 with reward the list runs start, reportstart, end, reward, reportreward, close,
        // reportclose, then the reload's start and success: nine calls.
        List<String> calls = new ArrayList<>(asList(
                show + id + "('start')", show + id + "('{\"cmd\":\"reportstart\",\"code\":\"" + id + "\"}')",
                show + id + "('end')"));
        if (reward)
            calls.addAll(asList(show + id + "('reward')", show + id + "('{\"cmd\":\"reportreward\",\"code\":\"" + id + "\"}')"));
        // 'close' comes before the reload's 'start', the order BaseInterstitialAd.adClose keeps.
        calls.add(show + id + "('close')");
        if (reward)
            calls.add(show + id + "('{\"cmd\":\"reportclose\",\"code\":\"" + id + "\"}')");
        calls.addAll(asList(load + id + "('start')", load + id + "('success')"));
        return calls;
    }

    private static List<String> loaded(String load, String id) {
        return asList(load + id + "('start')", load + id + "('success')");
    }

    private static void assertCalls(List<String> first, List<String> then) {
        // Compares the whole log, so any extra or missing call fails the test.
        List<String> expected = new ArrayList<>(first);
        expected.addAll(then);
        assertEquals(expected, js());
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsClosesAndReloads() throws Exception {
        // Idle after the load lets the SDK report success before the show.
        ADS.loadRewardVideoAd("1", "xiaomi-app");
        idle();
        ADS.showRewardedVideoAd(show("1", "xiaomi-app"));
        idle();
        assertCalls(loaded("jsbridge_loadRewardVideoBack_", "1"),
                played("jsbridge_loadRewardVideoBack_", "jsbridge_showRewardVideoBack_", "1", true));
    }

    @Test
    public void rewardedVideoAskedBeforeLoadPlaysOnceWhenReady() throws Exception {
        // Show before any load: the ad loads and plays once, so one start/success pair precedes
        // the play and the reload adds the second.
        ADS.showRewardedVideoAd(show("2", "xiaomi-app"));
        idle();
        assertCalls(loaded("jsbridge_loadRewardVideoBack_", "2"),
                played("jsbridge_loadRewardVideoBack_", "jsbridge_showRewardVideoBack_", "2", true));
    }

    @Test
    public void fullScreenVideoLoadsShowsClosesAndReloads() throws Exception {
        ADS.loadFullScreenVideo("3", "xiaomi-app");
        idle();
        ADS.showFullScreenVideo(show("3", "xiaomi-app"));
        idle();
        // Full-screen video sends no reward calls.
        assertCalls(loaded("jsbridge_loadFullScreenVideoBack_", "3"),
                played("jsbridge_loadFullScreenVideoBack_", "jsbridge_showFullScreenVideoBack_", "3", false));
    }

    @Test
    public void interstitialLoadsShowsClosesAndReloads() throws Exception {
        ADS.loadInterstitialAd("4", "xiaomi-app");
        idle();
        ADS.showInterstitialAd(show("4", "xiaomi-app"));
        idle();
        assertCalls(loaded("jsbridge_loadInterstitialBack_", "4"),
                played("jsbridge_loadInterstitialBack_", "jsbridge_showInterstitialBack_", "4", false));
    }

    @Test
    public void unknownChannelFailedLoadAndShowWhilePlayingAreRefused() throws Exception {
        // No idle: unknown channels fail at once, each load with 'fail' and each show with
        // 'error'.
        ADS.loadRewardVideoAd("5", "nope");
        ADS.showRewardedVideoAd(show("5", "nope"));
        ADS.loadFullScreenVideo("5", "nope");
        ADS.showFullScreenVideo(show("5", "nope"));
        ADS.loadInterstitialAd("5", "nope");
        ADS.showInterstitialAd(show("5", "nope"));
        assertEquals(asList("jsbridge_loadRewardVideoBack_5('fail')", "jsbridge_showRewardVideoBack_5('error')",
                "jsbridge_loadFullScreenVideoBack_5('fail')", "jsbridge_showFullScreenVideoBack_5('error')",
                "jsbridge_loadInterstitialBack_5('fail')", "jsbridge_showInterstitialBack_5('error')"), js());

        // a blank placement id: the SDK's load fails, and its quoted message stays inside the JS string
        ShadowLog.reset();
        ADS.loadRewardVideoAd("", "xiaomi-app");
        ADS.loadFullScreenVideo("", "xiaomi-app");
        ADS.loadInterstitialAd("", "xiaomi-app");
        // The three load starts are logged first; the failures arrive only after idle.
        idle();
        // The message's single quotes appear as \' so the JS string in '...' ends only at its
        // closing quote.
        String report = "('{\"cmd\":\"reporterrorcode\",\"code\":\"MMAdError{errorCode=-1, errorMessage=\\'no placement id\\'}\",\"pfcode\":\"0\"}')";
        assertEquals(asList("jsbridge_loadRewardVideoBack_('start')", "jsbridge_loadFullScreenVideoBack_('start')",
                "jsbridge_loadInterstitialBack_('start')",
                "jsbridge_loadRewardVideoBack_('fail')", "jsbridge_loadRewardVideoBack_" + report,
                "jsbridge_loadFullScreenVideoBack_('fail')", "jsbridge_loadFullScreenVideoBack_" + report,
                "jsbridge_loadInterstitialBack_('fail')", "jsbridge_loadInterstitialBack_" + report), js());

        // a second show while one plays is refused
        for (boolean interstitial : new boolean[]{false, true}) {
            // The log is cleared on each pass, so the counts cover this ad kind only.
            ShadowLog.reset();
            String show = interstitial ? "jsbridge_showInterstitialBack_6('start')" : "jsbridge_showFullScreenVideoBack_6('start')";
            if (interstitial) ADS.loadInterstitialAd("6", "xiaomi-app"); else ADS.loadFullScreenVideo("6", "xiaomi-app");
            idle();
            // Two shows back to back before idle: only the first plays; the second is refused and
            // logged under the ad's tag.
            for (int i = 0; i < 2; i++) {
                if (interstitial) ADS.showInterstitialAd(show("6", "xiaomi-app")); else ADS.showFullScreenVideo(show("6", "xiaomi-app"));
            }
            idle();
            assertEquals(1, Collections.frequency(js(), show));
            assertTrue(logged(interstitial ? "XMInterstitialAd(6):" : "XMFullVideo(6):", "showAd:广告正在播放中"));
        }
    }

    @Test
    public void fullScreenAdsThatFailToRenderReportTheErrorAndCanShowAgain() throws Exception {
        ADS.loadFullScreenVideo("8", "xiaomi-app");
        ADS.loadInterstitialAd("8", "xiaomi-app");
        idle();
        ShadowLog.reset();
        // Finishing the activity makes the next shows fail to render.
        activity.finish();
        ADS.showFullScreenVideo(show("8", "xiaomi-app"));
        ADS.showInterstitialAd(show("8", "xiaomi-app"));
        idle();
        String report = "8('{\"cmd\":\"reporterrorcode\",\"code\":\"the activity isn\\'t showing\",\"pfcode\":\"0\"}')";
        // Each failure sends 'error' on the show callback, then the error report on the load
        // callback, matching the order of BaseInterstitialAd.adShowFail.
        assertEquals(asList("jsbridge_showFullScreenVideoBack_8('error')", "jsbridge_loadFullScreenVideoBack_" + report,
                "jsbridge_showInterstitialBack_8('error')", "jsbridge_loadInterstitialBack_" + report), js());

        // nothing is left playing: the next show loads again
        ShadowLog.reset();
        ADS.showFullScreenVideo(show("8", "xiaomi-app"));
        ADS.showInterstitialAd(show("8", "xiaomi-app"));
        // After a failed show the states are reset, so a show starts a new load, seen as the load
        // 'start' calls.
        assertEquals(asList("jsbridge_loadFullScreenVideoBack_8('start')", "jsbridge_loadInterstitialBack_8('start')"), js());
    }
}
