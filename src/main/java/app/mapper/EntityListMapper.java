package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.book.model2.Category;
import app.book2.CompatBookEntity;
import app.book2.CategoryEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a list of stored rows to their domain objects. Kind 11: CategoryEntity rows (as
 * CategoryDao.queryByFilters returns them) to Category, keeping the query's order.
 * Kind 7: the book rows of the BookSyncDao list queries (CompatBookEntity) to Book, in order.
 */
public final class EntityListMapper extends Lambda implements Function1 {
    public final int kind;

    public EntityListMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 7: {
                List entities = (List) value;
                ArrayList books = new ArrayList(entities.size());
                for (Object item : entities) {
                    books.add(((CompatBookEntity) item).toBook());
                }
                return books;
            }
            case 11: {
                List entities = (List) value;
                ArrayList categories = new ArrayList(entities.size());
                for (Object item : entities) {
                    CategoryEntity entity = (CategoryEntity) item;
                    categories.add(new Category(entity.categoryId, entity.itemType, entity.categoryName));
                }
                return categories;
            }
            default:
                throw new IllegalArgumentException("EntityListMapper kind " + kind);
        }
    }
}
