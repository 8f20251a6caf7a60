// Stand-in for Kotlin's kotlin.Unit under the name the app's lambdas use: INSTANCE is Unit itself.
package unit;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
