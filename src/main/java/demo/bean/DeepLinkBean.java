package demo.bean;

/**
 * A deep-link ad, as Gson reads it from the ad's JSON.
 */
public class DeepLinkBean {
    private String banner;
    private String appid;
    private String jump_url;

    public String getBanner() {
        return banner;
    }

    public String getAppid() {
        return appid;
    }

    public String getJump_url() {
        return jump_url;
    }
}
