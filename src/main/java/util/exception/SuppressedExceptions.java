/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and the method is looked up once, when SuppressedMethodHolder is first loaded. If no
 * matching method is found the call does nothing. Any failure, including a reflective one, is
 * rethrown unchanged without being declared.
 */
package util.exception;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class SuppressedExceptions {
    public void addSuppressed(Throwable cause, Throwable suppressedException) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(suppressedException, "exception");
            // Reading this field triggers the holder's one-time lookup on first use.
            Method method = SuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                // Method.invoke wraps an exception from addSuppressed, such as adding a throwable
                // to itself, in InvocationTargetException, which is then rethrown as it is.
                method.invoke(cause, suppressedException);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable escapes; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Method finderMethod = null;
            Method getSuppressedMethod = null;
            Intrinsics.checkNotNull(throwableMethods);
            int length = throwableMethods.length;
            for (int i = 0; i < length; i++) {
                finderMethod = throwableMethods[i];
                if (Intrinsics.areEqual(finderMethod.getName(), "addSuppressed")) {
                    Class<?>[] parameters = finderMethod.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameters, "getParameterTypes(...)");
                    Object parameterObject = null;
                    if (parameters.length == 1) {
                        parameterObject = parameters[0];
                    }
                    // Only the overload that takes exactly one Throwable is accepted.
                    if (Intrinsics.areEqual(parameterObject, Throwable.class)) {
                        break;
                    }
                }
                // Each iteration that does not match resets finderMethod, so the field ends up as
                // the matching method or null.
                finderMethod = null;
            }
            addSuppressedMethod = finderMethod;
            int length2 = throwableMethods.length;
            for (int j = 0; j < length2; j++) {
                Method method = throwableMethods[j];
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressedMethod = method;
                    break;
                }
            }
        }
    }
}
