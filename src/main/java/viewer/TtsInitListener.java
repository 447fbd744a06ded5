package viewer;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsController owner;

    public TtsInitListener(TtsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        TtsController owner = this.owner;
        // On any status but ERROR the language is applied, falling back to
        // zh_TW when none is set.
        if (status != TextToSpeech.ERROR) {
            String language = owner.language;
            Locale locale = language != null && !language.equals("") ? new Locale(language) : new Locale("zh", "TW");
            owner.tts.setLanguage(locale);
        }
    }
}
