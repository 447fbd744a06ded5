package app.factory;

import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import app.book2.CompatBookEntity;
import kotlin.jvm.functions.Function1;

/**
 * Mapping step of the book repository, built with a kind like the other kinded functions. Kind 12,
 * the one kind that a caller passes (BookRepository2.fetchFilteredBooks), turns each paged list of
 * CompatBookEntity rows into the same paged list of Book models.
 */
public final class BundleFactory implements Function1<Object, Object> {
    public final int kind;

    public BundleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 12:
                // The item step never suspends: it returns the converted row at once.
                return PagingDataTransforms.map((PagingData<CompatBookEntity>) input,
                        (entity, continuation) -> entity.toBook());
            default:
                throw new IllegalArgumentException("BundleFactory kind " + this.kind);
        }
    }
}
