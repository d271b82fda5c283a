package admob;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AdMob's banner view, which can't be had here: a blank strip the height of a banner.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setMinimumHeight(50);
    }

}
