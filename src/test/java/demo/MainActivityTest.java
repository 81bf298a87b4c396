package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import eldetia.game.Market.MarketTest;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android starts MainActivity, the first loads run, and the game shows each ad once.
 * The log goes to the console, so a run shows each result code reaching the game's JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void startShowsEachAdAndEachResultReachesTheGame() throws InterruptedException
    {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity, JSBridge.mMainActivity);
        // The first loads are posted to the UI thread by Timers.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        MarketTest.ShowInterstitial();
        MarketTest.ShowAdMobVideo();
        MarketTest.ShowFBVideo();
        MarketTest.ShowUnityVideo();

        assertEquals(Arrays.asList("RunJS AdInterstitialCallBack(1)", "RunJS AdVideoCallBack(0)",
                "RunJS AdVideoCallBack(0)", "RunJS AdVideoCallBack(0)"),
                ShadowLog.getLogsForTag("ConchJNI").stream().map(log -> log.msg).collect(Collectors.toList()));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(log -> log.msg.equals("UnityAdFinished {code=1}")));
        Log.d("MainActivityTest", "Each result code reached ConchJNI.RunJS");
    }
}
