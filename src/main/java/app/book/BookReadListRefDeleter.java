package app.book;

import app.book2.TextEntity;

public final class BookReadListRefDeleter extends y0.h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `BookReadListRefEntity` WHERE `_id` = ?";
    }

    @Override
    public final void d(G0.f_2 statement, Object obj) {
        // Only the entity id is bound; other fields play no part in the delete.
        statement.V(1, ((TextEntity) obj).id);
    }

    public BookReadListRefDeleter(y0.n_2 database) {
        super(database, 0);
    }
}
