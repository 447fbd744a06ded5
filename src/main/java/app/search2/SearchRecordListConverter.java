package app.search2;

import functions.Converter;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordListConverter implements Converter {
    @Override
    public final Object convert(Object records) {
        // The input must be a List; each element becomes a SearchRecordVO.
        return SearchRecordVO.RecordListFactory.fromDOList((List) records);
    }
}
