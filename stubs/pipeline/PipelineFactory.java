// Stand-in for Fresco's ImagePipelineFactory as StickerListActivity spells it out. Only the
// caches do real work: they hand on to the Fresco that Applicationm initialised. The other
// members are the build steps' inputs, which Fresco's own factory already holds.
package pipeline;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import decoder.DefaultDecoder;
import memory.ByteArrayPool;
import transcoder.TranscoderFactory;

public final class PipelineFactory {
    public static final PipelineFactory instance = new PipelineFactory();

    /**
     * Built when the class loads, which reads Fresco's pipeline, so Fresco has to be initialised
     * before anything touches this class.
     */
    public final Config config = new Config(Fresco.getImagePipeline().getConfig().getContext());
    /**
     * These fields start null and are only set from outside, whereas Fresco's factory builds each
     * part itself on first request.
     */
    public Object handoffQueue;
    public Object referenceFactory;
    public ProducerSequences producerSequences;
    public ProducerFactory producerFactory;
    public DefaultDecoder imageDecoder;
    public TranscoderFactory transcoderFactory;
    public Pipeline imagePipeline;

    public AnimatedFactory animatedFactory() {
        return null;
    }

    /**
     * Null here, as is bitmapCreator, whereas Fresco's factory builds a platform decoder suited to
     * the device.
     */
    public Object platformDecoder() {
        return null;
    }

    public Object bitmapCreator() {
        return null;
    }

    /**
     * A new wrapper on every call, unlike Fresco, which hands back the same cache each time; the
     * wrappers hold no entries, so any of them reaches the same Fresco cache.
     */
    public PipelineCache bitmapCache() {
        return new PipelineCache(PipelineCache.BITMAP_MEMORY);
    }

    public PipelineCache encodedCache() {
        return new PipelineCache(PipelineCache.ENCODED_MEMORY);
    }

    public PipelineCache mainDiskCache() {
        return new PipelineCache(PipelineCache.MAIN_DISK);
    }

    public PipelineCache smallDiskCache() {
        return new PipelineCache(PipelineCache.SMALL_DISK);
    }

    public interface AnimatedFactory {
        Object primaryDecoder();

        Object secondaryDecoder();
    }

    public static final class Experiments {
        public Object settings;
        public boolean pipelineFlag;
    }

    public static final class PoolConfig {
        public Object trimmableRegistry;
        public Object poolParams;
        public Object statsTracker;
    }

    public static final class PoolFactory {
        public final PoolConfig poolConfig = new PoolConfig();
        public ByteArrayPool byteArrayPool;

        /**
         * Null whatever chunk type is asked for, unlike Fresco's PoolFactory, which returns a
         * pooled byte buffer factory.
         */
        public Object pooledBufferFactory(int memoryChunkType) {
            return null;
        }

        public Object chunkPool() {
            return null;
        }
    }

    public static final class Config {
        public final Context context;
        private final Experiments experiments = new Experiments();
        private final PoolFactory poolFactory = new PoolFactory();

        Config(Context context) {
            this.context = context;
        }

        public Experiments experiments() {
            return experiments;
        }

        public PoolFactory poolFactory() {
            return poolFactory;
        }

        public boolean downsampleEnabled() {
            return false;
        }

        public boolean diskCacheEnabled() {
            return true;
        }

        /**
         * From here down every getter gives null, where Fresco's ImagePipelineConfig gives its
         * configured or default value.
         */
        public Object resizeAndRotateForNetwork() {
            return null;
        }

        public Object customDecoder() {
            return null;
        }

        public Object decoderConfig() {
            return null;
        }

        public Object progressiveJpegConfig() {
            return null;
        }

        public Object executorProvider() {
            return null;
        }

        public Object memoryChunkType() {
            return null;
        }

        public Object cacheKeyHelper() {
            return null;
        }

        public Object networkFetcher() {
            return null;
        }

        public Object transcoderType() {
            return null;
        }

        public Object transcoderFactoryOverride() {
            return null;
        }

        public Object requestListeners() {
            return null;
        }

        public Object requestListeners2() {
            return null;
        }

        public Object prefetchSupplier() {
            return null;
        }

        public Object callerContextVerifier() {
            return null;
        }
    }
}
