package app.scheduler;

/** The two task contexts: NON_BLOCKING (mode 0), the default of Task, and BLOCKING (mode 1). */
public final class TaskContexts {
    public static final TaskContext NON_BLOCKING = new ModeContext(0);
    public static final TaskContext BLOCKING = new ModeContext(1);

    private TaskContexts() {
    }

    private static final class ModeContext implements TaskContext {
        private final int blockingMode;

        ModeContext(int blockingMode) {
            this.blockingMode = blockingMode;
        }

        @Override
        public int getBlockingMode() {
            return this.blockingMode;
        }

        @Override
        public String toString() {
            return this.blockingMode == 1 ? "Blocking" : "NonBlocking";
        }
    }
}
