/*
 * Shared state and JavaScript callbacks for full-screen video ads. Subclasses implement _load and
 * _show and call the protected hooks from their SDK callbacks. Load state follows the same path: 0
 * to 1 on toLoad, 2 on adLoadedAndReady, and back to 0 on toShow or a failure. A pending show
 * flagged by _waitplay runs once loading finishes. Every hook reports through SysMgr.runJS to
 * jsbridge_loadFullScreenVideoBack_<id> or jsbridge_showFullScreenVideoBack_<id>. adClose closes
 * the cycle by calling _load again at once and then calling ReportMgr.setNoSplashStamp.
 */
package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.interfaces.IFullScreenAD;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFullVideo implements IFullScreenAD {
    protected String TAG;
    protected AppCompatActivity _context;
    protected String _id;
    protected int _loadstate; // loadstate 0- 默认 1-加载中 2-加载成功
    protected int _playstate; // playstate 0- 默认 1-展示
    protected boolean _waitplay;

    protected JSONObject _info;

    public String getId() {
        return _id;
    }

    public int getLoadState() {
        return _loadstate;
    }
    public int getPlayState() {
        return _playstate;
    }
    public boolean getWaitplay() {
        return _waitplay;
    }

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
        // Sends 'start' to the load callback as soon as loading begins.
        SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('start')");
    }

    protected void toShow()
    {
        _waitplay=false;
        // Load state returns to 0 on show, so the ad must load again before it counts as ready.
        _loadstate = 0;
        _playstate = 1;
    }

    protected void toClose()
    {
        _playstate = 0;
        _waitplay=false;
    }


    protected void adLoadedAndReady() {
        _loadstate = 2;
        SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('success')");

        // A show requested while loading was in progress starts here, once the ad is ready.
        if (_waitplay) {
            _show();
        }
    }

    protected void adLoadFail(String errstr,String pfcode) {
        _loadstate = 0;
        SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('fail')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reporterrorcode");
            msgobj.put("code",errstr);
            msgobj.put("pfcode",pfcode);
            String msgstr = msgobj.toString();
            // A second call sends a reporterrorcode JSON carrying errstr and pfcode. It is passed
            // through BaseRewardVideo.jsString before going inside the single-quoted argument.
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adShowFail(String errstr ,String pfcode) {
        _loadstate = 0;
        _playstate = 0;
        // A show failure resets load, play and wait state, so the next request starts from a clean
        // state.
        _waitplay = false;
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('error')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reporterrorcode");
            msgobj.put("code",errstr);
            msgobj.put("pfcode",pfcode);
            String msgstr = msgobj.toString();
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adStart(String pfcode) {
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('start')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reportstart");
            msgobj.put("code",pfcode);
            String msgstr = msgobj.toString();
            // After 'start', a reportstart JSON with pfcode is sent on the same show callback.
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('click')");
    }

    protected void adSkip() {
        // Skip clears only _playstate; _waitplay and _loadstate stay as they were.
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('skip')");
    }

    protected void adEnd() {
        // End clears only _playstate, as skip does; the page tells the two apart by 'end' versus
        // 'skip'.
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('end')");
    }

    protected void adClose() {
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('close')");

        // Starts loading the next ad right after close, since toShow already dropped _loadstate to
        // 0.
        _load();

        ReportMgr.getInst().setNoSplashStamp();
    }

    protected void adReward(String pfcode) {
        // The reward event is sent as 'reward', followed by a reportreward JSON carrying pfcode on
        // the same show callback.
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('reward')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reportreward");
            msgobj.put("code",pfcode);
            String msgstr = msgobj.toString();
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }
}
