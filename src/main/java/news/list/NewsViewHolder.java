/*
 * Holds one item_news row. The icon and the two text views are looked up once here, so each bind
 * sets them directly.
 */
package news.list;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public final class NewsViewHolder extends BaseViewHolder
{
  public final ImageView statusIcon;
  public final TextView dateText;
  public final TextView titleText;

  /**
   * Null until the first bind. Each onBindViewHolder replaces it with the item at that position.
   */
  public NewsVO news;

    public NewsViewHolder (ViewGroup parent)
    {
      super(parent, R.layout.item_news);
      this.statusIcon = (ImageView) this.itemView.findViewById(R.id.image_view);
      this.dateText = (TextView) this.itemView.findViewById(R.id.status_text);
      this.titleText = (TextView) this.itemView.findViewById(R.id.item_epub_search_result_text_view);
    }
}
