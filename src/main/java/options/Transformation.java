package options;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.Resource;

/**
 * Extends Key, so implementations must also supply updateDigest.
 */
public interface Transformation<T> extends Key {

    /** Applies the transformation and returns the transformed resource. */
    Resource transform(
            GlideContext context,
            Resource resource,
            int outWidth,
            int outHeight);
}
