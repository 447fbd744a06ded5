/*
 * Chart formatter that prints a value as an int, truncating toward zero: 2.9 gives "2" and -1.5
 * gives "-1".
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntegerAxisFormatter extends ValueFormatter {

    @Override
    public final String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }

}
