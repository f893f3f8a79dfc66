/*
 * A splash ad with a single step: showing it.
 */
package demo.adchannel.interfaces;

public interface ISplashAD {
    void showAd();
}
