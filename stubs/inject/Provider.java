// Stand-in for an injection provider: gives its value on demand.
package inject;

public interface Provider<T> {
    T get();
}
