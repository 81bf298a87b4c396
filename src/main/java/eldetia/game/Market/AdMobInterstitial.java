/*
 * Loads and shows an AdMob interstitial whose ad unit ID comes from the app manifest's meta-data.
 * The constructor attaches a listener and schedules the first load. Every load goes through
 * reLoad, which uses m_Loading to keep at most one load pending and runs loadAd on the main
 * activity's UI thread after a delay. Failed loads are retried, and closing an ad reports 1 to
 * MarketTest and starts the next load. Show displays a loaded ad or reports 2.
 */
package eldetia.game.Market;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import demo.JSBridge;

import java.util.Timer;
import java.util.TimerTask;

public class AdMobInterstitial
{
    static String Tag = "AdMobInterstitial";

    private InterstitialAd mInterstitialAd;
    /**
     * Set when reLoad schedules a load and cleared when the listener reports loaded or failed;
     * while it is set, further reLoad calls return without scheduling anything.
     */
    boolean m_Loading = false;

    public AdMobInterstitial(Context context)
    {
        String InterstitialId = "";
        try {
            // The ID is read from the application meta-data key; if the package lookup throws, the
            // ID stays the empty string.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            InterstitialId =  bundle.getString("com.google.android.gms.ads.INTERSTITIAL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(InterstitialId);

        // set the ad listener.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                m_Loading = false;
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                m_Loading = false;
                // AdRequest.ERROR_CODE_INTERNAL_ERROR = 0;
                // AdRequest.ERROR_CODE_INVALID_REQUEST = 1;
                // AdRequest.ERROR_CODE_NETWORK_ERROR = 2;
                // AdRequest.ERROR_CODE_NO_FILL = 3;
                int time = 60000;
                // Retry delay in milliseconds: a network error waits 10000 ms, and every other
                // code, including no-fill, waits 60000 ms.
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
                {
                    time = 1000 * 10;
                }
                reLoad( time,errorCode);
            }
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdLeftApplication() {}
            @Override
            public void onAdClosed()
            {
                // A dismissed ad reports 1, then the next interstitial is requested after 1 ms
                // with 98 as the code.
                MarketTest.AdInterstitialCallBack(1);
                reLoad(1,98);
            }
            @Override
            public void onAdClicked()
            {}
        });
        reLoad(1,99);
    }
    public void Show()
    {
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else
        {
            MarketTest.AdInterstitialCallBack(2);
            Log.d(Tag, "The interstitial wasn't loaded yet.");
        }
    }

    void reLoad(int delay,int errorCode)
    {
        if (m_Loading) return;
        m_Loading = true;
        Timer timer = new Timer();
        class reloadRunnable  implements Runnable{
            private int errorCode;
            public reloadRunnable(int errorCode)
            {
                this.errorCode = errorCode;
            }

            @Override
            public void run()
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        timer.schedule(new TimerTask() {
            public void run() {
                // Timer runs its task on a background thread, so the load is handed to the UI
                // thread. Each call creates a fresh Timer, and cancelling it after this one task
                // lets its thread end.
                JSBridge.mMainActivity.runOnUiThread(new reloadRunnable(errorCode));
                timer.cancel(); // 取消定时器
            }
        }, delay);
    }
};
