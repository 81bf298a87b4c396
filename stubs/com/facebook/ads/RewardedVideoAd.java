// Stand-in for the Facebook Audience Network SDK: no network work. A load with an empty placement
// id fails, any other load succeeds; a loaded ad is invalidated an hour after it loaded; show()
// plays a loaded ad through to its close and the reward server's success; a destroyed ad calls
// nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.SystemClock;

public class RewardedVideoAd implements Ad
{
    private static final long VALID_MILLIS = 60 * 60 * 1000;

    private final String placementId;
    private S2SRewardedVideoAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public RewardedVideoAd(Context context, String placementId)
    {
        this.placementId = placementId;
    }

    public void setAdListener(S2SRewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        if (listener == null) return;
        if (placementId == null || placementId.isEmpty())
        {
            listener.onError(this, new AdError(1001, "No placement id"));
            return;
        }
        loaded = true;
        loadedAt = SystemClock.elapsedRealtime();
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    public boolean isAdInvalidated()
    {
        return loaded && SystemClock.elapsedRealtime() - loadedAt >= VALID_MILLIS;
    }

    public void show()
    {
        if (!loaded || listener == null) return;
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        listener.onRewardServerSuccess();
    }

    public void destroy()
    {
        listener = null;
        loaded = false;
    }
}
