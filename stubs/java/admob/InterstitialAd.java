package admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AdMob's full-screen interstitial, which can't be had here: it loads at once and,
 * when shown, logs it.
 */
public class InterstitialAd {

    public static final String TAG = "AdMob";

    public interface Listener {
        void onLoaded(InterstitialAd ad);
    }

    public static void load(Context context, Listener listener) {
        listener.onLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i(TAG, "interstitial shown over " + activity.getLocalClassName());
    }

}
