/*
 * Default accessor logic: f calls a on o's result with l's value and the field. h answers null for
 * k_2.a, k_2.b and k_2.c and lets other queries run against this object. o passes non-ba.a_2
 * fields to their own h.
 */
package app.temporal;

import app.text.TextUtil;

import ba.e_2;
import ba.j_2;
import ba.k_2;
import ba.l_2;
import ba.n_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class BaseChronoAccessor implements e_2 {
    @Override
    public int f(j_2 field) {
        return o(field).a(l(field), field);
    }

    @Override
    public <R> R h(l_2<R> query) {
        if (query == k_2.a || query == k_2.b || query == k_2.c) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public n_2 o(j_2 field) {
        if (!(field instanceof ba.a_2)) {
            return field.h(this);
        }
        // A ba.a_2 field rejected by p falls through to the exception, so f on such a field throws
        // before l is called.
        if (p(field)) {
            ba.a_2 builtInField = (ba.a_2) field;
            return builtInField.a0;
        }
        throw new UnsupportedTemporalTypeException(TextUtil.concat("Unsupported field: ", field));
    }
}
