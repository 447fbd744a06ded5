package tw.com.dordalor.app.books_ebook_android.fragment.reading_record;

import q2.c_2;

/**
 * Axis values are truncated toward zero: 3.9 shows as "3" and -0.5 as "0".
 */
public final class IntegerAxisFormatter extends c_2 {

    @Override
    public final String a(float value) {
        return String.valueOf((int) value);
    }

}
