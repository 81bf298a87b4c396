// Stand-in for the Unity Ads SDK (Monetization API): no network work. A game id that is empty or
// not all digits reports a services error and makes nothing ready; any other game id makes a new
// game's default placements, video and rewardedVideo, ready at once.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityMonetization
{
    public enum PlacementContentState
    {
        NOT_AVAILABLE, READY
    }

    private static final Map<String, PlacementContent> readyContents = new HashMap<>();

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode)
    {
        Log.d("UnityMonetization", "initialize " + gameId + " testMode " + testMode);
        readyContents.clear();
        if (gameId == null || !gameId.matches("[0-9]+"))
        {
            listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "Invalid game id: " + gameId);
            return;
        }
        for (String placementId : new String[] {"video", "rewardedVideo"})
        {
            PlacementContent content = new ShowAdPlacementContent(placementId);
            readyContents.put(placementId, content);
            listener.onPlacementContentStateChange(placementId, content, PlacementContentState.NOT_AVAILABLE, PlacementContentState.READY);
            listener.onPlacementContentReady(placementId, content);
        }
    }

    public static boolean isReady(String placementId)
    {
        return readyContents.containsKey(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId)
    {
        return readyContents.get(placementId);
    }
}
