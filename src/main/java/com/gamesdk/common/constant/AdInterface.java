/*
 * Declares the calls the game makes on its host activity: buying goods, preloading, showing and
 * closing banner, interstitial and reward-video ads, asking whether the ad and shop buttons should
 * appear, and logging out.
 */
package com.gamesdk.common.constant;

/**
 * Unity 游戏调用的广告桥接口，由 UnityPlayer.currentActivity 实现
 */
public interface AdInterface {

    void doBuy(int goodsId, String goodsDesc);

    void preloadedBannerAD();

    void showBannerAD();

    void showBannerAD(String position);

    void closeBannerAD();

    void preloadedInteractionAD(int adPosId, String posDesc);

    void showInteractionAD(int adPosId, int delay, String posDesc);

    void showInteractionAD(int adPosId, String posDesc);

    void preloadedRewardVideo(int adPosId, String posDesc);

    void showRewardVideo(int adPosId, String posDesc);

    boolean isShowAdButton();

    boolean isShowShopButton();

    void preloadedLogoutAD();

    void logout();
}
