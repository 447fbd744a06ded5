/*
 * A Callable that calls the catalog's lookupString with the stored type and key, on whatever
 * thread invokes it. The third constructor argument becomes the type.
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class TypedQueryCall implements Callable {

    public final String key;
    public final CatalogRepository holder;
    public final int type;

    public TypedQueryCall(final CatalogRepository catalogRepository, final String query, final int duration) {
        this.holder = catalogRepository;
        this.key = query;
        this.type = duration;
    }

    @Override
    public Object call() {
        return holder.catalog
                .lookupString(type, this.key);
    }
}
