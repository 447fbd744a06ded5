package news.list;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.RemoteBookInfo;

import remote.RemoteNewsInfo;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

/**
 * Maps remote news entries to NewsVO, keeping their order. An empty input gives an empty list.
 */
public final class NewsConverter implements Function1
{
  @Override
  public final Object invoke (Object obj)
  {
    List infoList = (List) obj;
    List newsList = new ArrayList(infoList.size());

    Iterator it = infoList.iterator();
    while (it.hasNext())
    {
      // Every element must be a RemoteNewsInfo, or the cast throws ClassCastException.
      RemoteBookInfo info = (RemoteNewsInfo) it.next();
      newsList.add(new NewsVO(info.remoteId, info.remoteTitle, info.remoteAuthor, info.remoteSize, info.remoteFree, info.remoteCover, info.remoteUrl, info.remoteUpdated, info.remoteNote));
    }

    return newsList;
  }
}
