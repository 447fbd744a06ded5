/*
 * View model for picking actions from an ActionSelectorVO restored from saved state. Row toggles
 * set edited, and publishResult then pairs the selector's id with the actions currently selected,
 * hands them to the result holder and notifies observers only if something changed.
 */
package app.action.selector;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionSelectorViewModel extends ViewModelBase
{
	public static final String SELECTOR_KEY = ActionSelectorViewModel.class.getSimpleName() + ".KEY_ITEM_SELECTOR_VO";
	public static final String EDITED_KEY = ActionSelectorViewModel.class.getSimpleName() + ".KEY_IS_EDITED";
	public final SavedStateHandle savedState;
	
	public final ActionSelectorVO selector;
	public Boolean edited;
	/** lazyState, under the name publishResult reads the result holder by. */
	public final kotlin.Lazy viewState = lazyState;
	
	public ActionSelectorViewModel(final Application app, final SavedStateHandle savedState)
	{
		super(app);
		this.savedState = savedState;
		selector = (ActionSelectorVO) savedState.get(SELECTOR_KEY);
		edited = (Boolean) savedState.get(EDITED_KEY);
		
		// A missing saved flag reads as false, so publishResult does nothing until a toggle sets
		// edited.
		if(edited == null)
			edited = Boolean.FALSE;
	}
	
	public final static class ResultHolder
	{
		public final ScopedContent<androidx.core.util.Pair<String, List<ActionVO>>> result = new ScopedContent<>();
	}
	
	@Override
	public final Object createState()
	{
		return new ResultHolder();
	}
	
	/**
	 * Keeps the order of selector.actions and includes an action when itemSelector reports its id
	 * selected; a null id throws NullPointerException. For actions a, b and c with only c
	 * selected, the result is [c].
	 */
	public final ArrayList<ActionVO> selectedActions()
	{
		final ActionSelectorVO selectorVO = selector;
		final ArrayList<ActionVO> selectedItems = new ArrayList<>(selectorVO.actions.size());
		
		for(final ActionVO action : selectorVO.actions)
		{
			final String actionId = action.id;
			Objects.requireNonNull(actionId);
			
			if(selectorVO.itemSelector.isSelected(actionId))
				selectedItems.add(action);
		}
		
		return selectedItems;
	}
	
	public final void publishResult()
	{
		// The cast below matches the ResultHolder type that createState returns.
		if(edited)
		{
			((ResultHolder) this.viewState.getValue()).result.setContent(new androidx.core.util.Pair<>(selector.id, selectedActions()));
			notifyState();
		}
	}
}
