package app.epub.settings;

import app.notes.model.FontSize;
import app.notes.model.LineSpacing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * EpubSettingsDataSource's font size and line spacing writers take the compiler's ContinuationImpl,
 * a type that Kotlin code cannot name. This base takes them and hands the continuation on, as the
 * plain Continuation it is, to setEpubFontSize and setEpubLineSpacing of the Kotlin data source.
 */
public abstract class EpubSettingsDataSourceBase implements EpubSettingsDataSource
{
    @Override
    public final Object setFontSize (FontSize fontSize, ContinuationImpl continuation)
    {
      return setEpubFontSize(fontSize, continuation);
    }

    @Override
    public final Object setLineSpacing (LineSpacing lineSpacing, ContinuationImpl continuation)
    {
      return setEpubLineSpacing(lineSpacing, continuation);
    }

    protected abstract Object setEpubFontSize (FontSize fontSize, Continuation<? super Unit> continuation);

    protected abstract Object setEpubLineSpacing (LineSpacing lineSpacing, Continuation<? super Unit> continuation);
}
