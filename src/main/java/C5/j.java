package C5;

import kotlin.jvm.internal.Intrinsics;

/**
 * The decompiled code's name for kotlin.jvm.internal.Intrinsics: a, b, d, e and i are areEqual,
 * checkNotNull, checkNotNullExpressionValue, checkNotNullParameter and
 * throwUninitializedPropertyAccessException.
 */
public final class j {
    private j() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void d(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    public static void e(Object object, String parameter) {
        Intrinsics.checkNotNullParameter(object, parameter);
    }

    public static void i(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
