// Stand-in for the Unity Ads SDK: no network work.
package com.unity3d.services;

public class UnityServices
{
    public enum UnityServicesError
    {
        INVALID_ARGUMENT
    }
}
