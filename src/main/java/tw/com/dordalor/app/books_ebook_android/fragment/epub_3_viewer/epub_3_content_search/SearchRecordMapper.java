package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search;

import functions.UnaryFunction;

import java.util.List;

import runtime.BaseLambda;
import runtime.Checks;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordMapper extends BaseLambda implements UnaryFunction {

  public static final SearchRecordMapper INSTANCE = new SearchRecordMapper();

  /**
   * Turns the record list from the query into SearchRecordVO items. A null list fails
   * checkNotNullExpression under the name "it".
   */
  @Override
  public Object invoke(Object o) {
    List list = (List) o;
    Checks.checkNotNullExpression(list, "it");
    return SearchRecordVO.Factory.fromList(list);
  }

  public SearchRecordMapper() {
    super(1);
  }
}
