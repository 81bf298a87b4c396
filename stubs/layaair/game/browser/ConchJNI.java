// Stand-in for the LayaNative engine's call into the game's JavaScript: there is no engine here,
// so the script is only logged.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI
{
    public static void RunJS(String script)
    {
        Log.d("ConchJNI", "RunJS " + script);
    }
}
