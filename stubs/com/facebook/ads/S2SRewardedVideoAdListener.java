// Stand-in for the Facebook Audience Network SDK: no network work.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener
{
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
    void onRewardServerSuccess();
    void onRewardServerFailed();
}
