package eldetia.game.Market;

import android.util.Log;

/**
 * Passes messages to android.util.Log only while Debug.ENABLE is true.
 */
public class Logger
{
    public static void d(String tag, String msg)
    {
        if (Debug.ENABLE)
        {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg)
    {
        if (Debug.ENABLE)
        {
            Log.e(tag, msg);
        }
    }
}
