// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): what its ads share.
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The SDK answers later on the main thread, never inside the call that asked. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A plain placeholder ad: one solid colour with the word "AD", put into container. */
    public static View showPlaceholder(ViewGroup container, int colour) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
