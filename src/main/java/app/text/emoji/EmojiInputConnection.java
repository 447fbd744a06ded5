/*
 * Wraps an editor's input connection so that deleting next to an emoji removes the whole emoji
 * span at once. When emoji support is set up and loaded, the constructor writes the loaded
 * metadata version and a replace-all flag of false into the editor's extras. Both delete calls
 * first try EmojiDeleter, which widens the range to cover every EmojiSpan it touches. Only when
 * EmojiDeleter deletes nothing does the wrapped connection do the normal deletion.
 */
package app.text.emoji;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import metadata.MetadataTable;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiDeleter deleter;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false makes the wrapper immutable, so its target connection stays fixed for its
        // lifetime.
        super(inputConnection, false);
        EmojiDeleter deleter = new EmojiDeleter();
        this.textView = textView;
        this.deleter = deleter;
        // The extras are written only when EmojiCompat.j is set and the load state is 1; in any
        // other case the constructor stops here, but the deleter is already in place.
        if (EmojiCompat.j == null) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() != 1) {
            return;
        }
        if (editorInfo != null) {
            // Creates the bundle when the editor supplied none, so the puts below cannot fail on
            // null extras.
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            // tell the keyboard which emoji metadata version is loaded
            EmojiCompat.a_2 internal = emojiCompat.e;
            BaseBundle extras = editorInfo.extras;
            MetadataTable metadata = internal.c.a;
            // A zero offset means the field is absent from the metadata table, and the version is
            // then reported as 0.
            int offset = metadata.fieldOffset(4);
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                    offset != 0 ? ((ByteBuffer) metadata.buffer).getInt(offset + metadata.position) : 0);
            BaseBundle replaceAllExtras = editorInfo.extras;
            replaceAllExtras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Short-circuit order matters: when emoji spans were deleted, the wrapped connection is
        // not asked to delete as well, which would remove extra text.
        return EmojiDeleter.deleteEmojiSpans(this, this.textView.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as above, but the lengths count code points, so a surrogate pair counts as one.
        return EmojiDeleter.deleteEmojiSpans(this, this.textView.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static final class EmojiDeleter {
        /**
         * Returns true only when it deleted text itself. It needs non-null arguments, non-negative
         * lengths and a collapsed cursor, meaning selection start equals end. Anything else, or a
         * range holding no EmojiSpan, returns false and deletes nothing.
         */
        public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            int selectionStart;
            int selectionEnd;
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0 && (selectionStart = Selection.getSelectionStart(editable)) != -1 && (selectionEnd = Selection.getSelectionEnd(editable)) != -1 && selectionStart == selectionEnd) {
                int rangeStart;
                int rangeEnd;
                if (inCodePoints) {
                    // walk back over whole code points; a broken surrogate pair gives -1
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = editable.length();
                    rangeStart = -1;
                    if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                        boolean waitingForHigh = false;
                        int index = selectionStart;
                        while (true) {
                            if (remainingBefore == 0) {
                                rangeStart = index;
                                break;
                            }
                            index--;
                            if (index < 0) {
                                // Running off the start is fine when whole code points were
                                // counted, giving 0, but not halfway through a pair.
                                rangeStart = waitingForHigh ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break;
                                }
                                remainingBefore--;
                                waitingForHigh = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                // A high surrogate met first is a lone half, so the walk stops
                                // with rangeStart still -1.
                                break;
                            } else {
                                waitingForHigh = true;
                            }
                        }
                    }
                    // walk forward over whole code points; a broken surrogate pair gives -1
                    int remainingAfter = Math.max(afterLength, 0);
                    int length2 = editable.length();
                    rangeEnd = -1;
                    if (selectionEnd >= 0 && length2 >= selectionEnd && remainingAfter >= 0) {
                        boolean waitingForLow = false;
                        int index = selectionEnd;
                        while (true) {
                            if (remainingAfter == 0) {
                                rangeEnd = index;
                                break;
                            }
                            if (index >= length2) {
                                rangeEnd = waitingForLow ? -1 : length2;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    break;
                                }
                                remainingAfter--;
                                index++;
                                waitingForLow = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                index++;
                            } else if (Character.isLowSurrogate(charAt)) {
                                break;
                            } else {
                                index++;
                                waitingForLow = true;
                            }
                        }
                    }
                    // An unpaired surrogate on either side cancels emoji handling, and the wrapped
                    // connection then does the deletion.
                    if (rangeStart == -1 || rangeEnd == -1) {
                        return false;
                    }
                } else {
                    // Char lengths are simply clamped to the text: a cursor at 5 with beforeLength
                    // 10 and afterLength 0 gives the range 0 to 5.
                    rangeStart = Math.max(selectionStart - beforeLength, 0);
                    rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                EmojiSpan[] emojiSpans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
                if (emojiSpans != null && emojiSpans.length > 0) {
                    for (EmojiSpan emojiSpan : emojiSpans) {
                        // Widens the range to every touched span: deleting one char at cursor 5,
                        // range 4 to 5, inside an emoji spanning 3 to 5 gives 3 to 5, so the whole
                        // emoji goes.
                        rangeStart = Math.min(editable.getSpanStart(emojiSpan), rangeStart);
                        rangeEnd = Math.max(editable.getSpanEnd(emojiSpan), rangeEnd);
                    }
                    // Clamped again so that span bounds can never push the delete outside the
                    // text.
                    int deleteStart = Math.max(rangeStart, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // The batch edit groups the deletion so the editor sees it as one change.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
            return false;
        }
    }
}
