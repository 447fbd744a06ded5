/*
 * Declares two suspending operations on reading-trend rows, each taking a Continuation and
 * returning Object, and a method returning a Flow of all trends.
 */
package app.book;

import java.util.List;

import app.book2.ReadingTrendEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReadingTrendDao {
    Object replaceTrends(List<ReadingTrendEntity> list, Continuation<? super Unit> continuation);

    Flow getAllTrends();

    Object clearTrends(Continuation<? super Unit> continuation);
}
