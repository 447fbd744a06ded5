package app.book;

import app.book2.NewsEntity;
import lantelix.AbstractStore;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsSyncDao extends AbstractStore {
    public NewsSyncDao() {
        super(0);
    }

    public abstract void setLastUpdated(long time);

    /**
     * The timestamp is stamped only after every item has gone through upsert, so an exception
     * partway keeps the previous value. An empty list still updates it.
     */
    public void saveAll(ArrayList<NewsEntity> arrayList) {
        upsertAll(arrayList);
        setLastUpdated(System.currentTimeMillis());
    }

    public void upsert(NewsEntity newsEntity) {
        NewsEntity storedEntity = findById(newsEntity.newsId);
        if (storedEntity == null) {
            insertEntity(newsEntity);
        } else {
            // An existing item keeps its stored row id and read flag
            newsEntity.id = storedEntity.id;
            newsEntity.isRead = storedEntity.isRead;
            updateEntity(newsEntity);
        }
    }

    /**
     * Items are handled in list order. A newsId repeated in the list goes through upsert once per
     * occurrence.
     */
    public void upsertAll(List<NewsEntity> list) {
        for (NewsEntity newsEntity : list) {
            upsert(newsEntity);
        }
    }

    public abstract void deleteById(String newsId);

    /** Writes a news item that is not stored yet. */
    public abstract void insertEntity(NewsEntity newsEntity);

    /** Writes a stored news item over its row. */
    public abstract void updateEntity(NewsEntity newsEntity);

    public abstract NewsEntity findById(String newsId);

    public abstract LiveData queryFrom(long time);

    public abstract LiveData queryUpdatedAfter(long time);
}
