package com.evtato.interfaces;

/**
 * Implemented per platform. The game screen sets the banner's visibility on every frame.
 */
public interface AdmobInterface {

    public void showAds(boolean show);

}
