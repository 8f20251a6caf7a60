// Stand-in for Fresco's ProducerSequenceFactory as StickerListActivity builds it; Fresco's own does the work.
package pipeline;

public final class ProducerSequences {
    /**
     * All arguments are ignored, unlike Fresco's.
     */
    public ProducerSequences(Object contentResolver, Object producerFactory, Object networkFetcher,
                             Object resizeAndRotate, Object handoffQueue, Object webpSupport,
                             Object diskCacheEnabled, Object transcoderFactory) {
    }
}
