/*
 * Fragment that lists news in a RecyclerView. onViewCreated finds the view, and setState builds
 * the adapter on the first non-null list from the view model's UiState and submits fresh copies
 * after that. onDestroyView drops both references, so a recreated view gets a new adapter.
 * getViewModel creates the NewsViewModel lazily, and the inset methods choose their behavior by
 * gesture navigation.
 */
package news.list;

import tw.com.dordalor.app.books_ebook_android.R;
import script.JsScriptBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.content.StateViewModel;
import app.webdialog.ToastFragmentBase;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends ToastFragmentBase
{
    public NewsViewModel viewModel;

    public RecyclerView recyclerView;
    public NewsListAdapter adapter;

   @Override
   public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
     return inflater.inflate(R.layout.fragment_news, container, false);
   }

    @Override
    public final void onDestroyView()
    {
      super.onDestroyView();

      recyclerView = null;
      adapter = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
      super.onViewCreated(view, savedInstanceState);
      recyclerView = view.findViewById(R.id.fragment_note_list_recycler_view);
      // Tells RecyclerView that adapter changes do not alter its own size, so item updates skip a
      // full relayout of the list view.
      recyclerView.setHasFixedSize(true);
    }

   @Override
   public final void setState (Object state)
   {
     NewsViewModel.UiState uiState = (NewsViewModel.UiState) state;
     // A null result means there is no list to show for this fragment, and nothing changes.
     List content = uiState.newsListEvent.getContentForFragment(this);

     if (content != null)
     {
       if (adapter == null)
       {
         adapter = new NewsListAdapter(this, content);
         recyclerView.setAdapter(adapter);
       }
       else
       {
         // A new ArrayList is passed because ListAdapter ignores a submit of the list instance it
         // already holds.
         adapter.submitList(new ArrayList(content));
       }
     }
   }

   @Override
   public final StateViewModel getViewModel()
   {
     if (viewModel == null)
     {
       // ViewModelProvider(this) scopes the instance to this fragment, so it survives
       // configuration changes.
       viewModel = new ViewModelProvider(this).get(NewsViewModel.class);
     }
     return viewModel;
   }

    @Override
    public final boolean isHorizontalInsetsEnabled (boolean isGestureNavigation)
    {
      // Horizontal insets apply only without gesture navigation.
      return !isGestureNavigation;
    }

   @Override
   public final List<View> getBottomViews (boolean isGestureNavigation)
   {
     List list;
     // With gesture navigation, the recycler view is the only bottom view. Otherwise the result is null.
     if (isGestureNavigation)
     {
       // Single-element list holding the recycler view
       Object[] views = {recyclerView};
       ArrayList viewList = new ArrayList<>(1);
       Object view = views[0];
       list = JsScriptBuilder.listOf(view, viewList, view, viewList);
     }
     else
     {
       list = null;
     }
     return list;
   }

}
