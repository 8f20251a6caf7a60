/*
 * Robolectric tests, with native graphics, of the sticker screens, the content provider WhatsApp
 * queries, and the pack parser. Packs come from LoadedStickerPacks.packs. Host.open starts a
 * screen, Host.run lets time pass, and Host.nextStarted gives the next intent the app started, or
 * null. Sticker and preview URLs are the served base plus pack id and file name. Tests that fetch
 * files start a StubServer and stop it in a finally block. Provider calls go through the content
 * resolver with URIs under the content root.
 */
package com.example.myapplication.urdusticker.stickers

import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.JsonReader
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import brivilix.StickerCollection
import brivilix.StickerPackParser
import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity
import com.example.myapplication.urdusticker.stickers.stikerset.StickerContentProvider
import com.example.myapplication.urdusticker.stickers.stikerset.StickerListActivity
import com.example.myapplication.urdusticker.stickers.stikerset.StickerPackAdapter
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.common.references.ResourceReleaser
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.urdu.gif.wastickersapp.stickers.R
import java.io.File
import java.io.IOException
import java.io.StringReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import server.StubServer
import start.Host

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Root of every provider URI; a path such as metadata/urdu_gif is appended to it.
     */
    private val content = "content://${Host.AUTHORITY}/"
    private val served = "https://stickers.example/urdu_stickers/"

    @Before
    fun startProcess() {
        Host.startProcess()
    }

    /**
     * Throws NoSuchElementException when no loaded pack has the id.
     */
    private fun pack(id: String) = androidx.databinding.LoadedStickerPacks.packs.first { it.identifier == id }

    /**
     * Hands the pack over under the stickerpack extra, the same key the list puts on its intent.
     */
    private fun openDetails(id: String): BriviLixActivity =
        Host.open(Intent(app, BriviLixActivity::class.java).putExtra("stickerpack", pack(id)))

    /**
     * Reads the URI the preview's Fresco controller loads; getMainUri is called through reflection
     * after being made accessible.
     */
    private fun previewUri(details: BriviLixActivity): String {
        val mainUri = PipelineDraweeController::class.java.getDeclaredMethod("getMainUri")
        mainUri.isAccessible = true
        return mainUri.invoke(details.binding.previewImage.controller).toString()
    }

    @Test
    fun listShowsEveryPackAndOpensTheTappedOne() {
        val list: StickerListActivity = Host.open(Intent(app, StickerListActivity::class.java))
        // Gives the list time to bind its rows; an unbound position would make the cast below fail
        // on null.
        Host.run(1000)
        val rows = (0..1).map { list.recyclerView!!.findViewHolderForAdapterPosition(it) as StickerPackAdapter.StickerPackViewHolder }
        assertEquals(listOf("Urdu Classic", "Urdu GIF"), rows.map { it.nameView.text.toString() })
        // The static pack previews through Glide, the animated one through Fresco.
        assertEquals(View.VISIBLE, rows[0].stickersHolder.visibility)
        assertEquals(View.GONE, rows[0].gifHolder.visibility)
        for (image in listOf(rows[0].stickerOne, rows[0].stickerTwo, rows[0].stickerThree)) {
            // Glide keeps its request under this tag, so a set tag means a Glide load targets the
            // image.
            assertNotNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        }
        assertEquals(View.VISIBLE, rows[1].gifHolder.visibility)
        for (gif in listOf(rows[1].gifOne, rows[1].gifTwo, rows[1].gifThree)) assertNotNull(gif.controller)

        rows[1].cardView.performClick()
        val intent = Host.nextStarted()
        assertEquals(BriviLixActivity::class.java.name, intent.component!!.className)
        assertEquals("urdu_gif", intent.getParcelableExtra<StickerCollection>("stickerpack")!!.identifier)
    }

    @Test
    fun backShowsRateUsAndEmptiesTheImageCaches() {
        val list: StickerListActivity = Host.open(Intent(app, StickerListActivity::class.java))
        val fresco = ImagePipelineFactory.getInstance()
        val key = SimpleCacheKey("cached")
        val image = CloseableStaticBitmap.of(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), ResourceReleaser<Bitmap> {}, ImmutableQualityInfo.FULL_QUALITY, 0)
        // Seeds the memory cache and closes the reference it returns, so only the cache keeps the
        // entry.
        fresco.bitmapMemoryCache.cache(key, CloseableReference.of(image))!!.close()
        val disks = listOf(fresco.mainFileCache, fresco.smallImageFileCache)
        // Both disk caches get a one-byte entry under the same key.
        disks.forEach { disk -> disk.insert(key) { it.write(1) } }
        assertTrue(fresco.bitmapMemoryCache.contains(key) && disks.all { it.hasKey(key) })
        // One back press both empties all three caches and opens the rate-us dialog.
        list.onBackPressed()
        assertFalse(fresco.bitmapMemoryCache.contains(key))
        assertFalse(disks.any { it.hasKey(key) })

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.rateusbtn).performClick()
        val store = Host.nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.urdu.gif.wastickersapp.stickers", store.dataString)
        dialog.findViewById<Button>(R.id.closeRateus).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun detailsShowTheGridThePreviewAndTheCycle() {
        // A tap on a fresh screen's preview pulses it; the select hint goes once the pulse ends.
        val tapped = openDetails("urdu_gif")
        tapped.binding.previewImage.performClick()
        val pulse = tapped.binding.previewImage.animation as AnimationSet
        assertEquals(listOf(ScaleAnimation::class.java, AlphaAnimation::class.java), pulse.animations.map { it.javaClass })
        assertEquals(View.VISIBLE, tapped.binding.selectHint.visibility)
        Host.run(3200)
        assertEquals(View.GONE, tapped.binding.selectHint.visibility)
        tapped.pending = false

        val details = openDetails("urdu_classic")
        Host.run(100)
        val grid = details.recyclerView!!
        // There is one grid cell per sticker in the pack, three for urdu_classic.
        assertEquals(3, grid.childCount)
        // The preview starts on the first sticker of the pack.
        assertEquals(served + "urdu_classic/01.webp", previewUri(details))
        // Tapping a cell moves the preview to that sticker.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(served + "urdu_classic/03.webp", previewUri(details))

        // The loader is still up right after the tap and is gone within Host.run(700).
        assertEquals(View.VISIBLE, details.binding.loaderView.visibility)
        Host.run(700)
        assertEquals(View.GONE, details.binding.loaderView.visibility)
        // One sticker every three seconds: the second one follows the first.
        waitUntil("the cycle's second sticker") { previewUri(details) == served + "urdu_classic/02.webp" }
        details.pending = false
    }

    @Test
    fun backHidesTheGridOfAnAnimatedPackOnly() {
        val animated = openDetails("urdu_gif")
        // For an animated pack, back hides the sticker grid; a static pack keeps it shown.
        animated.onBackPressed()
        assertEquals(View.GONE, animated.recyclerView!!.visibility)
        val static = openDetails("urdu_classic")
        static.onBackPressed()
        assertEquals(View.VISIBLE, static.recyclerView!!.visibility)
    }

    private fun addToWhatsApp(details: BriviLixActivity, button: View): Intent {
        button.performClick()
        var intent: Intent? = null
        // The intent is kept from inside the condition, the only place the started intent is read.
        waitUntil("the pack to be handed to WhatsApp") { Host.nextStarted().also { intent = it } != null }
        // The progress panel is hidden by the time the pack is handed over.
        assertEquals(View.GONE, details.binding.progressLayout.visibility)
        return intent!!
    }

    /**
     * Gives the file's bytes, or null when no descriptor comes back; use closes the stream.
     */
    private fun readThroughProvider(path: String) =
        app.contentResolver.openAssetFileDescriptor(Uri.parse(content + path), "r")?.createInputStream()?.use { it.readBytes() }

    @Test
    fun addToWhatsAppStoresEveryStickerAndTheTrayThenHandsThePackOver() {
        val server = StubServer.start()
        try {
            val details = openDetails("urdu_classic")
            val intent = addToWhatsApp(details, details.findViewById(R.id.add_to_whatsapp))
            assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
            assertEquals("urdu_classic", intent.getStringExtra("sticker_pack_id"))
            assertEquals(Host.AUTHORITY, intent.getStringExtra("sticker_pack_authority"))
            assertEquals("Urdu Classic", intent.getStringExtra("sticker_pack_name"))
            // Progress counts stickers: 3 of 3 saved gives max 3, progress 3 and 100 %.
            assertEquals(3, details.binding.progressBar.max)
            assertEquals(3, details.binding.progressBar.progress)
            assertEquals("100 %", details.binding.progressText.text.toString())

            // Stickers are stored under the app's files, in stickers_asset/<pack id>.
            val dir = File(app.filesDir, "stickers_asset/urdu_classic")
            val stickers = listOf("01.webp", "02.webp", "03.webp").map { File(dir, it) }
            for (sticker in stickers) {
                // Static stickers are re-encoded as WebP.
                assertEquals("RIFF", String(sticker.readBytes().copyOf(4)))
                assertArrayEquals(sticker.readBytes(), readThroughProvider("stickers_asset/urdu_classic/" + sticker.name))
            }
            // The tray is stored in a try subfolder, yet the provider serves it at the pack
            // folder's tray.png.
            val tray = File(dir, "try/tray.png")
            assertArrayEquals(tray.readBytes(), readThroughProvider("stickers_asset/urdu_classic/tray.png"))

            // Stored stickers are not fetched again.
            stickers.forEach { it.setLastModified(1000L) }
            addToWhatsApp(details, details.binding.actionButton)
            stickers.forEach { assertEquals(1000L, it.lastModified()) }

            // Animated stickers are stored as fetched.
            val animated = openDetails("urdu_gif")
            addToWhatsApp(animated, animated.binding.actionButton)
            for (name in listOf("01.webp", "02.webp", "03.webp")) {
                // Animated files match the served originals byte for byte; the originals are read
                // from stubs/www relative to the working directory.
                assertArrayEquals(File("stubs/www/urdu_stickers/urdu_gif", name).readBytes(),
                    File(app.filesDir, "stickers_asset/urdu_gif/$name").readBytes())
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun providerAnswersWhatsAppsQueries() {
        val resolver = app.contentResolver
        resolver.query(Uri.parse(content + "metadata"), null, null, null, null)!!.use {
            assertEquals(2, it.count)
            it.moveToFirst()
            assertEquals(listOf("urdu_classic", "Urdu Classic", "Urdu Stickers", "tray.png",
                "https://play.google.com/store/apps/details?id=com.urdu.gif.wastickersapp.stickers", "", "", "", "", "", "1", "0", "0"),
                (0 until it.columnCount).map { column -> it.getString(column) })
            it.moveToNext()
            // The second pack, urdu_gif, is flagged animated.
            assertEquals(1, it.getInt(it.getColumnIndexOrThrow("animated_sticker_pack")))
        }
        resolver.query(Uri.parse(content + "metadata/urdu_gif"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Urdu GIF", it.getString(1))
        }
        // An unknown pack id gives an empty cursor, while an unknown path throws below.
        resolver.query(Uri.parse(content + "metadata/unknown"), null, null, null, null)!!.use { assertEquals(0, it.count) }
        resolver.query(Uri.parse(content + "stickers/urdu_classic"), null, null, null, null)!!.use {
            assertEquals(3, it.count)
            it.moveToFirst()
            assertEquals("01.webp", it.getString(0))
            // A sticker's emojis come back joined by commas in one column.
            assertEquals("☕,🙂", it.getString(1))
        }
        val types = listOf("metadata", "metadata/urdu_gif", "stickers/urdu_gif", "stickers_asset/urdu_gif/01.webp", "stickers_asset/urdu_gif/tray.png")
            .map { resolver.getType(Uri.parse(content + it)) }
        // Lists get dir types and a single pack an item type. Asset files get the image type
        // matching .webp or .png.
        assertEquals(listOf(
            "vnd.android.cursor.dir/vnd.${Host.AUTHORITY}.metadata",
            "vnd.android.cursor.item/vnd.${Host.AUTHORITY}.metadata",
            "vnd.android.cursor.dir/vnd.${Host.AUTHORITY}.stickers",
            "image/webp", "image/png"), types)

        val unknown = Uri.parse(content + "packs")
        assertThrows(IllegalArgumentException::class.java) { resolver.query(unknown, null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.getType(unknown) }
        // Writes are refused whatever the URI, even for paths no query would accept.
        assertThrows(UnsupportedOperationException::class.java) { resolver.insert(unknown, ContentValues()) }
        assertThrows(UnsupportedOperationException::class.java) { resolver.update(unknown, ContentValues(), null, null) }
        assertThrows(UnsupportedOperationException::class.java) { resolver.delete(unknown, null, null) }
    }

    @Test
    fun withoutContentsJsonTheProviderStartsEmptyAndTheListShowsNoPacks() {
        // An AssetManager built through reflection holds no assets, so contents.json cannot be
        // found.
        val noAssets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        val provider = StickerContentProvider()
        // attachInfo wires the provider to a context whose assets are that empty manager, and runs
        // its onCreate.
        provider.attachInfo(object : ContextWrapper(app) { override fun getAssets() = noAssets },
            ProviderInfo().apply { authority = Host.AUTHORITY })
        // A missing contents.json gives an empty pack list rather than an error.
        assertTrue(provider.loadStickerPacks().isEmpty())
        provider.query(Uri.parse(content + "metadata"), null, null, null, null).use { assertEquals(0, it.count) }
        // With the shared pack list set to null, the list screen comes up with no rows.
        androidx.databinding.LoadedStickerPacks.packs = null
        val list: StickerListActivity = Host.open(Intent(app, StickerListActivity::class.java))
        Host.run(1000)
        assertEquals(0, list.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun providerServesOnlyThePacksOwnFiles() {
        // 02.webp belongs to urdu_gif, while 99.webp is a stray file in the same folder.
        val dir = File(app.filesDir, "stickers_asset/urdu_gif").apply { mkdirs() }
        File(dir, "02.webp").writeBytes(byteArrayOf(1, 2, 3))
        File(dir, "99.webp").writeBytes(byteArrayOf(4))
        assertArrayEquals(byteArrayOf(1, 2, 3), readThroughProvider("stickers_asset/urdu_gif/02.webp"))
        // Not in the pack, or in another pack: no route, so no file.
        assertNull(readThroughProvider("stickers_asset/urdu_gif/99.webp"))
        assertNull(readThroughProvider("stickers_asset/other/02.webp"))
        // A file outside the pack has no route, so getType throws as it does for any unknown path.
        assertThrows(IllegalArgumentException::class.java) { app.contentResolver.getType(Uri.parse(content + "stickers_asset/urdu_gif/99.webp")) }
    }

    @Test
    fun parserRejectsMissingOrMalformedFields() {
        fun parse(json: String) = StickerPackParser.parse(JsonReader(StringReader(json)))
        val sticker = """{"image_file":"01.webp","emojis":["x","y"]}"""
        val fields = mapOf("identifier" to "p", "name" to "P", "publisher" to "me", "tray_image_file" to "t.png")
        // Builds a document with one pack, optionally without one required field. For example,
        // packJson(without = "name") keeps identifier, publisher and tray_image_file plus the
        // stickers array.
        fun packJson(without: String? = null, stickers: String = sticker) = """{"android_play_store_link":"store","sticker_packs":[{""" +
            fields.filterKeys { it != without }.map { (k, v) -> "\"$k\":\"$v\"," }.joinToString("") + """"stickers":[$stickers]}]}"""

        val parsed = parse(packJson()).single()
        assertEquals(listOf("p", "P", "me", "t.png", "store"), listOf(parsed.identifier, parsed.name, parsed.publisher, parsed.trayImageFile, parsed.androidPlayStoreLink))
        // The sticker's emojis are read back through its stickers property.
        assertEquals(listOf("x", "y"), parsed.stickers.single().stickers)
        // Each required pack field, when missing, gives an IllegalStateException named by the
        // field.
        for (field in fields.keys) assertThrows(field, IllegalStateException::class.java) { parse(packJson(without = field)) }
        // A pack needs at least one sticker, and a sticker needs image_file.
        assertThrows(IllegalStateException::class.java) { parse(packJson(stickers = "")) }
        assertThrows(IllegalStateException::class.java) { parse(packJson(stickers = """{"emojis":["x"]}""")) }
        // A missing sticker_packs, or a field of the wrong JSON type, gives an
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { parse("""{"android_play_store_link":"store"}""") }
        assertThrows(IllegalStateException::class.java) { parse("""{"sticker_packs":[{"identifier":["p"]}]}""") }
        // Truncated JSON ends in an IOException from the reader.
        assertThrows(IOException::class.java) { parse("""{"sticker_packs":[""") }
    }
}
