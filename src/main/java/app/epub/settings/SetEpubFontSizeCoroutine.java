/*
 * A suspend lambda that takes MutablePreferences and writes one font size into them as an int
 * code. invoke makes a fresh copy through create, which carries fontSize over and binds the
 * preferences to settingsState, then runs invokeSuspend at once. That step writes the value and
 * returns Unit without suspending.
 */
package app.epub.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.notes.model.FontSize;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.BundleFactory;

@DebugMetadata(c = "tw.com.dordalor.data.data_source.epub_settings.EpubSettingsLocalDataSourceImp$setEpubFontSize$2", f = "EpubSettingsLocalDataSourceImp.kt", l = {}, m = "invokeSuspend")
public final class SetEpubFontSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
  public final FontSize fontSize;
  // Null until create sets it. invokeSuspend casts it to MutablePreferences.
  public Object settingsState;

    public SetEpubFontSizeCoroutine (FontSize fontSize, Continuation<? super SetEpubFontSizeCoroutine> continuation)
    {
      // Arity 2: the preferences and the continuation.
      super(2, (Continuation) continuation);
      this.fontSize = fontSize;
    }

    @Override
    public final Object invoke (Object preferences, Object continuation)
    {
      SetEpubFontSizeCoroutine coroutine = (SetEpubFontSizeCoroutine) create((MutablePreferences) preferences, (Continuation) continuation);
      return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create (Object preferences, Continuation continuation)
    {
      SetEpubFontSizeCoroutine coroutine = new SetEpubFontSizeCoroutine(this.fontSize, continuation);
      coroutine.settingsState = preferences;
      return coroutine;
    }

    @Override
    public final Object invokeSuspend (Object result)
    {
      // Rethrows if the resumption value is a failure, before anything is written.
      ResultKt.throwOnFailure(result);
      MutablePreferences state = (MutablePreferences) this.settingsState;
      Preferences.Key<Integer> fontSizeKey = EpubSettingsLocalDataSourceImp.fontSizeKey;
      // fontSizeKey holds an Integer, so the enum goes through toFontSizeCode first and is then
      // passed, with the preferences and the key, to setPreference.
      BundleFactory.setPreference(EpubSettingsLocalDataSourceImp.Companion.toFontSizeCode(this.fontSize), state, fontSizeKey);
      return Unit.INSTANCE;
    }
}
