/*
 * Fills a grid from a list of ContentMeta, with one image and one title per cell, and reuses cells
 * through a holder stored in the view's tag. The caller must set context, displayMode and books
 * before the grid asks for data. displayMode decides which image URL and placeholder each cell
 * loads.
 */
package app.bookshelf;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.book2.ContentMeta;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;

public final class CoverGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * This value is unboxed in getView, so a null value throws there.
     */
    public Integer displayMode;

    public List<ContentMeta> books;

    @Override
    public int getCount() {
        return this.books.size();
    }

    @Override
    public Object getItem(int position) {
        return this.books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so when the list changes an id follows the slot, not the book.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverViewHolder viewHolder;
        // Only a fresh cell pays for inflation and the two lookups; a reused cell gets its holder
        // back from the tag set below.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.layout_grid_cover, null);

            viewHolder = new CoverViewHolder();
            viewHolder.cover = convertView.findViewById(R.id.imageView_grid_cover);
            viewHolder.title = convertView.findViewById(R.id.textView_grid_title);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CoverViewHolder) convertView.getTag();

        }

        String imageUrl;
        int imagePlaceholderRes;
        // Mode 2 loads entrancePicUrlDark with the text placeholder; every other mode loads entrancePicUrl with
        // the cover placeholder.
        if (this.displayMode == 2) {
            imageUrl = this.books.get(position).entrancePicUrlDark;
            imagePlaceholderRes = R.raw.loading_text;

        } else {
            imageUrl = this.books.get(position).entrancePicUrl;
            imagePlaceholderRes = R.raw.loading_cover;

        }

        // 書的封面圖片
        final RequestCreator request = Picasso.get().load(imageUrl);
        request.placeholder(imagePlaceholderRes);
        // Picasso cancels any earlier request on the same ImageView, so a reused cell does not end
        // up showing the image of the book it held before.
        request.into(viewHolder.cover);

        // 書的標題
        viewHolder.title.setText(this.books.get(position).entranceTitle);

        return convertView;
    }

    public static final class CoverViewHolder {
        public ImageView cover;
        public TextView title;
    }
}
