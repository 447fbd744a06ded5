/*
 * Keeps reflective get, set and invoke Method handles in a static cache, with EMPTY as the entry
 * whose handles are all null.
 */
package coroutines.internal;

import java.lang.reflect.Method;

public final class DebugMetadataCache {

    public static final MethodCache EMPTY = new MethodCache(null, null, null);

    public static MethodCache cache;

    public static final class MethodCache {

        public final Method getMethod;
        public final Method invokeMethod;
        public final Method setMethod;

        /**
         * Note that the parameter order is get, set, invoke, which differs from the order in which
         * the fields are declared.
         */
        public MethodCache(Method get, Method set, Method invoke) {
            this.getMethod = get;
            this.setMethod = set;
            this.invokeMethod = invoke;
        }
    }
    
}
