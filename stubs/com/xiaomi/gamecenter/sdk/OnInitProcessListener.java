// Stand-in for the Xiaomi game-center SDK (not served by any registry): the answer to its init.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int gameConfig);

    void onMiSplashEnd();
}
