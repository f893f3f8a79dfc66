package config;

/**
 * The app's settings. MyApplication._parseOtherConfig overwrites some of them from assets/config.json.
 */
public class PackageConfig {
    public static String xmAppId = "YOUR_XM_APP_ID";
    // 激活上报方式: "sdk" 或 "api"
    public static String actReportPFType = "sdk";
    // 统计平台, PlatformTypeDef 之一
    public static String actReportPF = "tt";
    public static String TT_ACTIVE_POSITION = "YOUR_TT_ACTIVE_POSITION";
    public static String csjAppId = "YOUR_CSJ_APP_ID";
    public static String gdtAppId = "YOUR_GDT_APP_ID";
    public static String ksAppid = "YOUR_KS_APP_ID";
    public static String TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";
    public static String TOPON_APP_ID = "YOUR_TOPON_APP_ID";
}
