/*
 * Abstract base for reward video ad wrappers. It tracks a load state (0 idle, 1 loading, 2 ready),
 * a play state and a pending-show flag. It turns ad events into calls to per-id JS callbacks
 * through SysMgr.runJS. Subclasses implement _load and _show and call the protected event methods
 * as their SDK reports progress. adLoadedAndReady plays at once if a show was waiting. adClose
 * sends its reports and then calls _load again, so the next ad is preloaded.
 */
package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import config.PackageConfig;

import demo.adchannel.interfaces.IRewardAD;
import demo.adchannel.utils.ADInfoGetUtils;
import demo.def.PlatformTypeDef;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRewardVideo implements IRewardAD {

    protected String TAG;
    protected AppCompatActivity _context;
    protected String _id;
    /**
     * Package details for the current ad; adClose hands it to adPkgName, which reports it through
     * ADInfoGetUtils.Report.
     */
    protected JSONObject _adPkgInfo;
    /**
     * 0 means no ad, 1 is set by toLoad while a request runs, 2 is set by adLoadedAndReady; toShow
     * and both fail paths put it back to 0.
     */
    protected int _loadstate;
    /**
     * Set to 1 by toShow and back to 0 by toClose, adEnd, adClose and adShowFail.
     */
    protected int _playstate;
    /**
     * Only read here, by adLoadedAndReady, to play as soon as loading ends; toShow, toClose and
     * adShowFail clear it.
     */
    protected boolean _waitplay;
    /**
     * Set by adClick and sent as isclick in the reportpkgname payload; cleared when an ad becomes
     * ready, starts showing or closes.
     */
    protected boolean _isclickAd;
    protected JSONObject _info;
    //平台id
    protected String _placementid = "";

    @Override
    public String getId() {return _id;}
    @Override
    public int getLoadState() {return _loadstate;}
    @Override
    public int getPlayState() {return _playstate;}
    @Override
    public boolean getWaitplay() {return _waitplay;}

    protected abstract void _load();
    protected abstract void _show();

    // 转义后放入 JS 单引号字符串字面量
    static String jsString(String s) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again, e.g. a'b\ becomes a\'b\\ and stays one valid literal inside '...'.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    protected void _initState() {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        _isclickAd = false;
    }

    protected void repeatLoad(){
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('repeat')");
    }

    protected void toLoad() {
        // Marks a request in flight before JS hears 'start'.
        _loadstate = 1;
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('start')");
    }

    protected void toShow()
    {
        _waitplay = false;
        // A shown ad is used up, so the load state returns to 0 and the next show needs a fresh
        // load.
        _loadstate = 0;
        _playstate = 1;
        _isclickAd = false;
    }

    protected void toClose()
    {
        _playstate = 0;
        _waitplay = false;
    }

    protected void adLoadedAndReady() //广告成功加载并准备播放
    {
        _loadstate = 2;
        _isclickAd = false;
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('success')");
        // A show asked for during loading runs here instead of waiting for another call.
        if (_waitplay) {
            _show();
        }
    }

    protected void adLoadFail(String code,String pfcode){
        _loadstate = 0;
        // JS gets the plain 'fail' event first, then a second call carrying the error codes as
        // JSON.
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('fail')");

        try {
            JSONObject json = new JSONObject();
            json.put("cmd","reporterrorcode");
            json.put("code",code);
            json.put("pfcode",pfcode);
            String sjson = json.toString();
            // Escaping keeps any quote inside the JSON from ending the single-quoted JS argument
            // early.
            SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void adShowFail(String code,String pfcode)
    {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        // The 'error' event uses the show callback, while the reporterrorcode payload below goes
        // to the load callback, as in adLoadFail.
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('error')");

        try {
            JSONObject json = new JSONObject();
            json.put("cmd","reporterrorcode");
            json.put("code",code);
            json.put("pfcode",pfcode);
            String sjson = json.toString();
            SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void adStart(String code) //广告开始播放
    {
        //当播放时，和close行为的时候才有
        _placementid = code;
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('start')");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd","reportstart");
            json.put("code",code);
            String sjson = json.toString();
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void adPkgName(JSONObject pkgInfo){
        // Nothing is reported without a non-null packagename. A missing desc, appname or appicon
        // makes getString throw, which skips the JS report, but the Report call after the catch
        // still runs.
        if(pkgInfo != null && pkgInfo.has("packagename") && !pkgInfo.isNull("packagename")){
            try {
                JSONObject json = new JSONObject();
                json.put("cmd","reportpkgname");
                json.put("packagename",pkgInfo.getString("packagename"));
                json.put("desc",pkgInfo.getString("desc"));
                json.put("appname",pkgInfo.getString("appname"));
                json.put("appicon",pkgInfo.getString("appicon"));
                json.put("placementid",_placementid);
                json.put("isclick",_isclickAd);
                String sjson = json.toString();
                SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Receives the _adPkgInfo field rather than pkgInfo; when called from adClose they are
            // the same object.
            ADInfoGetUtils.Report(_id,_placementid,_adPkgInfo,_isclickAd);
        }
    }

    protected void adClick()//广告点击
    {
        _isclickAd = true;
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('click')");
    }

    /**
     * Play state drops to 0 when the video ends, before the close event arrives.
     */
    protected void adEnd()//广告视频播放结束
    {
        _playstate = 0;
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('end')");
    }

    protected void adClose() //广告关闭
    {
        // Runs before _isclickAd is reset so the report still says whether this play was clicked.
        adPkgName(_adPkgInfo);
        _playstate = 0;
        _isclickAd = false;
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('close')");


        try {
            JSONObject json = new JSONObject();
            json.put("cmd","reportclose");
            json.put("code",_placementid);
            String sjson = json.toString();
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts loading the next ad straight after closing.
        _load();
        ReportMgr.getInst().setNoSplashStamp();

        if(PackageConfig.actReportPFType.equals("api")){
            if(PackageConfig.actReportPF.equals(PlatformTypeDef.PF_KS)){

            }else if(PackageConfig.actReportPF.equals(PlatformTypeDef.PF_TT)){

            }else if(PackageConfig.actReportPF.equals(PlatformTypeDef.PF_GDT)){

            }
        }
    }

    protected void adReward(String code)
    {
        // The bare 'reward' event comes first, then a reportreward payload with the code.
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('reward')");
        try {
            JSONObject json = new JSONObject();
            json.put("cmd","reportreward");
            json.put("code",code);
            String sjson = json.toString();
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_"+_id+"('"+jsString(sjson)+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
