/*
 * Shows a sticker pack's details and downloads its stickers so the pack can be handed to WhatsApp.
 * onCreate reads the pack from the intent, fixes the shared storage directory, fills a four-column
 * grid and previews stickers by streaming them from the remote base path. addToWhatsAppTask runs
 * in lifecycleScope: it calls downloadAllStickers, which stores each missing sticker file on the
 * IO dispatcher and starts the tray-icon download after the second sticker. It then sends the
 * enable-sticker-pack intent and expects a result with request code 200.
 */
package com.example.myapplication.urdusticker.stickers.stikerset

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.backends.pipeline.Fresco
import com.urdu.gif.wastickersapp.stickers.R

import app.ui.actions.ActivityClickListener

import databinding.ActivityStickerDetailsBinding

import shared.Globals

import brivilix.SaveTrayImageCoroutine
import brivilix.StickerPack
import brivilix.StickerCollection
import brivilix.TagReader
import brivilix.UiRunnable

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BriviLixActivity : AppCompatActivity() {
    /**
     * Comes from the "stickerpack" extra in onCreate; later methods dereference it with !!, so
     * they need onCreate to have set it.
     */
    @JvmField var stickerPack: StickerCollection? = null
    var recyclerView: RecyclerView? = null
    var stickers: List<StickerPack>? = null
    var addToWhatsAppButton: Button? = null
    @JvmField var pending = false
    @JvmField var curGifpPos = 0
    var selectAnimation: Animation? = null
    lateinit var binding: ActivityStickerDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityStickerDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)

            selectAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.sticker_select)
            binding.selectHint.startAnimation(selectAnimation)

            // Runs on the UI thread 700 ms after setup, through the view's handler.
            binding.contentLayout.postDelayed(androidx.activity.DetailsStartRunnable(this, 4), 700)
            stickerPack = intent.getParcelableExtra("stickerpack")
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            addToWhatsAppButton = findViewById(R.id.add_to_whatsapp)
            recyclerView = findViewById(R.id.recyclerView)
            stickers = stickerPack!!.stickers
            val downloadedStickerPairs: MutableList<Pair<String, Bitmap?>> = ArrayList()


            // For an identifier "pack1" this gives "<filesDir>/stickers_asset/pack1/". The
            // download methods build their files inside this directory, so it must be set before
            // addToWhatsAppTask runs.
            stickerDirectory = this.filesDir.toString() + "/stickers_asset/" + stickerPack!!.identifier + "/"
            val layoutInflater = this.layoutInflater
            val imageSize = this.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
            val imagePadding = this.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
            val imageAdapter = StickerImageAdapter(layoutInflater, imageSize, imagePadding, stickerPack!!)
            imageAdapter.listener = object : StickerImageAdapter.OnImageClickListener {
                override fun onImageClick(pack: StickerPack) {
                    try {

                        // The preview URL joins the pack identifier with the clicked sticker's
                        // identifier, the same path the download methods use.
                        loadImage("https://stickers.example/urdu_stickers/" + stickerPack!!.identifier + "/" + pack.identifier)
                        binding.previewImage.startAnimation(selectAnimation)
                        // The first click applies the stored hint visibility, then stores GONE, so
                        // later clicks hide the hint.
                        binding.selectHint.visibility = Globals.hintVisibility
                        Globals.hintVisibility = View.GONE
                    } catch (ex: Exception) {
                    }
                }
            }
            // Four columns per row.
            val myLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 4)
            recyclerView?.setLayoutManager(myLayoutManager)

            recyclerView?.setAdapter(imageAdapter)

            addToWhatsAppButton?.setOnClickListener(ActivityClickListener(this, 1))
            // Previews the first sticker at start; an empty sticker list throws here and the outer
            // catch ends setup silently.
            loadImage("https://stickers.example/urdu_stickers/" + stickerPack!!.identifier + "/" + stickerPack!!.stickers[0].identifier)
            binding.actionButton.setOnClickListener(ActivityClickListener(this, 1))

            binding.selectHint.postDelayed(TagReader(), 500)

        } catch (ex: Exception) {
        }
    }

    fun loadImage(imagePath: String) {
        try {
            // Fresco streams the URI itself, and auto-play lets animated stickers move in the
            // preview.
            val draweecontrol = Fresco.newDraweeControllerBuilder().setUri(imagePath).setAutoPlayAnimations(true).build()

            binding.previewImage.setController(draweecontrol)
        } catch (e: Exception) {
        }
    }

    // Downloads the pack's stickers, then hands the pack to WhatsApp
    fun addToWhatsAppTask() = lifecycleScope.launch {
        try {
            binding.progressLayout.visibility = View.VISIBLE
            // Suspends until every sticker has been handled; an exception here skips the WhatsApp
            // hand-off.
            downloadAllStickers(this@BriviLixActivity, stickerPack!!.stickers)
        } catch (ae: Exception) {
            return@launch
        }
        try {
            // Runs after the download finishes, on the main thread, because lifecycleScope
            // dispatches there.
            binding.progressLayout.visibility = View.GONE
            addStickerPackToWhatsApp()

        } catch (e: Exception) {
        }


    }


    suspend fun downloadAllStickers(context: BriviLixActivity, stickerList: List<StickerPack>) {
        // Shared with the UI runnable, which reads the current count
        val num = Ref.IntRef()
        // Starts at 1 and is raised before each sticker, so it reads 2 during the first sticker
        // and 3 during the second.
        num.element = 1
        for (sticker in stickerList) {
            num.element++
            val imageUrl = sticker.identifier
            val mediaStorageDir = File("" + stickerDirectory)
            mediaStorageDir.mkdirs()
            val file = File(mediaStorageDir, imageUrl)
            // Existing files are skipped, so a repeated run only fetches the missing stickers.
            if (!file.exists()) {
                // Packs whose identifier contains "gif" keep the downloaded bytes as they are, so
                // the animation survives. Other packs are decoded and re-encoded as WEBP.
                if (stickerPack?.identifier!!.contains("gif")) {
                    downloadImagegif(context, sticker)
                } else {
                    val bitmap = downloadImage(context, sticker)
                    if (bitmap != null) {
                        val mediaStorageDir = File(stickerDirectory!!)
                        mediaStorageDir.mkdirs()
                        val file = File(mediaStorageDir, imageUrl)
                        if (file.exists()) {
                            // Clears a stale file before writing the new encoding.
                            file.delete()
                        }
                        try {
                            FileOutputStream(file).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out)
                                out.flush()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            // True only while handling the second sticker, so the tray download starts once; a
            // pack with a single sticker never reaches it.
            if (num.element == 3) {
                processInBackground()

            }

            // Posted once per sticker, after that sticker's file step, with the shared counter.
            runOnUiThread(UiRunnable(0, this, stickerList, num))

        }
    }

    suspend fun downloadImage(context: Context, sticker: StickerPack): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Glide's submit().get() blocks until the image arrives, so the request runs on the IO
            // dispatcher.
            bitmap = withContext(Dispatchers.IO) {
                val String_url = "https://stickers.example/urdu_stickers/" + stickerPack!!.identifier +
                        "/" + sticker.identifier
                val futureTarget = Glide.with(context)
                        .asBitmap().load(String_url.trim())
                        .submit()    // Downloading is done with the help of futureTarget
                var bitmap: Bitmap? = futureTarget.get()
                if (bitmap == null) {
                    // Falls back to opening the URL directly and decoding the stream when Glide
                    // returns null.
                    val inputStream = URL(String_url.trim()).openStream()
                    bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                }
                bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null if both fetches failed or threw; the caller then writes no file.
        return bitmap
    }

    suspend fun downloadImagegif(context: Context, sticker: StickerPack) {
        try {
            withContext(Dispatchers.IO) {
                val String_url = "https://stickers.example/urdu_stickers/" + stickerPack!!.identifier +
                        "/" + sticker.identifier
                // asFile returns Glide's downloaded file rather than a decoded bitmap, and its
                // bytes are copied unchanged.
                val futureTarget = Glide.with(context)
                        .asFile()
                        .load(String_url.trim())
                        .apply(RequestOptions()
                                .encodeFormat(Bitmap.CompressFormat.WEBP)
                                .disallowHardwareConfig()
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                        .submit()

                val downloaded = futureTarget.get()
                if (downloaded != null) {
                    try {

                        val mediaStorageDir = File(stickerDirectory!!)
                        mediaStorageDir.mkdirs()

                        val file = File(mediaStorageDir, sticker.identifier)

                        // FileOutputStream truncates any existing file, so no delete is needed on
                        // this path.
                        FileOutputStream(file).use { fout ->
                            fout.write(downloaded.readBytes())
                            fout.flush()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }



                return@withContext
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    suspend fun processInBackground() {
        try {
            // Moves to Default, but downloadImageTray switches to IO again before running.
            withContext(Dispatchers.Default) {


                downloadImageTray()
                return@withContext

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // The tray icon's download: SaveTrayImageCoroutine is this function's body.
    suspend fun downloadImageTray(): Any? = withContext(Dispatchers.IO) {
        // Runs the tray coroutine's body directly in the current coroutine and returns its result.
        SaveTrayImageCoroutine(this@BriviLixActivity, null).invokeSuspend(Unit)
    }

    companion object {
        /**
         * Lives in the companion object, so all instances share it, and the latest onCreate sets
         * it.
         */
        @JvmField var stickerDirectory: String? = null
    }

    fun clickanimation(view: View) {
        val animationSet = AnimationSet(true)

        // Scales from 1 to 1.2 around the view's centre.
        val scaleAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000
        // Two repeats in reverse mode give three 1000 ms passes, so the effect ends at its
        // starting scale after about 3 s.
        scaleAnimation.repeatCount = 2
        scaleAnimation.repeatMode = Animation.REVERSE

        val alphaAnimation = AlphaAnimation(1f, 0.5f)
        alphaAnimation.duration = 1000
        alphaAnimation.repeatCount = 2
        alphaAnimation.repeatMode = Animation.REVERSE

        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)

        animationSet.interpolator = AccelerateDecelerateInterpolator()

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The hint disappears only after all repeats have finished.
                binding.selectHint.visibility = View.GONE
            }
        })

        view.startAnimation(animationSet)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code that addStickerPackToWhatsApp passes to startActivityForResult.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                val validationError = data.getStringExtra("validation_error")

            }
        }
    }

    override fun onBackPressed() {
        // Animated packs hide the grid before the default back handling finishes the activity.
        if (stickerPack!!.animatedStickerPack) {
            recyclerView!!.visibility = View.GONE
        }
        super.onBackPressed()
    }

    fun addStickerPackToWhatsApp() {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        intent.putExtra("sticker_pack_id", stickerPack!!.identifier)
        // WhatsApp queries this content-provider authority for the pack's data, matched by the id
        // passed above.
        intent.putExtra("sticker_pack_authority", "com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider")
        intent.putExtra("sticker_pack_name", stickerPack!!.name)
        try {
            startActivityForResult(intent, 200)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the action, so the user sees a toast instead of
            // a crash.
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show()
        }
    }

}
