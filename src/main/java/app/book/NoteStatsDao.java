package app.book;

import app.converters.DbConverters;
import app.notes.model.AnnotationType;
import tw.com.dordalor.domain.database.DomainDatabase;

public final class NoteStatsDao extends ListingSourceFactory {

    public final y0.n_2 queryNoteStats;

    public NoteStatsDao(DomainDatabase domainDatabase) {
        this.queryNoteStats = domainDatabase;
    }

    @Override
    public final y0.s_2 createListingSource(String str, String str2, int i, AnnotationType annotationType) {
        y0.r_2 query = y0.r_2.a_2.a(10, "SELECT COUNT(DISTINCT NoteEntity.bookId) AS bookCount, COUNT(DISTINCT NoteEntity.noteId) AS noteCount FROM NoteEntity WHERE (? IS NULL OR ? = NoteEntity.bookId) AND (? IS NOT NULL OR bookId NOT IN (SELECT bookId FROM BookEntity WHERE bookcaseIsArchive = 1 OR bookcaseIsPrivate = 1)) AND (? IS NULL OR NoteEntity.bookName LIKE '%' || ? || '%') AND NoteEntity.queryAction IN (1000, 3000) AND (? IS NULL OR ? = 2000 OR ? = noteColor ) AND (? IS NULL OR ? = noteType)");
        if (str == null) {
            query.n0(1);
        } else {
            query.y(1, str);
        }
        if (str == null) {
            query.n0(2);
        } else {
            query.y(2, str);
        }
        if (str == null) {
            query.n0(3);
        } else {
            query.y(3, str);
        }
        if (str2 == null) {
            query.n0(4);
        } else {
            query.y(4, str2);
        }
        if (str2 == null) {
            query.n0(5);
        } else {
            query.y(5, str2);
        }
        Integer color = DbConverters.fromNoteColor(i);
        if (color == null) {
            query.n0(6);
        } else {
            query.V(6, (long) color.intValue());
        }
        Integer type = DbConverters.fromAnnotationType(annotationType);
        if (type == null) {
            query.n0(7);
        } else {
            query.V(7, (long) type.intValue());
        }
        Integer color2 = DbConverters.fromNoteColor(i);
        if (color2 == null) {
            query.n0(8);
        } else {
            query.V(8, (long) color2.intValue());
        }
        Integer type2 = DbConverters.fromAnnotationType(annotationType);
        if (type2 == null) {
            query.n0(9);
        } else {
            query.V(9, (long) type2.intValue());
        }
        Integer type3 = DbConverters.fromAnnotationType(annotationType);
        if (type3 == null) {
            query.n0(10);
        } else {
            query.V(10, (long) type3.intValue());
        }
        return this.queryNoteStats.e.b(new String[]{"NoteEntity", "BookEntity"}, false, new QueryCallable2(this, query, 0));
    }
}
