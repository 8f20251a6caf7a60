// Stand-in for the predicate StickerListActivity hands Fresco's memory caches: it accepts every key.
package cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;

public final class CacheKeyHelper implements Predicate<CacheKey> {
    @Override
    public boolean apply(CacheKey key) {
        return true;
    }
}
