/*
 * Lazily created singleton holding report stamps; an interstitial's close stamps the no-splash
 * time here.
 */
package demo.report;

/**
 * Keeps report stamps.
 */
public class ReportMgr {
    private static ReportMgr _inst;

    public static ReportMgr getInst() {
        if (_inst == null)
            _inst = new ReportMgr();
        return _inst;
    }

    // 视频广告关闭的时间, 之后不显示开屏
    private long _noSplashStamp;

    public void setNoSplashStamp() {
        // Wall-clock milliseconds.
        _noSplashStamp = System.currentTimeMillis();
    }
}
