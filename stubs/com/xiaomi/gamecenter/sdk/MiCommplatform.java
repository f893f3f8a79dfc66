// Stand-in for the Xiaomi game-center SDK (not served by any registry): its init keeps the app's
// ids and answers on the main thread with finishInitProcess, then onMiSplashEnd.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        MiCommplatform.appInfo = appInfo;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }
}
