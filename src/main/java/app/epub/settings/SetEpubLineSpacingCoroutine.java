/*
 * Follows the same pattern as the font-size lambda, but for line spacing: given
 * MutablePreferences, it writes lineSpacing under lineSpacingKey and finishes with Unit without
 * suspending. Each invoke first clones the lambda through create, so every run gets its own
 * settingsState while lineSpacing is copied from the template.
 */
package app.epub.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.notes.model.LineSpacing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.BundleFactory;

@DebugMetadata(c = "tw.com.dordalor.data.data_source.epub_settings.EpubSettingsLocalDataSourceImp$setEpubLineSpacing$2", f = "EpubSettingsLocalDataSourceImp.kt", l = {}, m = "invokeSuspend")
public final class SetEpubLineSpacingCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
  public final LineSpacing lineSpacing;
  // create sets this to the preferences passed to invoke. The template instance keeps null.
  public Object settingsState;

    public SetEpubLineSpacingCoroutine (LineSpacing lineSpacing, Continuation<? super SetEpubLineSpacingCoroutine> continuation)
    {
      super(2, (Continuation) continuation);
      this.lineSpacing = lineSpacing;
    }

    @Override
    public final Object invoke (Object preferences, Object continuation)
    {
      // The cast fails with ClassCastException for anything but MutablePreferences, before the
      // body runs.
      SetEpubLineSpacingCoroutine coroutine = (SetEpubLineSpacingCoroutine) create((MutablePreferences) preferences, (Continuation) continuation);
      // Runs the body directly with Unit as the resumption value, since a fresh lambda has no
      // earlier result.
      return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create (Object preferences, Continuation continuation)
    {
      SetEpubLineSpacingCoroutine coroutine = new SetEpubLineSpacingCoroutine(this.lineSpacing, continuation);
      coroutine.settingsState = preferences;
      return coroutine;
    }

    @Override
    public final Object invokeSuspend (Object result)
    {
      ResultKt.throwOnFailure(result);
      MutablePreferences state = (MutablePreferences) this.settingsState;
      Preferences.Key<Integer> lineSpacingKey = EpubSettingsLocalDataSourceImp.lineSpacingKey;
      // The key holds an Integer, so lineSpacing is stored as the int code from toLineSpacingCode, not as
      // the enum.
      BundleFactory.setPreference(EpubSettingsLocalDataSourceImp.Companion.toLineSpacingCode(this.lineSpacing), state, lineSpacingKey);
      return Unit.INSTANCE;
    }
}
