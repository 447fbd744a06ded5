/*
 * Deferred fetch of one page of member book notes, 100 per page, newest first. Whether it asks for
 * all notes or only recent ones depends on the lastQueryTime stored in the repository's loader
 * preferences, and the reply goes to MemberBookNotesCallback.
 */
package app.dravevo;

import app.notes.model.AnnotationType;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class NoteListRequest implements SingleOnSubscribe {
    public final BookRepository owner;
    public final int pageSize;
    public final AnnotationType type;
    public final int page;

    public NoteListRequest(BookRepository repo, AnnotationType type, int page) {
        this.owner = repo;
        this.pageSize = 100;
        this.type = type;
        this.page = page;
    }

    @Override
    public final void subscribe(SingleEmitter callback) {
        BookRepository repo = owner;

        long lastTime = repo.loader.prefs.getLong("lastQueryTime", -1L);
        Long lastQueryTime = (lastTime == -1) ? null : Long.valueOf(lastTime);

        String dateParam;
        String allParam;

        // With no stored time the request starts from a fixed early date and sets the all flag to
        // "Y"; otherwise it sends the formatted last query time with "N".
        if (lastQueryTime == null) {
            dateParam = "1900-01-01T00:00:00+08:00";
            allParam = "Y";
        } else {
            dateParam = BookDataParser.formatDateTime(lastQueryTime);
            allParam = "N";
        }

        // The API type code follows the declaration order of AnnotationType.
        String typeCode;
        switch (type.ordinal()) {
            case 0:
                typeCode = "bookmark";
                break;
            case 1:
                typeCode = "feedback";
                break;
            case 2:
                typeCode = "highlight";
                break;
            // Any ordinal past 2 sends a null type code to the API.
            default:
                typeCode = null;
                break;
        }

        repo.settings.getMemberBookNotes(pageSize, dateParam, "all", typeCode,
                null, page, "TimeDesc", allParam).enqueue(new MemberBookNotesCallback(callback));
    }
}
