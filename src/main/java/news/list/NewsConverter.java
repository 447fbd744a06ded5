package news.list;

import app.book2.NewsEntity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.RemoteBookInfo;

import remote.RemoteNewsInfo;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

/**
 * Maps the stored news entries to NewsVO, keeping their order. An empty input gives an empty list.
 */
public final class NewsConverter implements Function1
{
  @Override
  public final Object invoke (Object value)
  {
    List infoList = (List) value;
    List newsList = new ArrayList(infoList.size());

    Iterator it = infoList.iterator();
    while (it.hasNext())
    {
      // Every element must be a stored NewsEntity (the news query's rows), or the cast throws ClassCastException.
      NewsEntity info = (NewsEntity) it.next();
      // The list dates a row by NewsVO.endTime and the detail reads "endTime~publishTime": the start goes first.
      newsList.add(new NewsVO(info.newsId, info.newsTitle, info.newsContentText, info.newsExpireDate, info.isRead, info.newsContentUrl, info.newsPicUrl, info.newsStartDate, info.newsMemo));
    }

    return newsList;
  }
}
