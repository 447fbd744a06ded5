package app.mapping;

import kotlin.jvm.functions.Function1;

/**
 * Maps the value of a live query. Kind 8 (LoadByTimeCallable, the only one built) takes the push store's count
 * of unread, unexpired pushes and gives whether there is any (null, no row, counts as none).
 */
public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Integer count = (Integer) value;
        return count != null && count > 0;
    }
}
