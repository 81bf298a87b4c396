// Stand-in for the Unity Ads SDK (Monetization API): no network work. show() starts the ad and
// finishes it completed at once.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent
{
    public ShowAdPlacementContent(String placementId)
    {
        super(placementId);
    }

    @Override
    public String getType()
    {
        return "SHOW_AD";
    }

    public void show(Activity activity, IShowAdListener listener)
    {
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
