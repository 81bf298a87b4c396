/*
 * Builds one instance of each of the four ad wrappers into static fields and relays the game's
 * show requests and result codes. Init must run before any Show call, because each queued lambda
 * dereferences its field when the UI thread runs it. MainActivity calls Init in onCreate right
 * after setting JSBridge.mMainActivity, the activity every Show posts through.
 */
package eldetia.game.Market;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import demo.JSBridge;
import layaair.game.browser.ConchJNI;

/**
 * The module's face to the game. The game's JavaScript calls the static Show methods from the
 * engine's thread; each runs on the UI thread. Result codes go back to the game's JavaScript.
 */
public class MarketTest
{
    static AdMobInterstitial mInterstitial;
    static AdMobVideo mAdMobVideo;
    static FBVideo mFBVideo;
    static UnityVideo mUnityVideo;

    public static void Init(Activity activity)
    {
        // Both ids stay empty strings if the package lookup throws, so the wrappers below are
        // still built.
        String appId = "", adId = "";
        try {
            ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // Bundle.getString gives null for a missing key, and AdMobVideo receives it as is.
            appId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            adId = bundle.getString("com.google.android.gms.ads.VIDEO_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Every wrapper gets the activity, but only AdMobVideo takes the ids read above.
        mInterstitial = new AdMobInterstitial(activity);
        mAdMobVideo = new AdMobVideo(activity, appId, adId);
        mFBVideo = new FBVideo(activity);
        mUnityVideo = new UnityVideo(activity);
    }

    public static void ShowInterstitial()
    {
        JSBridge.mMainActivity.runOnUiThread(() -> mInterstitial.Show());
    }

    public static void ShowAdMobVideo()
    {
        JSBridge.mMainActivity.runOnUiThread(() -> mAdMobVideo.Show());
    }

    public static void ShowFBVideo()
    {
        JSBridge.mMainActivity.runOnUiThread(() -> mFBVideo.Show());
    }

    public static void ShowUnityVideo()
    {
        JSBridge.mMainActivity.runOnUiThread(() -> mUnityVideo.Show());
    }

    public static void AdVideoCallBack(int code)
    {
        // A code of 2 becomes the script AdVideoCallBack(2); in the tests, 0 follows a rewarded
        // play, 1 a close without reward and 2 a refused or failed show.
        ConchJNI.RunJS("AdVideoCallBack(" + code + ")");
    }

    public static void AdInterstitialCallBack(int code)
    {
        ConchJNI.RunJS("AdInterstitialCallBack(" + code + ")");
    }
}
