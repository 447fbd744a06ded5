package app.book;

import java.util.ArrayList;

import app.book2.PrivaDexEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspending operations on reading records. sumReadingTimeSince instead returns a flow
 * observing the PrivaDexEntity table.
 */
public interface PrivaDexDao {
    Object deleteByIds(ArrayList arrayList, SuspendBlock suspendBlock);

    Object getEditedRecords(SuspendBlock suspendBlock);

    Object insertRecord(PrivaDexEntity privaDexEntity, Continuation<? super Unit> continuation);

    Flow sumReadingTimeSince(long j);

    Object clearUneditedRecords(SuspendAction suspendAction);
}
