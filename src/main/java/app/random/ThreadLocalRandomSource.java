package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Every call goes to the calling thread's own generator, so one instance can serve many threads
 * without locking.
 */
public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    // Random int from origin (inclusive) to bound (exclusive).
    @Override
    public final int nextInt(int origin, int bound) {
        // Throws IllegalArgumentException unless origin < bound; nextInt(3, 3) fails.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    // The backing Random is the current thread's ThreadLocalRandom.
    @Override
    public final Random getImpl() {
        // Hold this Random only on the thread that got it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
