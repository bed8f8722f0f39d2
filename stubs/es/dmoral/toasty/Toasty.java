/*
 * Stand-in for Toasty (es.dmoral.toasty), which no reachable registry serves: a toast that tells
 * of a success.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? "✔ " + message : message, duration);
    }
}
