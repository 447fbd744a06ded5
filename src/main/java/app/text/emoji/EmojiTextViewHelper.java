/*
 * Switches emoji handling on and off for a TextView by editing its input filters and
 * transformation method. EmojiTextViewHelper always builds an EmojiHelperDelegate. While
 * EmojiCompat.j is null, the delegate returns filters and transformations unchanged and only
 * records the enabled flag. Otherwise it forwards every call to EmojiEnabledHelper, which adds or
 * removes its EmojiInputFilter and wraps or unwraps the transformation so they match the flag.
 */
package app.text.emoji;

import app.dispatch.AppUtil;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {

    /**
     * Every method here throws, so each subclass must override all five.
     */
    public static class EmojiHelperBase {
        public InputFilter[] wrapFilters(InputFilter[] inputFilters) {
            throw new NullPointerException();
        }

        public boolean isEnabled() {
            throw new NullPointerException();
        }

        public void applyTransformation(boolean z) {
            throw new NullPointerException();
        }

        public void setEnabled(boolean z) {
            throw new NullPointerException();
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw new NullPointerException();
        }
    }

    // passes everything through unchanged until emoji support is configured
    public static final class EmojiHelperDelegate extends EmojiHelperBase {
        public final EmojiEnabledHelper enabledHelper;

        public EmojiHelperDelegate(TextView textView) {
            this.enabledHelper = new EmojiEnabledHelper(textView);
        }

        @Override
        public final InputFilter[] wrapFilters(InputFilter[] filters) {
            boolean notConfigured = EmojiCompat.j == null;
            if (notConfigured) {
                return filters;
            }
            return this.enabledHelper.wrapFilters(filters);
        }

        @Override
        public final boolean isEnabled() {
            return this.enabledHelper.enabled;
        }

        @Override
        public final void applyTransformation(boolean z) {
            boolean notConfigured = EmojiCompat.j == null;
            if (notConfigured) {
                return;
            }
            this.enabledHelper.applyTransformation(z);
        }

        @Override
        public final void setEnabled(boolean z) {
            boolean notConfigured = EmojiCompat.j == null;
            EmojiEnabledHelper emojiEnabledHelper = this.enabledHelper;
            // The flag is stored even before setup, so the state it chose applies once calls are
            // forwarded.
            if (notConfigured) {
                emojiEnabledHelper.enabled = z;
            } else {
                emojiEnabledHelper.setEnabled(z);
            }
        }

        @Override
        public final TransformationMethod wrapTransformation(
                TransformationMethod transformationMethod) {
            boolean notConfigured = EmojiCompat.j == null;
            if (notConfigured) {
                return transformationMethod;
            }
            return this.enabledHelper.wrapTransformation(transformationMethod);
        }
    }

    public static final class EmojiEnabledHelper extends EmojiHelperBase {
        public final TextView textView;
        public boolean enabled;
        public final EmojiInputFilter inputFilter;

        public EmojiEnabledHelper(TextView textView) {
            this.textView = textView;
            // Starts enabled, so the first wrap calls add the filter and the transformation
            // wrapper.
            this.enabled = true;
            this.inputFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] wrapFilters(InputFilter[] filters) {
            // When disabled, every EmojiInputFilter is stripped, not just this helper's: for
            // example [A, E1, B, E2] becomes [A, B], keeping the order; with none present the same
            // array is returned.
            if (!this.enabled) {
                SparseArray emojiFilters = new SparseArray(1);
                for (int index = 0; index < filters.length; index++) {
                    InputFilter inputFilter = filters[index];
                    if (inputFilter instanceof EmojiInputFilter) {
                        emojiFilters.put(index, inputFilter);
                    }
                }
                if (emojiFilters.size() != 0) {
                    int length = filters.length;
                    InputFilter[] remaining = new InputFilter[filters.length - emojiFilters.size()];
                    int target = 0;
                    for (int index = 0; index < length; index++) {
                        if (emojiFilters.indexOfKey(index) < 0) {
                            remaining[target] = filters[index];
                            target++;
                        }
                    }
                    return remaining;
                }
                return filters;
            }
            // When enabled, this helper's own filter is appended once: [A] becomes [A, own], while
            // an array that already holds it is returned as it is.
            int length = filters.length;
            for (int index = 0; index < length; index++) {
                if (filters[index] == this.inputFilter) {
                    return filters;
                }
            }
            InputFilter[] extended = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, extended, 0, length);
            extended[length] = this.inputFilter;
            return extended;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void applyTransformation(boolean z) {
            // A false argument changes nothing; only true rewraps the view's current
            // transformation.
            if (z) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            }
        }

        @Override
        public final void setEnabled(boolean z) {
            this.enabled = z;
            TextView textView = this.textView;
            // Both the transformation and the filter list are rewritten, so the view follows the
            // new flag at once.
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(wrapFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformation(
                TransformationMethod transformationMethod) {
            if (this.enabled) {
                // Password transformations are never wrapped, and an existing wrapper is not
                // wrapped twice.
                if ((transformationMethod instanceof EmojiTransformationWrapper) ||
                        (transformationMethod instanceof PasswordTransformationMethod)) {
                    return transformationMethod;
                }
                return new EmojiTransformationWrapper(transformationMethod);
            }
            if (!(transformationMethod instanceof EmojiTransformationWrapper)) {
                return transformationMethod;
            }
            // When disabled, one layer of wrapping is removed and the transformation it held is
            // restored.
            return ((EmojiTransformationWrapper) transformationMethod).original;
        }
    }

    public final EmojiHelperBase helper;

    public EmojiTextViewHelper(TextView textView) {
        // A null view is rejected here, before any helper state exists.
        AppUtil.checkNotNull(textView, "textView cannot be null");
        this.helper = new EmojiHelperDelegate(textView);
    }
}
