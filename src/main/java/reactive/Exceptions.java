/*
 * Shared helpers: a stackless sentinel Throwable used to mark a terminated state, conversion of
 * any Throwable to a RuntimeException, and null checks with a standard message.
 */
package reactive;

public final class Exceptions {

    public static final class SentinelException extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;


        public SentinelException(String message) {
            super(message);
        }

        /**
         * Skipping stack capture keeps the shared sentinel cheap to create.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }

    /**
     * Errors are thrown here. RuntimeExceptions come back unchanged and checked exceptions come
     * back wrapped, for the caller to throw.
     */
    public static RuntimeException wrapOrThrow(Throwable ex) {
        if (ex instanceof Error) {
            throw (Error)ex;
        }
        if (ex instanceof RuntimeException) {
            return (RuntimeException)ex;
        }
        return new RuntimeException(ex);
    }

    /**
     * Compared by identity, so no other Throwable can be mistaken for it.
     */
    public static final SentinelException noFurtherExceptions = new SentinelException("No further exceptions");

    public static void checkNotNull(Object o, String message) {
        if (o == null) {
            throw createNullPointerException(message);
        }
    }

    public static NullPointerException createNullPointerException(String paramName) {
        return new NullPointerException(paramName.concat(" Null values are generally not allowed in 3.x operators and sources."));
    }
}
