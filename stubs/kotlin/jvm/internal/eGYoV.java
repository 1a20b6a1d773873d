// Stand-in for R8's outlined Kotlin Intrinsics calls under kotlin.jvm.internal.eGYoV (named only by library copies,
// e.g. app/dispatch/TaskDispatcher): hy1 = Intrinsics.checkNotNullParameter,
// C = Intrinsics.checkNotNullParameter (the comparators' second argument).
package kotlin.jvm.internal;

public final class eGYoV {
    private eGYoV() {
    }

    public static void hy1(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void C(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
