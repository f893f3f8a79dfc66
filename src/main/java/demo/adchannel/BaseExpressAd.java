/*
 * Shared state and JavaScript callbacks for express ads; subclasses implement _load and _show and
 * call the protected hooks from their SDK callbacks. _loadstate moves from 0 to 1 on toLoad and to
 * 2 on adLoadedAndReady. It drops back to 0 on toShow, on either failure hook, or through
 * _initState. _waitplay lets a show requested before loading finishes run as soon as the load
 * completes. Every hook reports to the page through SysMgr.runJS, calling
 * jsbridge_loadExpressBack_<id> or jsbridge_showExpressBack_<id>.
 */
package demo.adchannel;

import android.content.Context;

import demo.adchannel.interfaces.IExpressAD;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseExpressAd implements IExpressAD {
    protected String TAG;
    protected Context _context;
    protected String _id;
    protected int _loadstate; // loadstate 0- 默认 1-加载中 2-加载成功
    protected int _param;
    protected int _playstate; // playstate 0- 默认 1-展示
    /**
     * Read by adLoadedAndReady to start a deferred _show; within this class it is only ever
     * cleared.
     */
    protected boolean _waitplay;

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
        SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + _id + "('start')");
    }

    protected void toShow()
    {
        _waitplay=false;
        // Resetting load state on show means each displayed ad needs a fresh load before it can be
        // reported ready again.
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
        SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + _id + "('success')");

        // Deferred show: a request made while the ad was loading is played now.
        if (_waitplay) {
            _show();
        }
    }

    protected void adLoadFail(String errstr,String pfcode) {
        _loadstate = 0;
        SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + _id + "('fail')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reporterrorcode");
            msgobj.put("code",errstr);
            msgobj.put("pfcode",pfcode);
            String msgstr = msgobj.toString();
            // A second call carries a JSON report such as
            // {"cmd":"reporterrorcode","code":E,"pfcode":P}. It is passed through
            // BaseRewardVideo.jsString before going inside the single-quoted JS argument.
            SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adShowFail(String errstr ,String pfcode) {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        // A show failure clears all three state fields before notifying the page.
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('error')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reporterrorcode");
            msgobj.put("code",errstr);
            msgobj.put("pfcode",pfcode);
            String msgstr = msgobj.toString();
            SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adStart(String pfcode) {
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('start')");
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("cmd","reportstart");
            msgobj.put("code",pfcode);
            String msgstr = msgobj.toString();
            // After 'start', a reportstart JSON whose code is pfcode goes to the same show
            // callback.
            SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('"+BaseRewardVideo.jsString(msgstr)+"')");
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('click')");
    }

    protected void adEnd() {
        // Ending clears play state but leaves _loadstate, which toShow already set to 0.
        _playstate = 0;
        _waitplay = false;
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('end')");
    }
}
