/*
 * A NewsAdapter that also keeps the NewsFragment that created it.
 */
package news.list;

import java.util.List;

public final class NewsListAdapter extends NewsAdapter
{
    public final NewsFragment fragment;

    public NewsListAdapter (NewsFragment fragment, List news)
    {
      super(news);
      this.fragment = fragment;
    }
}
