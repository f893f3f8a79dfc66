/*
 * Builds the screen in code: the game's WebView under a full-size ad container, then hands both
 * views to the singletons that ad and JS calls go through.
 */
package demo;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import demo.sys.SysMgr;
import demo.view.ViewMgr;

/**
 * The launcher activity: the game's WebView, with the container for banner and express ads over it.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity Inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are built, so code reading MainActivity.Inst sees this activity
        // from onCreate on.
        Inst = this;

        FrameLayout root = new FrameLayout(this);
        WebView gameView = new WebView(this);
        gameView.getSettings().setJavaScriptEnabled(true);
        root.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView, so the FrameLayout draws it on top of the game.
        FrameLayout bannerContainer = new FrameLayout(this);
        root.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // SysMgr.runJS posts to this WebView, so JS calls can only reach the game after this line.
        SysMgr.getInst().setWebView(gameView);
        ViewMgr.getInst().setBannerContainer(bannerContainer);
    }
}
