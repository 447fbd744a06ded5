package app.dispatch;

import app.book.model.PageText;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson {@link TypeToken} used to parse the
 * JSON array of {@link PageText} objects received from JavaScript.
 */
public final class PageListType extends TypeToken<List<PageText>> {
}
