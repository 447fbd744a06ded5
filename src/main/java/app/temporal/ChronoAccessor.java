/*
 * Supports one ba.a_2 field, C0, whose value is X read from this object cast to q_2; a subclass
 * that is not a q_2 throws ClassCastException on those paths. Other ba.a_2 fields are refused, and
 * other field types answer through their own k and d. h returns ba.b_2.ERAS for k_2.c and null for
 * six other queries.
 */
package app.temporal;

import app.text.TextUtil;

import Y9.i_2;
import Y9.q_2;

import ba.d_2;
import ba.j_2;
import ba.k_2;
import ba.l_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class ChronoAccessor extends BaseChronoAccessor implements i_2 {
    @Override
    public final int f(j_2 field) {
        if (field == ba.a_2.C0) {
            return ((q_2) this).X;
        }
        // For another ba.a_2 field, the inherited o throws because p is false, before l runs.
        return o(field).a(l(field), field);
    }

    @Override
    public final <R> R h(l_2<R> query) {
        if (query == k_2.c) {
            return (R) ba.b_2.ERAS;
        }
        if (query == k_2.b || query == k_2.d || query == k_2.a || query == k_2.e || query == k_2.f || query == k_2.g) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public final d_2 k(d_2 temporal) {
        ba.a_2 field = ba.a_2.C0;
        // Copies X into the given temporal's C0 field through n.
        return temporal.n(((q_2) this).X, field);
    }

    @Override
    public final long l(j_2 field) {
        if (field == ba.a_2.C0) {
            return ((q_2) this).X;
        }
        if (field instanceof ba.a_2) {
            throw new UnsupportedTemporalTypeException(TextUtil.concat("Unsupported field: ", field));
        }
        return field.d(this);
    }

    @Override
    public final boolean p(j_2 field) {
        if (field instanceof ba.a_2) {
            return field == ba.a_2.C0;
        }
        // A null field fails the instanceof test and then returns false here.
        return field != null && field.k(this);
    }
}
