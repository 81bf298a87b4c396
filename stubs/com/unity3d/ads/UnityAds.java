// Stand-in for the Unity Ads SDK: no network work.
package com.unity3d.ads;

public class UnityAds
{
    public enum FinishState
    {
        COMPLETED
    }
}
