package app.dravevo;

import app.book2.CompatBookEntity;

public final class NoteMapper implements H8.l_2 {
    @Override
    public final Object c(Object entity) {
        return ((CompatBookEntity) entity).toBook();
    }
}
