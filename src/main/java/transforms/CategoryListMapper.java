/*
 * Maps a list of Category values to a new list of CategoryVOs, one per entry, keeping the input's
 * order.
 */
package transforms;

import java.util.ArrayList;
import java.util.List;

import app.book.model2.Category;
import kotlin.jvm.functions.Function1;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

/** Turns the stored categories (ClassificationRepository.observeItems) into CategoryVOs. */
public final class CategoryListMapper implements Function1<List<Category>, List<CategoryVO>> {
    public final int kind;

    public CategoryListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final List<CategoryVO> invoke(List<Category> categories) {
        // Sized to the input, so an empty input gives an empty list and the list never regrows.
        ArrayList<CategoryVO> list = new ArrayList<>(categories.size());
        for (Category category : categories) {
            // Copies the id, item type and name as they stand.
            list.add(new CategoryVO(category.id, category.itemType, category.name));
        }
        return list;
    }
}
