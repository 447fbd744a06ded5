/*
 * Abstract category store whose subclasses provide the queries, while the logic here keys
 * categories by category id plus item type. upsert asks findIdByKey for the stored row id and then
 * either inserts the entity as given or updates through a copy carrying that id. replaceAll
 * empties the table before upserting the whole list.
 */
package app.book;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.CategoryEntity;
import androidx.lifecycle.LiveData;
import app.notes.model.MediaType;
import lantelix.AbstractStore;

public abstract class CategoryDao extends AbstractStore {
    public CategoryDao() {
        super(0);
    }

    public void replaceAll(ArrayList arrayList) {
        // The delete comes first, so if the list holds two entities with the same id and item
        // type, the first is inserted and the second then updates that row.
        deleteAll();
        upsertAll(arrayList);
    }

    // Updates the row that has the same category id and item type, or inserts a new one.
    public void upsert(CategoryEntity categoryEntity) {
        String categoryId = categoryEntity.categoryId;
        MediaType mediaType = categoryEntity.itemType;
        Integer storedId = findIdByKey(categoryId, mediaType);
        if (storedId == null) {
            insert(categoryEntity);
            return;
        }
        String categoryName = categoryEntity.categoryName;
        int sequence = categoryEntity.sequence;
        String rowCategoryId = categoryEntity.categoryId;
        // The copy takes storedId in place of the incoming rowId, so the update targets the row
        // already stored under this key.
        update(new CategoryEntity(storedId.intValue(), rowCategoryId, mediaType, categoryName, sequence));
    }

    public void upsertAll(List<CategoryEntity> list) {
        Iterator<CategoryEntity> it = list.iterator();
        while (it.hasNext()) {
            upsert(it.next());
        }
    }

    public abstract void deleteAll();

    public abstract void insert(Object entity);

    public abstract void update(Object entity);

    public abstract LiveData queryByFilters(Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, Boolean bool5, MediaType mediaType);

    public abstract Integer findIdByKey(String str, MediaType mediaType);
}
