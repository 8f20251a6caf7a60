// Stand-in for Kotlin's kotlin.jvm.internal.Ref.ObjectRef under the name the app uses: a value
// shared between a lambda and its caller.
package internal;

public final class ObjectHolder {
    public Object value;
}
