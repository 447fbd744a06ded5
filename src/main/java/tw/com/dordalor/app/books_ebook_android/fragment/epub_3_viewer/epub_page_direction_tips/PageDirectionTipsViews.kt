package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips

import android.widget.ImageView
import android.widget.TextView
import app.databinding.TripleViewBinding

/*
 * The tips layout's views under the names EpubPageDirectionTipsFragment reads them by. Data binding
 * hands a binding its views in the order of their names (imageViewScroll, textViewPageDirectionLeft,
 * textViewPageDirectionRight), which are TripleViewBinding's icon, title and subtitle.
 */

internal val TripleViewBinding.imageViewScroll: ImageView get() = iconView

internal val TripleViewBinding.textViewPageDirectionLeft: TextView get() = titleView

internal val TripleViewBinding.textViewPageDirectionRight: TextView get() = subtitleView
