// Stand-in for Fresco's DefaultImageDecoder as StickerListActivity builds it; Fresco's own does the work.
package decoder;

public final class DefaultDecoder {
    public DefaultDecoder(Object primaryDecoder, Object secondaryDecoder, Object platformDecoder) {
    }
}
