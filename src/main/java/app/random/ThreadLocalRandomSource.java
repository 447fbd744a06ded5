package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Every call goes to the calling thread's own generator, so one instance can serve many threads
 * without locking.
 */
public final class ThreadLocalRandomSource extends K8.a_2 {
    // Random int from origin (inclusive) to bound (exclusive).
    @Override
    public final int c(int origin, int bound) {
        // Throws IllegalArgumentException unless origin < bound; c(3, 3) fails.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    // The backing Random is the current thread's ThreadLocalRandom.
    @Override
    public final Random d() {
        // Hold this Random only on the thread that got it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
