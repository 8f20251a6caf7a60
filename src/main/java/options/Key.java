/*
 * Implementers write their identity into a digest; CHARSET fixes UTF-8 for encoding strings.
 */
package options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Something that can be fed into a cache key's digest. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
