// Stand-in for es.dmoral.toasty.Toasty (the Toasty library), which no registry serves.
// Only what the app calls: normal(...) with a text or a string resource, handing on to Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast normal(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
