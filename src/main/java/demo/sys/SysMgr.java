package demo.sys;

import android.util.Log;
import android.webkit.WebView;

/**
 * Passes calls on to the game's JavaScript in the WebView that MainActivity creates.
 */
public class SysMgr {
    private static SysMgr _inst;
    private static String TAG = "SysMgr";

    public static SysMgr getInst() {
        if (_inst == null)
            _inst = new SysMgr();
        return _inst;
    }

    private WebView _webView;

    public void setWebView(WebView webView) {
        _webView = webView;
    }

    /**
     * Evaluated on the UI thread, so ad callbacks may call it from any thread.
     */
    public void runJS(final String js) {
        Log.d(TAG, js);
        _webView.post(new Runnable() {
            @Override
            public void run() {
                _webView.evaluateJavascript(js, null);
            }
        });
    }
}
