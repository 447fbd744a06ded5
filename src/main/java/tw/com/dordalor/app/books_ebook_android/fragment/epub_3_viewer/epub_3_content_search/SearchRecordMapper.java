/*
 * Function given to Transformations.map that turns each list the BOOK_TEXT query emits into
 * SearchRecordVO objects through RecordListFactory.fromDOList; one shared instance serves every
 * call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordMapper extends Lambda implements Function1 {

  public static final SearchRecordMapper INSTANCE = new SearchRecordMapper();

  @Override
  public Object invoke(Object o) {
    List list = (List) o;
    // A null emission throws NullPointerException here before reaching fromDOList.
    Intrinsics.checkNotNullExpressionValue(list, "it");
    return SearchRecordVO.RecordListFactory.fromDOList(list);
  }

  public SearchRecordMapper() {
    super(1);
  }
}
