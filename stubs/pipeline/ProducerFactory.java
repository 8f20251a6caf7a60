// Stand-in for Fresco's ProducerFactory as StickerListActivity builds it; Fresco's own does the work.
package pipeline;

public final class ProducerFactory {
    /**
     * Every argument is ignored, while Fresco's ProducerFactory keeps them to build producers.
     */
    public ProducerFactory(Object context, Object byteArrayPool, Object imageDecoder, Object progressiveConfig,
                           Object downsample, Object resizeAndRotate, Object executorProvider, Object bufferFactory,
                           Object bitmapCache, Object encodedCache, Object mainDiskCache, Object smallDiskCache,
                           Object keyHelper, Object bitmapCreator, Object referenceFactory) {
    }
}
