/*
 * Shows Unity Monetization rewarded-video ads for an Android activity. The constructor reads the
 * game id and test-mode flag from the app's manifest metadata, then initializes the SDK with this
 * object as its listener. Show checks whether the rewarded placement is ready: if so it displays
 * the ad, otherwise it passes code 2 to MarketTest.AdVideoCallBack. onAdFinished passes 0 when
 * that placement completes. The SDK status callbacks each record an AppsFlyer event with an empty
 * value map.
 */
package eldetia.game.Market;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityVideo implements IUnityMonetizationListener, IUnityServicesListener, IShowAdListener {
	public UnityVideo(Activity m_Activity){
		this.m_Activity = m_Activity;
		String projectId = "";
		m_rewardedPlacementId = "rewardedVideo";
		// isDebug starts true, so if the package lookup throws, the SDK is initialized in test
		// mode with the empty project id.
		boolean isDebug = true;
		try {
			ApplicationInfo info = m_Activity.getPackageManager().getApplicationInfo(m_Activity.getPackageName(), PackageManager.GET_META_DATA);
			projectId = info.metaData.getString("UnityGameID");
			String debug = info.metaData.getString("UnityTestMode");
			// Only the exact string "true" turns on test mode. A missing key or any other value
			// gives false.
			if("true".equals(debug)){
				isDebug = true;
			}
			else{
				isDebug = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		UnityMonetization.initialize(m_Activity, projectId, this, isDebug);
	}

	public boolean isCanShow() {
		return UnityMonetization.isReady(m_rewardedPlacementId);
	}

	public void Show(){
		if (isCanShow()) {
			PlacementContent placementContent = UnityMonetization.getPlacementContent(m_rewardedPlacementId);

			// Only content of type SHOW_AD is cast and shown. Any other type is ignored and the
			// game gets no callback.
			if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
				ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
				showAdPlacementContent.show(m_Activity, this);
			}
		}
		else{
			Log.e(Tag, "This Placement is not ready!");
			MarketTest.AdVideoCallBack(2);
		}
	}

	// Implementation of IUnityMonetizationListener
	@Override
	public void onPlacementContentReady(String s, PlacementContent placementContent) {
		Map<String, Object> eventValue = new HashMap<String, Object>();
		AppsFlyerLib.getInstance().trackEvent(m_Activity, "UnityPlacementContentReady", eventValue);
		Log.d(Tag, "=============UnityPlacementContentReady");
	}

	@Override
	public void onPlacementContentStateChange(String placementId, PlacementContent placementContent,
										  UnityMonetization.PlacementContentState previousState,
										  UnityMonetization.PlacementContentState newState) {
		Map<String, Object> eventValue = new HashMap<String, Object>();
		AppsFlyerLib.getInstance().trackEvent(m_Activity, "UnityPlacementContentStateChange", eventValue);
		Log.d(Tag, "=============UnityPlacementContentStateChange");
	}

	@Override
	public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
		Map<String, Object> eventValue = new HashMap<String, Object>();
		AppsFlyerLib.getInstance().trackEvent(m_Activity, "UnityServicesError", eventValue);
		Log.d(Tag, "=============UnityServicesError");
	}

	// Implementation of IShowAdListener
	@Override
	public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
		// Skipped or failed finishes record nothing and do not call back to the game.
		if (finishState == UnityAds.FinishState.COMPLETED) {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			// When the rewarded placement completes, AppsFlyer gets code 1 while the game gets 0.
			// Any other placement records code 2 and gets no game callback.
			if(placementId.equals(m_rewardedPlacementId)){
				eventValue.put("code", 1);
				MarketTest.AdVideoCallBack(0);
				Log.d(Tag, "=============UnityAdFinished code 0");
			}
			else{
				eventValue.put("code", 2);
				Log.d(Tag, "=============UnityAdFinished code 2");
			}
			AppsFlyerLib.getInstance().trackEvent(m_Activity, "UnityAdFinished", eventValue);
		}
	}

	@Override
	public void onAdStarted(String s) {

	}

	/**
	 * Set to "rewardedVideo" in the constructor. The readiness check, the content lookup and the
	 * finish check all compare against it.
	 */
	String m_rewardedPlacementId;
	Activity m_Activity;
	static String Tag = "UnityVideo";
}
