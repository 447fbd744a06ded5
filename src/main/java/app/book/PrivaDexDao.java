package app.book;

import java.util.ArrayList;
import java.util.List;

import app.book2.PrivaDexEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspending operations on reading records. sumReadingTimeSince instead returns a flow
 * observing the PrivaDexEntity table.
 */
public interface PrivaDexDao {
    Object deleteByIds(List arrayList, Continuation<? super Unit> suspendBlock);

    Object getEditedRecords(Continuation<? super List<PrivaDexEntity>> suspendBlock);

    Object insertRecord(PrivaDexEntity privaDexEntity, Continuation<? super Unit> continuation);

    Flow sumReadingTimeSince(long since);

    Object clearUneditedRecords(Continuation<? super Unit> suspendAction);
}
