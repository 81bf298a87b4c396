/*
 * Each test starts MainActivity under Robolectric, which runs MarketTest.Init, then drives the
 * static MarketTest fields and Show methods and compares the scripts the ConchJNI stub logs, in
 * order. First loads and reloads come from Timer threads that post to the main looper, so
 * runPostedLoads must run between a start or close and any show that expects a loaded ad.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import demo.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The rules the ads rest on, each run through MainActivity and MarketTest as the game uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest
{
    /**
     * Each constant is the exact log text ConchJNI.RunJS writes for one result code.
     */
    static final String INTERSTITIAL_2 = "RunJS AdInterstitialCallBack(2)";
    static final String INTERSTITIAL_1 = "RunJS AdInterstitialCallBack(1)";
    static final String VIDEO_2 = "RunJS AdVideoCallBack(2)";
    static final String VIDEO_1 = "RunJS AdVideoCallBack(1)";
    static final String VIDEO_0 = "RunJS AdVideoCallBack(0)";

    @Test
    public void interstitialReports2UntilTheReloadAfterACloseHasRun() throws InterruptedException
    {
        // Threads alive before the start are recorded, so the check below looks only at Timer
        // threads this test started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(MainActivity.class).setup();
        runPostedLoads();
        MarketTest.ShowInterstitial();
        // The first show uses the loaded ad and reports 1; this one comes before the reload has
        // run, so it reports 2.
        MarketTest.ShowInterstitial();
        // Lets the reload that followed the close post and run, so the third show again reports 1.
        runPostedLoads();
        MarketTest.ShowInterstitial();

        assertEquals(Arrays.asList(INTERSTITIAL_1, INTERSTITIAL_2, INTERSTITIAL_1), scripts());
        // The reload Timers end once their loads have run.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (before.contains(thread) || !thread.getName().startsWith("Timer-")) continue;
            // Waits up to one second per new Timer thread; one still alive afterwards fails with
            // its name.
            thread.join(1000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    @Test
    public void missingIdsFailEveryLoadAndEveryShowReports2() throws InterruptedException
    {
        Application app = RuntimeEnvironment.getApplication();
        // Init reads meta-data during onCreate, so it must be changed before setup; these values
        // hit the stubs' failure cases, where an empty id fails the load and a game id that is not
        // all digits makes no Unity placement ready.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("com.google.android.gms.ads.INTERSTITIAL_ID", "");
        metaData.putString("com.google.android.gms.ads.VIDEO_ID", "");
        metaData.putString("FBPlacementID", "");
        metaData.putString("UnityGameID", "not a number");

        Robolectric.buildActivity(MainActivity.class).setup();
        runPostedLoads();
        MarketTest.ShowInterstitial();
        MarketTest.ShowAdMobVideo();
        MarketTest.ShowFBVideo();
        MarketTest.ShowUnityVideo();

        assertEquals(Arrays.asList(INTERSTITIAL_2, VIDEO_2, VIDEO_2, VIDEO_2), scripts());
    }

    @Test
    public void adMobVideoRefusesShowWhileOpenAndReportsACloseWithoutRewardAs1() throws InterruptedException
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The open callback is called directly, so the show after it is refused with 2 and the
        // close, with no reward given, reports 1.
        MarketTest.mAdMobVideo.onRewardedVideoAdOpened();
        MarketTest.ShowAdMobVideo();
        MarketTest.mAdMobVideo.onRewardedVideoAdClosed();
        MarketTest.ShowAdMobVideo();

        assertEquals(Arrays.asList(VIDEO_2, VIDEO_1, VIDEO_0), scripts());
        // The AppsFlyer stub logs each event as its name and value map, so this matches an
        // AdMobReload event carrying errCode 99.
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(log -> log.msg.equals("AdMobReload {errCode=99}")));
    }

    @Test
    public void facebookAdOlderThanAnHourIsRefusedAndReloaded() throws InterruptedException
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        runPostedLoads();
        // Advancing the main looper an hour also advances SystemClock.elapsedRealtime, which makes
        // the Facebook stub report the ad invalidated, so the next show reports 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        MarketTest.ShowFBVideo();
        // Runs the reload the test expects the refused show to have scheduled, so the second show
        // reports 0.
        runPostedLoads();
        MarketTest.ShowFBVideo();

        assertEquals(Arrays.asList(VIDEO_2, VIDEO_0), scripts());
    }

    /** The ads' Timers post their loads to the UI thread; this lets them post, then runs them. */
    static void runPostedLoads() throws InterruptedException
    {
        // Half a second is the time allowed for the Timers to post; a longer Timer delay would
        // leave nothing queued for idle() to run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scripts()
    {
        // Returns every RunJS script in the order it was logged.
        return ShadowLog.getLogsForTag("ConchJNI").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
