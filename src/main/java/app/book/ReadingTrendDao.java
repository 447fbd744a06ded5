package app.book;

import java.util.List;

import app.book2.ReadingTrendEntity;
import app.flow.ObservableFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * clearTrends deletes every row. getAllTrends returns a flow observing ReadingTrendEntity.
 */
public interface ReadingTrendDao {
    Object replaceTrends(List<ReadingTrendEntity> list, Continuation<? super Unit> continuation);

    ObservableFlow getAllTrends();

    Object clearTrends(Continuation<? super Unit> continuation);
}
