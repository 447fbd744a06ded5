/*
 * Shows NewsVO items in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the current one using the constructor's callback. Rows match by id and are rebound when
 * a compared field changes. Binding sets the icon and title color from isPinned and prints endTime
 * as a date.
 */
package news.list;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.epub.topics.ItemClickListener;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public abstract class NewsAdapter extends ListAdapter
{
    /**
     * Pattern and locale are fixed when the adapter is built. Formatting uses the default time
     * zone, so an endTime of 0 prints 1970-01-01 in UTC and 1969-12-31 in zones behind it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public NewsAdapter (List<NewsVO> news)
    {
      super(new DiffUtil.ItemCallback ()
      {
        @Override
        public final boolean areItemsTheSame (Object oldItem, Object newItem)
        {
          // Objects.equals treats two null ids as the same item.
          return Objects.equals(((NewsVO) oldItem).id, ((NewsVO) newItem).id);
        }

        @Override
        public final boolean areContentsTheSame (Object oldItem, Object newItem)
        {
          NewsVO oldNews = (NewsVO) oldItem;
          NewsVO newNews = (NewsVO) newItem;
          return Objects.equals(oldNews.title, newNews.title)
              && Objects.equals(oldNews.summary, newNews.summary)
              && Boolean.valueOf(oldNews.isPinned).equals(newNews.isPinned)
              && Objects.equals(oldNews.url, newNews.url)
              && Objects.equals(oldNews.imageUrl, newNews.imageUrl)
              && Objects.equals(oldNews.endTime, newNews.endTime)
              && Objects.equals(oldNews.category, newNews.category);
        }
      });
      // Submits a copy, so later changes to the caller's list object do not reach the adapter's
      // list.
      submitList(new ArrayList<>(news));
    }

    @Override
    public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
    {
      NewsViewHolder newsHolder = (NewsViewHolder) holder;
      NewsVO news = (NewsVO) getItem(position);
      newsHolder.news = news;

      // Both branches set the icon and the color, because a recycled holder keeps the values of
      // its previous item.
      if (news.isPinned)
      {
        newsHolder.statusIcon.setVisibility(View.INVISIBLE);
        newsHolder.titleText.setTextColor(newsHolder.itemView.getContext().getColor(R.color.chart_label_text));
      }
      else
      {
        newsHolder.statusIcon.setVisibility(View.VISIBLE);
        newsHolder.titleText.setTextColor(newsHolder.itemView.getContext().getColor(R.color.emphasis_text));
      }

      // endTime is unboxed here, so a null endTime throws NullPointerException.
      Date date = new Date(news.endTime.longValue());
      String formattedDate = dateFormat.format(date);
      newsHolder.dateText.setText(formattedDate);
      newsHolder.titleText.setText(news.title);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
      NewsViewHolder holder = new NewsViewHolder(parent);
      holder.itemView.setOnClickListener(new ItemClickListener(NewsAdapter.this, 1, holder));
      return holder;
    }
}
