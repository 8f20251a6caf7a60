// Stand-in for Kotlin's kotlin.jvm.functions.Function2 under the name the app's lambdas use.
package function;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
