// Stand-in for Fresco's image transcoder factory as StickerListActivity builds it; Fresco's own does the work.
package transcoder;

public final class TranscoderFactory {
    /**
     * Both arguments are ignored.
     */
    public TranscoderFactory(Object maxBitmapSize, Object useDownsampling) {
    }
}
