package news.list;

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

  public NewsVO news;

    /**
     * The three child views are found once here, so each bind reuses them instead of searching
     * again.
     */
    public NewsViewHolder (ViewGroup parent)
    {
      super(parent, 2131558609);
      this.statusIcon = (ImageView) this.itemView.findViewById(2131362422);
      this.dateText = (TextView) this.itemView.findViewById(2131362949);
      this.titleText = (TextView) this.itemView.findViewById(2131362947);
    }
}
