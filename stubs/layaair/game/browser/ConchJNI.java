package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge, which is not part of this project. The engine would
 * run the script in the game; here it is logged under the tag ConchJNI, which is how runs and
 * tests see what the game was told.
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.d("ConchJNI", script);
    }
}
