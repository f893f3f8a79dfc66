/*
 * Reads config.json from the app assets when the process starts and copies any recognised keys
 * into static PackageConfig fields. It then initialises the ad channel manager and asks the JS
 * bridge to show a splash ad. If the asset is missing or its JSON is bad, the error is only logged
 * and PackageConfig keeps its existing values.
 */
package demo;

import android.app.Application;
import android.util.Log;

import config.PackageConfig;

import demo.adchannel.AdChannelMgr;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that PackageConfig already holds the asset values before the channel
        // manager and splash request below run.
        initConfig();
        AdChannelMgr.getInst().Init(this);

        // 显示开屏广告
        JSBridge.jsbridge_showSplash("{\"code\":\"YOUR_CSJ_SPLASH_CODE\",\"channel\":\"csj\"}");
    }

    /**
     * Every key is optional, and an absent key leaves its PackageConfig field unchanged. A
     * JSONException, for example from malformed text, is logged and ends parsing. Fields assigned
     * before the failing point keep their new values.
     */
    private void _parseOtherConfig(String configStr){
        try {
            JSONObject data = new JSONObject(configStr);
            if (data.has("reportPlatform")) { // 统计平台
                PackageConfig.actReportPF = data.getString("reportPlatform");
            }
            if (data.has("csjAppId")) { // 头条
                PackageConfig.csjAppId = data.getString("csjAppId");
            }
            if (data.has("gdtAppId")) { // 广点通
                PackageConfig.gdtAppId = data.getString("gdtAppId");
            }
            if (data.has("ksAppid")) { //快手
                PackageConfig.ksAppid = data.getString("ksAppid");
            }
            if (data.has("TOPON_APP_KEY")) { //TOPON
                PackageConfig.TOPON_APP_KEY = data.getString("TOPON_APP_KEY");
            }
            if (data.has("TOPON_APP_ID")) { //TOPON
                PackageConfig.TOPON_APP_ID = data.getString("TOPON_APP_ID");
            }
        }catch (JSONException exception) {
            Log.e(TAG, "_parseOtherConfig error  "+ exception);
        }

    }

    public void initConfig(){
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. Try-with-resources closes the scanner along with the asset stream.
        try (Scanner scanner = new Scanner(getAssets().open("config.json"), "UTF-8")) {
            _parseOtherConfig(scanner.useDelimiter("\\A").next());
        } catch (IOException exception) {
            Log.e(TAG, "config.json error  " + exception);
        }
    }
}
