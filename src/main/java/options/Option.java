/*
 * Names a setting by a non-empty key and carries a default value and an updater that feeds the key
 * bytes and a value into a MessageDigest. Equality and hash code use only the key, so two options
 * with the same key match as map keys whatever their defaults. keyBytes is a volatile cache that
 * Options.updateDigest fills on first use.
 */
package options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * An option identified by its key, holding a default value and an updater that
 * writes the option's value into a {@link MessageDigest}.
 */
public final class Option<T> {

    public final T value;
    public final String key;
    public final DigestUpdater<T> updater;

    public volatile byte[] keyBytes;

    public static Option of(Object defaultValue, String key) {
        // Options made here use EMPTY_UPDATER, so they add nothing to a digest.
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    public Option(String key, T value, DigestUpdater<T> updater) {
        // TextUtils.isEmpty is true for both null and an empty key, so either one throws.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public interface DigestUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public static final DigestUpdater<Object> EMPTY_UPDATER =
            new DigestUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
