// Stand-in for Glide's engine resource under the name Transformation uses; it is Glide's Resource.
package engine;

public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
