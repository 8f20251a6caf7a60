// Stand-in for a component container's lazy set: providers wait in providers until the set is
// resolved, after which values holds what they gave.
package components;

import java.util.HashSet;
import java.util.Set;

public final class LazyProviderSet {
    public final Set<Object> providers = new HashSet<>();
    public Set<Object> values;
}
