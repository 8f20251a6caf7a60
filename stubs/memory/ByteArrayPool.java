// Stand-in for Fresco's byte array pool as StickerListActivity builds it; Fresco's own does the work.
package memory;

public final class ByteArrayPool {
    public ByteArrayPool(Object trimmableRegistry, Object poolParams, Object statsTracker) {
    }
}
