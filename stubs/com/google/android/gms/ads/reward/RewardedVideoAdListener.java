// Stand-in for the Google Mobile Ads SDK: no network work.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewarded(RewardItem reward);
    void onRewardedVideoStarted();
    void onRewardedVideoCompleted();
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewardedVideoAdClosed();
}
