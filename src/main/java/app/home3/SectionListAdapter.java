/*
 * Shows the sections as rows, each with a title and an on/off switch, and lets ListAdapter diff
 * new lists against the old. Each holder gets its touch-to-drag and check listeners once, at
 * creation. Binding then refreshes the switch and the title for whatever item sits at that
 * position.
 */
package app.home3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;

public abstract class SectionListAdapter extends ListAdapter<HomeSectionVO, SectionViewHolder> {
  public final ItemTouchHelper touchHelper;

  public SectionListAdapter(ItemTouchHelper touchHelper) {
    super(
        new DiffUtil.ItemCallback<HomeSectionVO>() {
          @Override
          public final boolean areItemsTheSame(HomeSectionVO oldItem, HomeSectionVO newItem) {
            // The section type is the row's identity, so entries with the same type count as the
            // same row across lists.
            return Objects.equals(oldItem.type, newItem.type);
          }

          @Override
          public final boolean areContentsTheSame(HomeSectionVO oldItem, HomeSectionVO newItem) {
            // Only enabled is compared, so a change to any other field of an entry does not rebind
            // that row.
            return Objects.equals(oldItem.enabled, newItem.enabled);
          }
        });

    this.touchHelper = touchHelper;
  }

  @Override
  public final void onBindViewHolder(SectionViewHolder holder, int position) {
    final HomeSectionVO section = getItem(position);
    // Set before setChecked, because setChecked can fire SectionCheckListener, which reads
    // holder.section to find the entry it updates.
    holder.section = section;
    if (section != null) {
      holder.toggle.setChecked(section.enabled);
      final Context context = holder.itemView.getContext();
      final int stringRes;
      // Each section type maps to its own label string. A type without a case here throws, so
      // every new type needs its own case.
      switch (section.type) {
        case free:
          stringRes = R.string.label_section_free;
          break;
        case featured:
          stringRes = R.string.label_section_featured;
          break;
        case bestsellers:
          stringRes = R.string.label_section_bestsellers;
          break;
        case new_book:
          stringRes = R.string.label_section_new_book;
          break;
        case cat_newbook:
          stringRes = R.string.label_section_cat_newbook;
          break;
        case cat_combo:
          stringRes = R.string.label_section_cat_combo;
          break;
        case taiwan_marketing1:
          stringRes = R.string.label_section_taiwan_marketing1;
          break;
        case taiwan_marketing2:
          stringRes = R.string.label_section_taiwan_marketing2;
          break;
        case preorder_book:
          stringRes = R.string.label_section_preorder_book;
          break;
        case tw_precommend:
          stringRes = R.string.label_section_tw_precommend;
          break;
        case freeper:
          stringRes = R.string.label_section_freeper;
          break;
        case cat_pre_recommend:
          stringRes = R.string.label_section_cat_pre_recommend;
          break;
        case categoryfreshrushup:
          stringRes = R.string.label_section_categoryfreshrushup;
          break;
        case cat_by_hot:
          stringRes = R.string.label_section_cat_by_hot;
          break;
        case cat_by_new:
          stringRes = R.string.label_section_cat_by_new;
          break;
        case cat_by_top:
          stringRes = R.string.label_section_cat_by_top;
          break;
        case cat_best_seller_all:
          stringRes = R.string.label_section_cat_best_seller_all;
          break;
        case cat_new_all:
          stringRes = R.string.label_section_cat_new_all;
          break;
        case cat_free:
          stringRes = R.string.label_section_cat_free;
          break;
        case cat_category_book_top50:
          stringRes = R.string.label_section_cat_category_book_top50;
          break;
        default:
          throw new RuntimeException("Unexpected type!");
      }
      holder.titleView.setText(context.getString(stringRes));
    }
  }

  /**
   * The lint check is suppressed because the card's touch listener consumes touches without
   * calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final SectionViewHolder holder = new SectionViewHolder(parent);
    // Both listeners keep the holder and read its state only when an event fires, so they follow
    // the holder when it is rebound to another item.
    holder.card.setOnTouchListener(new DragTouchListener(this, holder));
    holder.toggle.setOnCheckedChangeListener(new SectionCheckListener(this, holder));

    return holder;
  }
}
