// Stand-in for Fresco's ImagePipeline as StickerListActivity builds it: it holds the caches.
package pipeline;

public final class Pipeline {
    public final PipelineCache bitmapCache;
    public final PipelineCache encodedCache;
    public final PipelineCache mainDiskCache;
    public final PipelineCache smallDiskCache;

    public Pipeline(Object producerSequences, Object requestListeners, Object requestListeners2,
                    Object prefetchSupplier, PipelineCache bitmapCache, PipelineCache encodedCache,
                    PipelineCache mainDiskCache, PipelineCache smallDiskCache, Object keyHelper,
                    Object pipelineFlag, Object config) {
        // Keeps only the caches; Fresco's ImagePipeline also keeps the other arguments.
        this.bitmapCache = bitmapCache;
        this.encodedCache = encodedCache;
        this.mainDiskCache = mainDiskCache;
        this.smallDiskCache = smallDiskCache;
    }
}
