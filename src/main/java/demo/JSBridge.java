package demo;

import android.app.Activity;

/**
 * Holds the game's activity. The ad classes post their loads to its UI thread.
 */
public class JSBridge
{
    public static Activity mMainActivity;
}
