/*
 * Loads and shows a Facebook Audience Network rewarded video whose placement ID comes from the
 * manifest meta-data. ReloadAd guards with m_Loading and, after a delay, runs doReload on the main
 * activity's UI thread. doReload destroys any previous ad, then creates a new one with a
 * server-side reward listener and starts loading it. The listener clears m_Loading on load or
 * error and retries failed loads. After a close or a reward-server result it reloads, and the
 * server result is reported to MarketTest (0 success, 1 failure). Show relies on isCanShow, which
 * also requests a reload when the ad has been invalidated.
 */
package eldetia.game.Market;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

import demo.JSBridge;

import java.util.Timer;
import java.util.TimerTask;

public class FBVideo
{
    private static final String TAG = "FBVideo";
    String m_FBPlacementID;

    /**
     * Set when ReloadAd schedules a load and cleared only by the listener's onAdLoaded or onError,
     * which blocks duplicate reloads in between.
     */
    boolean m_Loading = false;
    Context m_Context;
    RewardedVideoAd m_Ad = null;

    public FBVideo(Context context)
    {
        m_Context = context;
        Logger.d(TAG,"##FBVideo init!");

        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // The placement ID stays null if the package lookup throws.
            m_FBPlacementID =  bundle.getString("FBPlacementID");

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG,"##FBVideo error!");
            e.printStackTrace();
        }
        ReloadAd(1);
    }

    void ReloadAd(int delay)
    {
        if (m_Loading) return;
        m_Loading = true;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                class reloadRunnable  implements Runnable{
                    @Override
                    public void run()
                    {
                        doReload();
                    }
                }
                JSBridge.mMainActivity.runOnUiThread(new reloadRunnable());
                timer.cancel(); // 取消定时器
            }
        }, delay);
    }

    void doReload()
    {
        Logger.d(TAG, "##Rewarded video ReloadAd!…………" + m_FBPlacementID);

        // The previous ad is destroyed before it is replaced, because each load creates a new
        // RewardedVideoAd with its own listener.
        if (m_Ad != null) {
            m_Ad.destroy();
            m_Ad = null;
        }
        // Create an instance of the RewardedVideoAd.
        m_Ad = new RewardedVideoAd(m_Context, m_FBPlacementID);
        // Set the ad listener.
        m_Ad.setAdListener(new S2SRewardedVideoAdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Rewarded video ad failed to load
                Logger.e(TAG,"Rewarded video ad failed to load: " + adError.getErrorMessage());
                m_Loading = false;
                int time = 60000;
                // Error code 1000 retries after 10000 ms; any other error waits 60000 ms.
                if (adError.getErrorCode() == 1000)
                {
                    time = 1000 * 10;
                }
                ReloadAd(time);
            }
            @Override
            public void onAdLoaded(Ad ad)
            {
                Logger.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                m_Loading = false;
            }
            @Override
            public void onAdClicked(Ad ad)
            {
                Logger.d(TAG, "Rewarded video ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad)
            {
                Logger.d(TAG, "Rewarded video ad impression logged!");
            }
            @Override
            public void onRewardedVideoCompleted()
            {
                Logger.d(TAG, "Rewarded video completed!");
            }
            @Override
            public void onRewardedVideoClosed()
            {
                Logger.d(TAG, "Rewarded video ad closed!");
                // The close, reward-success and reward-failed callbacks each call ReloadAd(1).
                // Whichever comes first schedules the load, and the others return at the m_Loading
                // guard.
                ReloadAd(1);
            }
            @Override
            public void onRewardServerSuccess()
            {
                // 成功调用回调
                Logger.d(TAG, "onRewardServerSuccess!！！！！！！！！！！！！！！！");
                // Reports 0 only once the reward server confirms; closing the video alone reports
                // nothing to MarketTest.
                MarketTest.AdVideoCallBack(0);
                ReloadAd(1);
            }
            @Override
            public void onRewardServerFailed()
            {
                Logger.d(TAG, "onRewardServerFailed!！！！！！！！！！！！！！！！");
                MarketTest.AdVideoCallBack(1);
                ReloadAd(1);
            }
        });
        m_Ad.loadAd();
    }

    public boolean isCanShow()
    {
        if (m_Ad == null || !m_Ad.isAdLoaded())
        {
            Logger.d(TAG, "isCanShow ret false#1");
            return false;
        }
        // A loaded but invalidated ad cannot be shown, so it is reported as unavailable and a
        // fresh load is requested after 1 ms.
        if(m_Ad.isAdInvalidated())
        {
            Logger.d(TAG, "isAdInvalidated!！！！！！！！！！！！！！！！");
            ReloadAd(1);
            return false;
        }
        return true;
    }

    public void Show()
    {
        Logger.d(TAG, "Show");
        if (!isCanShow())
        {
            // Code 2 tells MarketTest no ad was ready; no reload starts here unless isCanShow
            // found an invalidated ad.
            MarketTest.AdVideoCallBack(2);
            return;
        }
        m_Ad.show();
    }
}
