package app.text.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Processes text entering a TextView through EmojiCompat and returns the replacement. Its
 * behaviour depends on the load state. Load state 1 processes now; states 0 and 3 return the text
 * unchanged and register a refresher; any other state returns the text untouched.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiSpanRefresher refresher;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                     int destStart, int destEnd) {
        TextView textView = this.textView;
        // Layout preview gets the text unprocessed.
        if (textView.isInEditMode()) {
            return source;
        }
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState == 1) {
            // Processing is skipped only when the whole empty view receives its own current text
            // object; any other insertion, or a null source, follows the normal path.
            if ((destEnd != 0 || destStart != 0 || dest.length() != 0 || source != textView.getText()) && source != null) {
                // Cuts the source down to the inserted slice first, so that only start to end is
                // processed and returned.
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                source = EmojiCompat.get().process(source, 0, source.length());
            }
            return source;
        } else {
            if ((loadState != 0) && loadState != 3) {
                return source;
            }
            // still loading: reprocess the text once emoji support is ready
            EmojiCompat emojiCompat = EmojiCompat.get();
            // The refresher is created once per filter and reused for later calls made while
            // loading.
            if (this.refresher == null) {
                this.refresher = new EmojiSpanRefresher(textView, this);
            }
            emojiCompat.registerInitCallback(this.refresher);
            return source;
        }
    }

    /**
     * Reprocesses the view's whole text once EmojiCompat finishes initialising. It holds the view
     * and the filter weakly, so a pending callback does not keep either of them alive.
     */
    public static final class EmojiSpanRefresher extends EmojiCompat.InitCallback {
        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public EmojiSpanRefresher(TextView textView, EmojiInputFilter emojiInputFilter) {
            this.viewRef = new WeakReference(textView);
            this.filterRef = new WeakReference(emojiInputFilter);
        }

        @Override
        public final void onInitialized() {
            TextView textView = (TextView) this.viewRef.get();
            InputFilter inputFilter = (InputFilter) this.filterRef.get();
            // Does nothing if the view or the filter has been collected in the meantime.
            if (inputFilter == null || textView == null) {
                return;
            }
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int index = 0; index < filters.length; index++) {
                    // Acts only while this exact filter instance is still installed on the view
                    // and the view is attached to a window; it returns after the first match
                    // either way.
                    if (filters[index] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiCompat emojiCompat = EmojiCompat.get();
                            int textLength = text == null ? 0 : text.length();
                            CharSequence processed = emojiCompat.process(text, 0, textLength);
                            // process hands back the same object when it finds nothing to change,
                            // so the text is left alone.
                            if (text == processed) {
                                break;
                            }
                            // The selection is read before setText and reapplied afterwards, so
                            // the cursor keeps its place. When only one end is valid, a collapsed
                            // cursor is set at that end.
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
