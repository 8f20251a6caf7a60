/*
 * Shows a list of sticker packs and passes a tapped pack to BriviLixActivity. Before the launch,
 * the pack is stored in the stickerPack field. onCreate installs a placeholder adapter over an
 * empty list, then a coroutine replaces it with a StickerPackAdapter over LoadedStickerPacks.packs
 * once the main dispatcher resumes it. Pressing back opens a rate-us dialog instead of finishing
 * the activity. It then makes sure the shared image pipeline on PipelineFactory.instance exists,
 * building any missing piece in dependency order, and runs its caches through a cleanup pass. The
 * pipeline pieces are stored on the factory, so a piece already there is reused rather than
 * rebuilt.
 */
package com.example.myapplication.urdusticker.stickers.stikerset

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.actions.ActivityClickListener

import app.ui.ads.InterstitialAdManager

import cache.CacheKeyHelper

import com.example.myapplication.urdusticker.stickers.remoteconfig.RemoteConfigProvider
import com.urdu.gif.wastickersapp.stickers.R

import decoder.DefaultDecoder

import memory.ByteArrayPool

import pipeline.Pipeline
import pipeline.PipelineFactory
import pipeline.ProducerFactory
import pipeline.ProducerSequences

import brivilix.RateUsClickListener
import brivilix.StickerCollection
import brivilix.StickerPack

import transcoder.TranscoderFactory

import java.util.Objects

import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This screen lists sticker packs in a RecyclerView. Tapping a pack opens BriviLixActivity
 * with that pack, and pressing back shows a rate-us dialog instead of leaving the screen.
 */
class StickerListActivity : Activity(), StickerPackAdapter.OnPackClickListener {
    /**
     * Set in onPackClick before it is read, so reading it before any tap would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var stickerPack: StickerCollection
    private var stickerColors: List<StickerPack> = mutableListOf()
    var placeholders: ArrayList<String>? = null
    var recyclerView: RecyclerView? = null
    /**
     * Starts in onCreate as an adapter over an empty list and is replaced later by the coroutine
     * there. Both adapters get this activity as their listener, which routes taps to onPackClick.
     */
    private var adapter: StickerPackAdapter? = null
    /**
     * Called by StickerPackAdapter through OnPackClickListener with the tapped pack. The pack is
     * stored in the field before the launch, so the Intent carries the same object the activity
     * holds.
     */
    override fun onPackClick(stickerPack: StickerCollection) {
        InterstitialAdManager.Companion
        this.stickerPack = stickerPack
        try {
            // The pack travels under the extra key "stickerpack". putExtra accepts it only because
            // StickerCollection is Parcelable. Any exception from the launch is caught
            // and dropped, which leaves the user on this list.
            startActivity(
                Intent(applicationContext, BriviLixActivity::class.java)
                    .putExtra("stickerpack", this.stickerPack)
            )
        } catch (e3: Exception) {
        }

    }

    companion object {
        const val NO_POSITION = 0
    }

    /**
     * Does not call super, so back never finishes the activity on its own. show() returns at once,
     * so the cache work below runs right away and does not wait for the user's choice in the
     * dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        // Inflated with a null parent, so the layout params on the root of rate_us_layout are not
        // applied until the dialog attaches the view.
        val inflate = LayoutInflater.from(this).inflate(R.layout.rate_us_layout, null as ViewGroup?)
        inflate.findViewById<Button>(R.id.rateusbtn)
            .setOnClickListener(RateUsClickListener(this, 0))
        inflate.findViewById<Button>(R.id.closeRateus)
            .setOnClickListener(ActivityClickListener(this, 2))

        // The buttons are wired before the view is handed to the builder. Each back press creates
        // a new builder and a new dialog.
        builder.setView(inflate)
        builder.create().show()

        // Builds the image pipeline on first use, then clears its memory and disk caches
        val factory = PipelineFactory.instance
        // Throws NullPointerException with this message when PipelineFactory.instance is null, so
        // the factory must be set up before the user can press back on this screen.
        Intrinsics.checkNotNull(factory, "ImagePipelineFactory was not initialized!")
        // Each piece below is built only while its field on the factory is still null, innermost
        // dependency first: byte array pool, decoder, producer factory, transcoder factory,
        // producer sequences, then the pipeline. Once imagePipeline is stored, a later call skips
        // this whole branch.
        if (factory.imagePipeline == null) {
            val config = factory.config
            if (Build.VERSION.SDK_INT >= 24) {
                config.experiments()
            }
            val handoffQueue = factory.handoffQueue
            if (factory.producerSequences == null) {
                val contentResolver = config.context.applicationContext.contentResolver
                if (factory.producerFactory == null) {
                    config.experiments().settings
                    val context = config.context
                    val poolFactory = config.poolFactory()
                    // The pool is stored on poolFactory. The producer factory and any later build
                    // therefore share one pool, made from the trimmable registry, params and stats
                    // tracker of poolConfig.
                    if (poolFactory.byteArrayPool == null) {
                        val poolConfig = poolFactory.poolConfig
                        poolFactory.byteArrayPool = ByteArrayPool(
                            poolConfig.trimmableRegistry,
                            poolConfig.poolParams,
                            poolConfig.statsTracker
                        )
                    }
                    val byteArrayPool = poolFactory.byteArrayPool
                    if (factory.imageDecoder == null) {
                        config.customDecoder()
                        val animatedFactory = factory.animatedFactory()
                        // Safe calls are used here. With no animated factory, both the primary and
                        // the secondary argument passed to DefaultDecoder are null.
                        val primaryDecoder = animatedFactory?.primaryDecoder()
                        val secondaryDecoder = animatedFactory?.secondaryDecoder()
                        config.decoderConfig()
                        val platformDecoder = factory.platformDecoder()
                        factory.imageDecoder = DefaultDecoder(primaryDecoder, secondaryDecoder, platformDecoder)
                    }
                    val imageDecoder = factory.imageDecoder
                    val progressiveConfig = config.progressiveJpegConfig()
                    config.downsampleEnabled()
                    val resizeAndRotate = config.resizeAndRotateForNetwork()
                    config.experiments()
                    val executorProvider = config.executorProvider()
                    val bufferPoolFactory = config.poolFactory()
                    config.memoryChunkType()
                    val bufferFactory = bufferPoolFactory.pooledBufferFactory(0)
                    config.poolFactory().chunkPool()
                    val bitmapCache = factory.bitmapCache()
                    val encodedCache = factory.encodedCache()
                    val mainDiskCache = factory.mainDiskCache()
                    val smallDiskCache = factory.smallDiskCache()
                    val keyHelper = config.cacheKeyHelper()
                    val bitmapCreator = factory.bitmapCreator()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    val referenceFactory = factory.referenceFactory
                    config.experiments()
                    config.experiments()
                    // The caches, key helper and bitmap creator come from the same factory and
                    // config methods that the pipeline build below calls again.
                    factory.producerFactory = ProducerFactory(
                        context, byteArrayPool, imageDecoder, progressiveConfig, false, resizeAndRotate,
                        executorProvider, bufferFactory, bitmapCache, encodedCache, mainDiskCache,
                        smallDiskCache, keyHelper, bitmapCreator, referenceFactory
                    )
                }
                // Read back from the factory, so this path works whether the producer factory was
                // just built or already existed.
                val producerFactory = factory.producerFactory
                val networkFetcher = config.networkFetcher()
                val resizeAndRotate = config.resizeAndRotateForNetwork()
                config.experiments()
                config.downsampleEnabled()
                config.experiments()
                val diskCacheEnabled = config.diskCacheEnabled()
                if (factory.transcoderFactory == null) {
                    config.transcoderType()
                    config.transcoderFactoryOverride()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    config.transcoderType()
                    config.transcoderFactoryOverride()
                    config.experiments()
                    // Created with both arguments null. It is stored on the factory, so a later
                    // build of the sequences reuses it.
                    factory.transcoderFactory = TranscoderFactory(null, null)
                }
                val transcoderFactory = factory.transcoderFactory
                config.experiments()
                config.experiments()
                config.experiments()
                // The content resolver comes from the application context. The network fetcher,
                // resize-and-rotate setting and disk-cache flag are read from config just above,
                // and the handoff queue is taken from the factory.
                factory.producerSequences = ProducerSequences(
                    contentResolver, producerFactory, networkFetcher, resizeAndRotate, handoffQueue,
                    false, diskCacheEnabled, transcoderFactory
                )
            }
            val producerSequences = factory.producerSequences
            val requestListeners = config.requestListeners()
            val requestListeners2 = config.requestListeners2()
            val prefetchSupplier = config.prefetchSupplier()
            val bitmapCache = factory.bitmapCache()
            val encodedCache = factory.encodedCache()
            val mainDiskCache = factory.mainDiskCache()
            val smallDiskCache = factory.smallDiskCache()
            val keyHelper = config.cacheKeyHelper()
            val pipelineFlag = config.experiments().pipelineFlag
            config.experiments()
            config.callerContextVerifier()
            val pipelineConfig = factory.config
            // The pipeline also receives factory.config itself, so it holds the same config object
            // the pieces above were built from.
            factory.imagePipeline = Pipeline(
                producerSequences, requestListeners, requestListeners2, prefetchSupplier, bitmapCache,
                encodedCache, mainDiskCache, smallDiskCache, keyHelper, pipelineFlag, pipelineConfig
            )
        }

        // The pipeline is non-null on every path here: either it already existed or the branch
        // above just stored it.
        val pipeline = factory.imagePipeline
        // The one CacheKeyHelper instance created here is passed to both memory caches. The main
        // and small disk caches are then cleared outright with no key.
        val allKeys = CacheKeyHelper()
        pipeline.bitmapCache.e(allKeys)
        pipeline.encodedCache.e(allKeys)
        pipeline.mainDiskCache.clear()
        pipeline.smallDiskCache.clear()

        // Clears the memory caches once more
        val factory2 = PipelineFactory.instance
        Intrinsics.checkNotNull(factory2, "ImagePipelineFactory was not initialized!")
        if (factory2.imagePipeline == null) {
            val config = factory2.config
            if (Build.VERSION.SDK_INT >= 24) {
                config.experiments()
            }
            val handoffQueue = factory2.handoffQueue
            if (factory2.producerSequences == null) {
                val contentResolver = config.context.applicationContext.contentResolver
                if (factory2.producerFactory == null) {
                    config.experiments().settings
                    val context = config.context
                    val poolFactory = config.poolFactory()
                    if (poolFactory.byteArrayPool == null) {
                        val poolConfig = poolFactory.poolConfig
                        poolFactory.byteArrayPool = ByteArrayPool(
                            poolConfig.trimmableRegistry,
                            poolConfig.poolParams,
                            poolConfig.statsTracker
                        )
                    }
                    val byteArrayPool = poolFactory.byteArrayPool
                    if (factory2.imageDecoder == null) {
                        config.customDecoder()
                        val animatedFactory = factory2.animatedFactory()
                        val primaryDecoder = animatedFactory?.primaryDecoder()
                        val secondaryDecoder = animatedFactory?.secondaryDecoder()
                        config.decoderConfig()
                        val platformDecoder = factory2.platformDecoder()
                        factory2.imageDecoder = DefaultDecoder(primaryDecoder, secondaryDecoder, platformDecoder)
                    }
                    val imageDecoder = factory2.imageDecoder
                    val progressiveConfig = config.progressiveJpegConfig()
                    config.downsampleEnabled()
                    val resizeAndRotate = config.resizeAndRotateForNetwork()
                    config.experiments()
                    val executorProvider = config.executorProvider()
                    val bufferPoolFactory = config.poolFactory()
                    config.memoryChunkType()
                    val bufferFactory = bufferPoolFactory.pooledBufferFactory(0)
                    config.poolFactory().chunkPool()
                    val bitmapCache = factory2.bitmapCache()
                    val encodedCache = factory2.encodedCache()
                    val mainDiskCache = factory2.mainDiskCache()
                    val smallDiskCache = factory2.smallDiskCache()
                    val keyHelper = config.cacheKeyHelper()
                    val bitmapCreator = factory2.bitmapCreator()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    val referenceFactory = factory2.referenceFactory
                    config.experiments()
                    config.experiments()
                    factory2.producerFactory = ProducerFactory(
                        context, byteArrayPool, imageDecoder, progressiveConfig, false, resizeAndRotate,
                        executorProvider, bufferFactory, bitmapCache, encodedCache, mainDiskCache,
                        smallDiskCache, keyHelper, bitmapCreator, referenceFactory
                    )
                }
                val producerFactory = factory2.producerFactory
                val networkFetcher = config.networkFetcher()
                val resizeAndRotate = config.resizeAndRotateForNetwork()
                config.experiments()
                config.downsampleEnabled()
                config.experiments()
                val diskCacheEnabled = config.diskCacheEnabled()
                if (factory2.transcoderFactory == null) {
                    config.transcoderType()
                    config.transcoderFactoryOverride()
                    config.experiments()
                    config.experiments()
                    config.experiments()
                    config.transcoderType()
                    config.transcoderFactoryOverride()
                    config.experiments()
                    factory2.transcoderFactory = TranscoderFactory(null, null)
                }
                val transcoderFactory = factory2.transcoderFactory
                config.experiments()
                config.experiments()
                config.experiments()
                factory2.producerSequences = ProducerSequences(
                    contentResolver, producerFactory, networkFetcher, resizeAndRotate, handoffQueue,
                    false, diskCacheEnabled, transcoderFactory
                )
            }
            val producerSequences = factory2.producerSequences
            val requestListeners = config.requestListeners()
            val requestListeners2 = config.requestListeners2()
            val prefetchSupplier = config.prefetchSupplier()
            val bitmapCache = factory2.bitmapCache()
            val encodedCache = factory2.encodedCache()
            val mainDiskCache = factory2.mainDiskCache()
            val smallDiskCache = factory2.smallDiskCache()
            val keyHelper = config.cacheKeyHelper()
            val pipelineFlag = config.experiments().pipelineFlag
            config.experiments()
            config.callerContextVerifier()
            val pipelineConfig = factory2.config
            factory2.imagePipeline = Pipeline(
                producerSequences, requestListeners, requestListeners2, prefetchSupplier, bitmapCache,
                encodedCache, mainDiskCache, smallDiskCache, keyHelper, pipelineFlag, pipelineConfig
            )
        }

        val pipeline2 = factory2.imagePipeline
        // Gets a fresh CacheKeyHelper instead of reusing allKeys. The disk caches are not touched
        // in this pass.
        val allKeys2 = CacheKeyHelper()
        pipeline2.bitmapCache.e(allKeys2)
        pipeline2.encodedCache.e(allKeys2)

    }

    /**
     * Sets up the list in two stages: an adapter over an empty list exists before the layout is
     * set, and the adapter the user sees is attached later from the coroutine.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Objects.toString(filesDir)
        // placeholders is a public list that starts with exactly one entry.
        placeholders = ArrayList()
        (placeholders as ArrayList<String>).add("")
        adapter = StickerPackAdapter(this, ArrayList(), this)
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.recyclerView)
        // The !! throws NullPointerException if activity_main has no view with id recyclerView.
        // The posted runnable, bound to this activity, runs on the main thread about 700 ms later.
        recyclerView!!.postDelayed(androidx.activity.h_2(this, 6), 700L)
        val mLayoutManager = LinearLayoutManager(this)
        // The layout manager is set before any adapter is attached, since a RecyclerView without
        // one lays out no items.
        recyclerView?.setLayoutManager(mLayoutManager)
        RemoteConfigProvider.getRemoteConfig()
        // Launched on Dispatchers.Main, which dispatches rather than running at once, so the body
        // starts after onCreate returns. The withContext block does no work; its only effect is a
        // hop to the Default dispatcher and back before the adapter swap.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
            }

            // Update UI components on the main thread
            adapter = StickerPackAdapter(
                this@StickerListActivity,
                androidx.databinding.LoadedStickerPacks.packs ?: ArrayList(),
                this@StickerListActivity
            )
            // This adapter is backed by whatever list LoadedStickerPacks.packs holds at this moment
            // (an empty one when the packs failed to load), and is the one the user sees.
            recyclerView!!.adapter = adapter
            // Attaching the adapter already triggers a layout of its items. This call also marks
            // every item as changed.
            adapter?.notifyDataSetChanged()
        }
    }

}
