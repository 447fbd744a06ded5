/*
 * g calls j with -amount; since -Long.MIN_VALUE overflows to itself, that case chains
 * j(Long.MAX_VALUE) then j(1).
 */
package app.temporal;

import ba.d_2;
import ba.m_2;

public abstract class ChronoTemporal extends BaseChronoAccessor implements d_2 {
    @Override
    public d_2 g(long amount, m_2 unit) {
        if (amount == Long.MIN_VALUE) {
            return this.j(Long.MAX_VALUE, unit).j(1L, unit);
        }
        return this.j(-amount, unit);
    }
}
