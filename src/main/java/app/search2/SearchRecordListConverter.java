/*
 * Maps each list the store's dao emits into SearchRecordVO objects through fromDOList.
 * SearchViewModel applies it with Transformations.map.
 */
package app.search2;

import kotlin.jvm.functions.Function1;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordListConverter implements Function1 {
    @Override
    public final Object invoke(Object records) {
        return SearchRecordVO.RecordListFactory.fromDOList((List) records);
    }
}
