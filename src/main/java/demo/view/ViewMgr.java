package demo.view;

import android.view.ViewGroup;

/**
 * Holds the container that MainActivity put on screen for banner and express ads.
 */
public class ViewMgr {
    private static ViewMgr _inst;

    public static ViewMgr getInst() {
        if (_inst == null)
            _inst = new ViewMgr();
        return _inst;
    }

    private ViewGroup _bannerContainer;

    public void setBannerContainer(ViewGroup container) {
        _bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return _bannerContainer;
    }
}
