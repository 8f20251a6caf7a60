/*
 * Only a namespace for Callback; it has no state or behavior.
 */
package loading;

public final class Loader {
    /** Told when the screen's loader is to be hidden. */
    public interface Callback {
        void hideLoader();
    }
}
