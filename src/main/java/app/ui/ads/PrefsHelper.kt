/*
 * Opens the private app_prefs file through the application context, so the helper holds no
 * activity; instance starts null.
 */
package app.ui.ads

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, such as the time of the last accidental ad click. */
class PrefsHelper(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    companion object {
        var instance: PrefsHelper? = null
    }
}
