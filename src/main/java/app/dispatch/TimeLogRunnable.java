/*
 * Runnable whose only work on run is a read of the system clock.
 */
package app.dispatch;

public final class TimeLogRunnable implements Runnable {

    @Override
    public final void run() {

        System.currentTimeMillis();
    }
}
