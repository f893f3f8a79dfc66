package demo.adchannel.deeplink.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links of deep-link ads. A jump_url is either an app's own link (its own scheme, such as
 * "app://item/1") or a web address.
 */
public class DeepLinkUtils {

    private static boolean isHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * The link that the installed app appid opens, or null when url is empty or only a web address.
     */
    public static String getUrlByAPP(String appid, String url) {
        if (url == null || url.isEmpty() || isHttp(url))
            return null;
        return url;
    }

    /**
     * The web address for the browser: url itself when it is one, else url under https.
     */
    public static String getHttpLink(String url) {
        if (isHttp(url))
            return url;
        int i = url.indexOf("://");
        return "https://" + (i < 0 ? url : url.substring(i + 3));
    }

    public static void openSystemWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
