// Stand-in for the Unity Ads SDK: no network work.
package com.unity3d.services;

public interface IUnityServicesListener
{
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
