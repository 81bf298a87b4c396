// Stand-in for the Google Mobile Ads SDK: no network work. A load with an empty unit id fails with
// an invalid request, any other load succeeds; show() opens and closes a loaded ad and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String unitId)
    {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        if (unitId == null || unitId.isEmpty())
        {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
