package options;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** A mapping from {@link Option} to input data. */
public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    /**
     * Returns the value set for the given option, or the default value stored
     * in the {@link Option} if none is set.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first so that an option explicitly set to null returns null, not
        // the default.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public int hashCode() {
        // Hash and equality delegate to the value map.
        return values.hashCode();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Entries are fed to the digest in index order. Options with EMPTY_UPDATER add nothing.
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.DigestUpdater updater = key.updater;
            // The key's bytes are computed once and cached on the option.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }
}
