package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.interfaces.IInterstitialAD;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for interstitial ads. It tracks load and play state and reports each step to JS as
 * jsbridge_loadInterstitialBack_<id> or jsbridge_showInterstitialBack_<id>. Subclasses implement
 * _load and _show and call these hooks from their SDK callbacks.
 */
public abstract class BaseInterstitialAd implements IInterstitialAD {
    protected String TAG;
    protected AppCompatActivity _context;
    protected String _id;
    protected int _loadstate; // loadstate 0- 默认 1-加载中 2-加载成功
    protected int _playstate; // playstate 0- 默认 1-展示
    protected boolean _waitplay;

    protected abstract void _load();

    protected abstract void _show();

    protected void _initState() {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

    protected void toLoad()
    {
        _loadstate = 1;
        SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + _id + "('start')");
    }

    /**
     * Showing consumes the loaded ad, so the next show needs a fresh load.
     */
    protected void toShow()
    {
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    protected void toClose()
    {
        _playstate = 0;
        _waitplay = false;
    }

    protected void adLoadedAndReady() {
        _loadstate = 2;
        SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + _id + "('success')");

        if (_waitplay) {
            _show();
        }
    }

    /**
     * 'fail' first, then the JSON error report, both on the load callback.
     */
    protected void adLoadFail(String errstr, String pfcode) {
        _loadstate = 0;
        SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + _id + "('fail')");
        reportErrorCode(errstr, pfcode);
    }

    /**
     * Resets all three states, sends 'error' on the show callback, then the JSON error report on
     * the load callback, as the other ad kinds do.
     */
    protected void adShowFail(String errstr, String pfcode) {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('error')");
        reportErrorCode(errstr, pfcode);
    }

    /**
     * The JSON error report that follows a load or show failure, on the load callback.
     */
    private void reportErrorCode(String errstr, String pfcode) {
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd", "reporterrorcode");
            msgobj.put("code", errstr);
            msgobj.put("pfcode", pfcode);
            SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + _id + "('" + BaseRewardVideo.jsString(msgobj.toString()) + "')");
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    protected void adStart(String pfcode) {
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('start')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd", "reportstart");
            msgobj.put("code", pfcode);
            SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + BaseRewardVideo.jsString(msgobj.toString()) + "')");
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('click')");
    }

    protected void adEnd() {
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('end')");
    }

    /**
     * 'close' reaches JS before the reload starts, so the next show can find an ad loading or loaded.
     */
    protected void adClose() {
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('close')");

        _load();

        ReportMgr.getInst().setNoSplashStamp();
    }
}
