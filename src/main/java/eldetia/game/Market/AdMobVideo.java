/*
 * Wraps AdMob's rewarded video, with this class acting as its own listener. The constructor
 * registers the listener and loads at once. Each load also sends an AppsFlyer "AdMobReload" event
 * carrying the reason code. vadState becomes Showing when an ad opens and returns to None on
 * reward, on close, or before a timed retry; it decides whether a close counts as a failure.
 * MarketTest receives 0 for a reward, 1 for a close without one, and 2 when Show is refused.
 * Failed loads retry on a java.util.Timer, posted back to the UI thread.
 */
package eldetia.game.Market;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import demo.JSBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class AdMobVideo implements RewardedVideoAdListener
{
    private Context context;
    final private String TAG = "VideoAD";
    final String appId,adId;
    private RewardedVideoAd mRewardedVideoAd;

    enum VadState
    {
        None, Showing
    }
    private VadState vadState = VadState.None;
    AdMobVideo(Context context, String appId, String adId)
    {
        this.context = context;
        this.appId = appId;
        this.adId = adId;
        // The rewarded video object comes from MobileAds for this context, and this object is
        // registered as its listener, so the callbacks below arrive here.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(-1);
    }

    public void Show()
    {
        Log.d(TAG, "Show id:" + Thread.currentThread().getId());
        // Show is refused with code 2 while an ad is on screen or when none is loaded; otherwise
        // an AppsFlyer "AdMobShow" event is sent before the ad is shown.
        if(vadState==VadState.Showing || !mRewardedVideoAd.isLoaded())
        {
            MarketTest.AdVideoCallBack(2);
        }
        else
        {
            Map<String, Object> eventValue = new HashMap<>();
            AppsFlyerLib.getInstance().trackEvent(context, "AdMobShow", eventValue);
            mRewardedVideoAd.show();
        }
    }

    private void loadRewardedVideoAd(int errId)
    {
        Log.d(TAG, "================AdMob loadRewardedVideoAd");

        Map<String, Object> eventValue = new HashMap<>();
        // errCode records why the load happened: -1 from the constructor, 99 after a close, or the
        // SDK error code on a timed retry.
        eventValue.put("errCode", errId);
        AppsFlyerLib.getInstance().trackEvent(context, "AdMobReload", eventValue);
        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(adId, adRequest);

    }

    @Override
    public void onRewarded(RewardItem reward)
    {
        Log.d(TAG, "onRewarded id:" + Thread.currentThread().getId());
        // Clearing Showing here means a later close of the same ad does not also report failure;
        // for example, open, reward, close yields only callback 0.
        vadState = VadState.None;
        MarketTest.AdVideoCallBack(0);
    }

    @Override
    public void onRewardedVideoStarted()
    {
        Log.d(TAG, "onRewardedVideoStarted id:" + Thread.currentThread().getId());
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        // can relaod then!
        Log.d(TAG, "onRewardedVideoCompleted id:" + Thread.currentThread().getId());
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        vadState = VadState.Showing;
        Log.d(TAG, "onRewardedVideoAdOpened id:" + Thread.currentThread().getId());
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        // can show then
        Log.d(TAG, "onRewardedVideoAdLoaded id:" + Thread.currentThread().getId());
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        Log.d(TAG, "onRewardedVideoAdLeftApplication id:" + Thread.currentThread().getId());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errid)
    {
        Log.d(TAG, "onRewardedVideoAdFailedToLoad errid:" + errid);
        int time = 60000;
        // Network errors retry after 10000 ms; any other error waits 60000 ms.
        if (errid == AdRequest.ERROR_CODE_NETWORK_ERROR)
        {
            time = 1000 * 10;
        }

        class reloadRunnable  implements Runnable{
            private int errorCode;
            public reloadRunnable(int errorCode)
            {
                this.errorCode = errorCode;
            }
            @Override
            public void run()
            {
                // The state is reset before reloading, so a stale Showing value cannot keep Show
                // refusing once a new ad loads.
                vadState = VadState.None;
                loadRewardedVideoAd(errorCode);
            }
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                JSBridge.mMainActivity.runOnUiThread(new reloadRunnable(errid));
                timer.cancel(); // 取消定时器
            }
        }, time);
    }

    @Override
    public void onRewardedVideoAdClosed()
    {

        Log.d(TAG, "onRewardedVideoAdClosed id:" + Thread.currentThread().getId());
        // A new load starts on every close, before the state check, so the next ad is requested
        // whether or not a reward was given.
        loadRewardedVideoAd(99);
        // 如果是异常close的，按失败处理
        if(vadState==VadState.Showing) {
            vadState = VadState.None;
            MarketTest.AdVideoCallBack(1);
        }
    }
};
