package app.book;

import G0.f_2;
import app.book2.NamedItem;
import y0.h_2;
import y0.n_2;

public final class MediaViewerLogDeleter extends h_2 {
    public MediaViewerLogDeleter(n_2 database) {
        super(database, 0);
    }

    @Override 
    public final String b() {
        // Deletes at most one row, matched by `_id`; its only placeholder is position 1 below.
        return "DELETE FROM `MediaViewerLogEntity` WHERE `_id` = ?";
    }

    @Override 
    public final void d(f_2 statement, Object obj) {
        statement.V(1, ((NamedItem) obj).id);
    }
}
