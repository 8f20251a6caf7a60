/*
 * Handles a view click by acting on the hosting activity according to clickType: it opens an
 * external page, starts the activity's add task, or closes the screen. No state is kept beyond the
 * two constructor values, so each instance performs the same action on every click.
 */
package app.ui.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.example.myapplication.urdusticker.stickers.activity.SplashActivity
import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity
import com.example.myapplication.urdusticker.stickers.stikerset.StickerListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The clickType picks the action, and the Activity passed in must match it: 0 needs
 * SplashActivity, 1 needs BriviLixActivity, and any other value needs StickerListActivity. A
 * mismatch throws ClassCastException at the cast.
 */
class ActivityClickListener(
    private val context: Activity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; the outcome depends only on clickType and context.
     */
    override fun onClick(v: View?) {

        when (clickType) {

            0 -> {
                SplashActivity::class.java.let {
                    val sptActivity = context as SplashActivity
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the view intent; the catch logs it so the click does nothing instead of
                    // crashing.
                    try {
                        sptActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://privacy.app-maker.example/?page_id=3")
                            )
                        )
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            1 -> {
                BriviLixActivity::class.java.let {
                    val sptActivity = context as BriviLixActivity

                    // A new scope on the main dispatcher runs the task on the UI thread; the scope
                    // is not tied to the activity's lifecycle, so destroying the activity does not
                    // cancel it.
                    CoroutineScope(Dispatchers.Main).launch {
                        sptActivity.addToWhatsAppTask()
                    }
                }
            }

            else -> {

                StickerListActivity::class.java.let {
                    val sptActivity = context as StickerListActivity
                    // Finishing returns the user to whatever activity sits below this one in the
                    // back stack.
                    sptActivity.finish()
                }
            }

        }
    }
}
