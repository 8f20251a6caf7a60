// Stand-in for one of Fresco's caches as StickerListActivity reaches it: e empties a memory cache
// of the keys the predicate accepts and clear empties a disk cache, both in the Fresco that
// Applicationm initialised.
package pipeline;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import cache.CacheKeyHelper;

public final class PipelineCache {
    static final int BITMAP_MEMORY = 0;
    static final int ENCODED_MEMORY = 1;
    static final int MAIN_DISK = 2;
    static final int SMALL_DISK = 3;

    private final int which;

    PipelineCache(int which) {
        this.which = which;
    }

    public int e(CacheKeyHelper keys) {
        ImagePipelineFactory fresco = ImagePipelineFactory.getInstance();
        return which == BITMAP_MEMORY
                ? fresco.getBitmapMemoryCache().removeAll(keys)
                : fresco.getEncodedMemoryCache().removeAll(keys);
    }

    public void clear() {
        ImagePipelineFactory fresco = ImagePipelineFactory.getInstance();
        (which == MAIN_DISK ? fresco.getMainFileCache() : fresco.getSmallImageFileCache()).clearAll();
    }
}
