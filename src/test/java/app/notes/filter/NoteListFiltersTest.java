/*
 * Checks a note-filter local data source. Before any write, it must report default values. The
 * test then stores every sort order, colour and note type value and reads each one back as the
 * first emission of the matching flow. Lists that were never written must still read their
 * defaults afterwards. Suspend calls are bridged to blocking Java through run, and first builds on
 * run.
 */
package app.notes.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.notes.model.AnnotationType;
import app.notes.model.BookSortOrder;
import app.notes.model.ColorFilter;
import host.HostRunner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The note lists' sort, colour and type filters are kept per list and read back as saved. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class NoteListFiltersTest {

    /**
     * Bridges a Kotlin suspend lambda into blocking Java. runBlocking with an empty context runs
     * the block on the calling thread and returns its result, so each setter finishes before the
     * next read.
     */
    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Takes only the first emission, so a flow that keeps emitting still lets the test go on. An
     * empty flow would make first throw.
     */
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return run((scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void eachSavedFilterReadsBackForItsListOnly() throws InterruptedException {
        NoteListFiltersLocalDataSourceImp source = new NoteListFiltersLocalDataSourceImp(RuntimeEnvironment.getApplication());
        // These are the defaults before any write: newest update first, all colours, and
        // bookmarks.
        assertEquals(BookSortOrder.UPDATE_TIME_DESC, first(source.getAudioOrderFlow()));
        assertEquals(ColorFilter.ALL, first(source.getAudioColorFlow()));
        assertEquals(AnnotationType.BOOKMARK, first(source.getAudioNoteTypeFlow()));

        // Walking every enum value makes each one survive the write and read round trip, not only
        // a value that differs from the default.
        for (BookSortOrder order : BookSortOrder.values()) {
            run((scope, continuation) -> source.setGeneralNoteListOrder(order, continuation));
            assertEquals(order, first(source.getGeneralOrderFlow()));
        }
        for (ColorFilter color : ColorFilter.values()) {
            run((scope, continuation) -> source.setVideoNoteListColor(color, continuation));
            assertEquals(color, first(source.getVideoColorFlow()));
        }
        for (AnnotationType type : AnnotationType.values()) {
            run((scope, continuation) -> source.setSearchNoteListNoteType(type, continuation));
            assertEquals(type, first(source.getSearchNoteTypeFlow()));
        }
        // Writes went only to the general order, video colour and search type. The fixed layout
        // order and general colour still hold their defaults, which shows the lists and settings
        // keep separate values.
        assertEquals(BookSortOrder.UPDATE_TIME_DESC, first(source.getFixedLayoutOrderFlow()));
        assertEquals(ColorFilter.ALL, first(source.getGeneralColorFlow()));
    }
}
