package options;

import engine.Resource;

/**
 * Extends Key, so implementations must also supply updateDigest.
 */
public interface Transformation<T> extends Key {

    /** Applies the transformation and returns the transformed resource. */
    Resource transform(
            com.bumptech.glide.g_2 context,
            Resource resource,
            int outWidth,
            int outHeight);
}
