package demo.adchannel.deeplink.interfaces;

/**
 * What DeepLinkExpressADView reports of its ad.
 */
public interface DeepLinkExpressADListener {
    void onNoAD();
    void onADLoaded();
    void onRenderSuccess();
    void onADExposure();
    void onADClicked();
}
