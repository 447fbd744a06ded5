/*
 * Gson type token for parsing a JSON array into SpineSegment lists.
 */
package app.dispatch;

import app.book.model.SpineSegment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SearchResultListType extends TypeToken<List<SpineSegment>> {
}
