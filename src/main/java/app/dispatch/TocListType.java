package app.dispatch;

import app.book.model.TocEntry;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for {@code List<TocEntry>}, used to parse TOC data
 * received from JavaScript into typed TOC entries.
 */
public final class TocListType extends TypeToken<List<TocEntry>> {
}
