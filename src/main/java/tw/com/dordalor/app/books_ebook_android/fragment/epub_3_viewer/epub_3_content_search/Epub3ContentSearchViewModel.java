/*
 * Holds one immutable SearchState in a MutableStateFlow and exposes it read-only through state.
 * The constructor restores keyword and list type from the SavedStateHandle. It then observes the
 * stored BOOK_TEXT search records forever, feeding each mapped list into the state until onCleared
 * stops it. For an empty keyword, search queues an error event. Otherwise it switches to the
 * result list, submits a UsageLogTask on the IO scheduler and, only for a keyword unlike the last
 * one searched, records it as searchedKeyword and empties the results. Every update goes through
 * SearchState.copy, whose bit mask picks the fields kept, inside a compareAndSet retry loop.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.StateFlowKt;

import app.dravevo.ReadingHistoryAction;
import app.dravevo.ReadingHistoryStore;
import app.dravevo.UsageLogTask;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.RecordType;

import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class Epub3ContentSearchViewModel extends ViewModel {
  public final SavedStateHandle savedStateHandle;
  /**
   * The single writable copy of the state; every method replaces it whole with a new SearchState
   * rather than changing fields.
   */
  public final MutableStateFlow<SearchState> mutableState;
  /**
   * Read-only view of mutableState for observers; search also reads it to compare with the last
   * searched keyword.
   */
  public final StateFlow<SearchState> state;
  /**
   * Used for the forever-observed BOOK_TEXT query, for deleteRecord and for the task search
   * submits.
   */
  public final ReadingHistoryStore searchRecordRepository;
  public final Observer<List<SearchRecordVO>> resultObserver = this::setSearchRecordList;
  /**
   * Emits each query result after SearchRecordMapper has turned it into a List<SearchRecordVO>.
   */
  public final androidx.lifecycle.LiveData searchRecords;

  public Epub3ContentSearchViewModel(Application application, SavedStateHandle savedStateHandle) {
    super();
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.savedStateHandle = savedStateHandle;

    searchRecordRepository = new ReadingHistoryStore(application);

    // Missing saved values fall back to an empty keyword and SEARCH_RECORD, so without saved
    // values the state starts on the record list.
    String keyword = (String) savedStateHandle.get("EpubSearchBarViewModel.KEY_KEYWORD");
    SearchState.ListType listType = (SearchState.ListType) savedStateHandle.get("EpubSearchBarViewModel.KEY_LIST_TYPE");
    // With the default SEARCH_RECORD the constructor derives EmptyResultInfo; a saved
    // SEARCH_RESULT gives SizedResultInfo(0) instead, as the result list starts empty.
    SearchState initialState = new SearchState(
        EmptyList.INSTANCE,
        keyword == null ? "" : keyword,
        listType == null ? SearchState.ListType.SEARCH_RECORD : listType,
        null,
        EmptyList.INSTANCE,
        EmptyList.INSTANCE
    );
    mutableState = StateFlowKt.MutableStateFlow(initialState);
    state = FlowKt.asStateFlow(mutableState);
    int bookText = RecordType.toCode(RecordType.BOOK_TEXT);
    // Only BOOK_TEXT records are queried.
    LiveData bookTextFlow = searchRecordRepository.dao.observeByType(
        bookText
    );
    searchRecords = Transformations.map(bookTextFlow, SearchRecordMapper.INSTANCE);
    // observeForever needs no LifecycleOwner but, as LiveData requires, must run on the main
    // thread, so this ViewModel must be built there; each emission then lands in
    // setSearchRecordList.
    searchRecords.observeForever(resultObserver);
  }


  /**
   * Without this removal the LiveData would keep holding the observer, and through it this
   * ViewModel, after it is cleared.
   */
  @Override
  public final void onCleared() {
    // Uses the same resultObserver instance that the constructor passed to observeForever.
    searchRecords.removeObserver(resultObserver);
  }

  /**
   * Shows the BOOK_TEXT search records as the database lists them (resultObserver); mask 47 replaces
   * only searchRecordList.
   */
  public final void setSearchRecordList(List<SearchRecordVO> searchRecordList) {
    MutableStateFlow<SearchState> stateFlow = mutableState;
    SearchState searchState;
    // Retry loop: read the current state, build its copy and store it only if no other update
    // landed in between; otherwise reread and rebuild. search uses the same pattern for each of
    // its updates.
    do {
      searchState = stateFlow.getValue();
    } while (!stateFlow.compareAndSet(searchState, SearchState.copy(
        searchState, null, null, null, null, searchRecordList, null, 47
    )));
  }

  /**
   * Deletes the BOOK_TEXT search record of this keyword, off the main thread.
   */
  public final void deleteRecord(String keyword) {
    // CompletableFromAction runs the action on subscription; subscribeOn moves that work to the IO
    // scheduler, and subscribe() returns right away without waiting for the deletion.
    new CompletableFromAction(new ReadingHistoryAction(searchRecordRepository, keyword, RecordType.toCode(RecordType.BOOK_TEXT)))
        .subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Example: with searchedKeyword "cat", search("cat") prepends ClearResultsAction, switches to
   * SEARCH_RESULT and stops, keeping the old results. search("dog") also prepends
   * SearchKeywordAction("dog"), so actions start [SearchKeywordAction, ClearResultsAction, ...],
   * and it sets searchedKeyword "dog" with an empty result list.
   */
  public final void search(String keyword) {
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    // An empty keyword only queues a ShowErrorAction in front of the existing actions (plus builds
    // a new list). Mask 62 keeps every field but actions, and no task is submitted.
    if (keyword.length() == 0) {
      MutableStateFlow stateFlow = mutableState;
      Object prevValue;
      SearchState searchState;
      do {
        prevValue = stateFlow.getValue();
        searchState = (SearchState) prevValue;
      } while (!stateFlow.compareAndSet(prevValue, SearchState.copy(
          searchState,
          CollectionsKt.plus(CollectionsKt.listOf(new SearchState.SearchAction.ShowErrorAction()), searchState.actions),
          null, null, null, null, null, 62
      )));
      return;
    }
    // Mask 56 replaces actions, keyword and listType, keeping searchedKeyword and both lists; as
    // listType becomes SEARCH_RESULT, the constructor derives SizedResultInfo from the results
    // already held.
    MutableStateFlow stateFlow = mutableState;
    Object prevValue;
    SearchState searchState;
    do {
      prevValue = stateFlow.getValue();
      searchState = (SearchState) prevValue;
    } while (!stateFlow.compareAndSet(prevValue, SearchState.copy(
        searchState,
        CollectionsKt.plus(CollectionsKt.listOf(SearchState.SearchAction.ClearResultsAction.INSTANCE), searchState.actions),
        keyword,
        SearchState.ListType.SEARCH_RESULT,
        null,
        null,
        null,
        56
    )));
    int bookText = RecordType.toCode(RecordType.BOOK_TEXT);
    // Runs for every non-empty keyword, repeated or not, before the repeat check below.
    new CompletableFromAction(new UsageLogTask(searchRecordRepository, keyword, bookText)).subscribeOn(Schedulers.io()).subscribe();
    // The search keyword is the same as the previous search keyword.
    if (Intrinsics.areEqual(keyword, ((SearchState) state.getValue()).searchedKeyword)) {
      return;
    }
    // Mask 22 replaces actions, searchedKeyword and searchResultList; with listType SEARCH_RESULT
    // from the step above, the constructor derives SizedResultInfo(0).
    stateFlow = mutableState;
    do {
      prevValue = stateFlow.getValue();
      searchState = (SearchState) prevValue;
    } while (!stateFlow.compareAndSet(prevValue, SearchState.copy(
        searchState,
        CollectionsKt.plus(CollectionsKt.listOf(new SearchState.SearchAction.SearchKeywordAction(keyword)), searchState.actions),
        null, null, keyword, null, EmptyList.INSTANCE, 22
    )));
  }

  /**
   * Immutable snapshot that copy derives changed versions from. resultInfo is computed in the
   * constructor, not passed in, so it stays in step with listType and searchResultList.
   */
  public static final class SearchState {
    public final List<SearchAction> actions;
    public final String keyword;
    public final ListType listType;
    public final String searchedKeyword;
    public final List<SearchRecordVO> searchRecordList;
    public final List<EpubSearchResultVO> searchResultList;
    public final ResultInfo resultInfo;

    public SearchState(
        List<? extends SearchAction> actions, String keyword, ListType listType,
        String searchedKeyword, List<SearchRecordVO> searchRecordList,
        List<EpubSearchResultVO> searchResultList
    ) {
      // Stored as given, not copied; the unchecked cast only changes the static type.
      this.actions = (List<SearchAction>) actions;
      this.keyword = keyword;
      this.listType = listType;
      this.searchedKeyword = searchedKeyword;
      this.searchRecordList = searchRecordList;
      this.searchResultList = searchResultList;
      ResultInfo info;
      // Switches on ordinal, so the order of ListType constants matters. A null listType throws
      // NullPointerException, and a constant without a case here makes construction throw
      // NoWhenBranchMatchedException.
      switch (listType.ordinal()) {
        case 0:
          info = ResultInfo.EmptyResultInfo.INSTANCE;
          break;
        case 1:
          info = new ResultInfo.SizedResultInfo(searchResultList.size());
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      resultInfo = info;
    }

    // Each set bit of mask keeps the matching field of searchState instead of the given argument.
    public static SearchState copy(
        SearchState searchState, List actions, String keyword, ListType listType, String searchedKeyword,
        List searchRecordList, List searchResultList, int mask
    ) {
      // Bits: 1 actions, 2 keyword, 4 listType, 8 searchedKeyword, 16 searchRecordList, 32
      // searchResultList. For mask 47 (1+2+4+8+32) only searchRecordList comes from the argument,
      // which is why callers pass null for the rest.
      List copiedActions = actions;
      if ((mask & 1) != 0) {
        copiedActions = searchState.actions;
      }

      String copiedKeyword = keyword;
      if ((mask & 2) != 0) {
        copiedKeyword = searchState.keyword;
      }

      ListType copiedListType = listType;
      if ((mask & 4) != 0) {
        copiedListType = searchState.listType;
      }

      String copiedSearchedKeyword = searchedKeyword;
      if ((mask & 8) != 0) {
        copiedSearchedKeyword = searchState.searchedKeyword;
      }

      List copiedSearchRecordList = searchRecordList;
      if ((mask & 16) != 0) {
        copiedSearchRecordList = searchState.searchRecordList;
      }

      List copiedSearchResultList = searchResultList;
      if ((mask & 32) != 0) {
        copiedSearchResultList = searchState.searchResultList;
      }

      // Goes through the constructor, so resultInfo is recomputed rather than copied.
      return new SearchState(copiedActions, copiedKeyword, copiedListType, copiedSearchedKeyword,
          copiedSearchRecordList, copiedSearchResultList);
    }

    @Override
    public String toString() {
      return "State(actions=" + this.actions + ", keyword=" + this.keyword + ", listType=" + this.listType + ", searchedKeyword=" + this.searchedKeyword + ", searchRecordList=" + this.searchRecordList + ", searchResultList=" + this.searchResultList + ")";
    }

    @Override
    public int hashCode() {
      // Combines the same six fields equals compares, counting a null searchedKeyword as 0; a null
      // keyword, listType or list throws NullPointerException.
      int result = this.actions.hashCode();
      result = (result * 31 + this.keyword.hashCode()) * 31 + this.listType.hashCode();
      String searched = this.searchedKeyword;
      return (((result * 31 + (searched == null ? 0 : searched.hashCode())) * 31 + this.searchRecordList.hashCode()) * 31 + this.searchResultList.hashCode());
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (!(other instanceof SearchState)) {
          return false;
        } else {
          SearchState otherState = (SearchState) other;
          if (!Intrinsics.areEqual(this.actions, otherState.actions)) {
            return false;
          } else if (!Intrinsics.areEqual(this.keyword, otherState.keyword)) {
            return false;
          } else if (this.listType != otherState.listType) {
            return false;
          } else if (!Intrinsics.areEqual(this.searchedKeyword, otherState.searchedKeyword)) {
            return false;
          } else if (!Intrinsics.areEqual(this.searchRecordList, otherState.searchRecordList)) {
            return false;
          } else if (!Intrinsics.areEqual(this.searchResultList, otherState.searchResultList)) {
            return false;
          } else {
            return true;
          }
        }
      } else {
        return true;
      }
    }


    /**
     * Size of the shown list: EmptyResultInfo for the record list, SizedResultInfo holding the
     * result count for the result list.
     */
    public interface ResultInfo {
      public static final class SizedResultInfo implements ResultInfo {
        public final int size;

        public SizedResultInfo(int size) {
          this.size = size;
        }

        @Override
        public String toString() {
          return "SearchResultInfo(searchResultListSize=" + this.size + ")";
        }

        @Override
        public int hashCode() {
          return Integer.hashCode(this.size);
        }

        @Override
        public boolean equals(Object other) {
          if (this != other) {
            if (!(other instanceof SizedResultInfo)) {
              return false;
            } else {
              SizedResultInfo otherInfo = (SizedResultInfo) other;
              if (this.size != otherInfo.size) {
                return false;
              } else {
                return true;
              }
            }
          } else {
            return true;
          }
        }
      }

      public static final class EmptyResultInfo implements ResultInfo {
        public static final EmptyResultInfo INSTANCE = new EmptyResultInfo();
      }
    }

    /**
     * Events kept in SearchState.actions; search puts each new one in front, so index 0 is the
     * newest.
     */
    public interface SearchAction {
      public static final class ClearResultsAction implements SearchAction {
        public static final ClearResultsAction INSTANCE = new ClearResultsAction();
      }

      public static final class DismissAction implements SearchAction {
        public static final DismissAction INSTANCE = new DismissAction();
      }

      public static final class ShowErrorAction implements SearchAction {
        /**
         * Always 1, so getType always gives NO_RESULT.
         */
        public final int error = 1;

        /** The message that error stands for (1: the first MessageType). */
        public final MessageType getType() {
          return MessageType.values()[this.error - 1];
        }

        @Override
        public String toString() {
          String errorName = getType().name();
          return "ShowError(error=" + errorName + ")";
        }

        @Override
        public int hashCode() {
          // Equal actions share error and therefore MessageType, which keeps hashCode consistent
          // with equals.
          return getType().hashCode();
        }

        @Override
        public boolean equals(Object other) {
          if (this != other) {
            if (!(other instanceof ShowErrorAction)) {
              return false;
            } else {
              ShowErrorAction otherAction = (ShowErrorAction) other;
              if (this.error != otherAction.error) {
                return false;
              } else {
                return true;
              }
            }
          } else {
            return true;
          }
        }
      }

      public static final class SearchKeywordAction implements SearchAction {
        public final String keyword;

        public SearchKeywordAction(String keyword) {
          // A null keyword fails here rather than later in hashCode.
          Intrinsics.checkNotNullParameter(keyword, "keyword");
          this.keyword = keyword;
        }

        @Override
        public String toString() {
          return "Search(keyword=" + this.keyword + ")";
        }

        @Override
        public int hashCode() {
          return this.keyword.hashCode();
        }

        @Override
        public boolean equals(Object other) {
          if (this == other) {
            return true;
          } else if (!(other instanceof SearchKeywordAction)) {
            return false;
          } else {
            SearchKeywordAction otherAction = (SearchKeywordAction) other;
            if (!Intrinsics.areEqual(this.keyword, otherAction.keyword)) {
              return false;
            } else {
              return true;
            }
          }
        }
      }

      public static final class SelectResultAction implements SearchAction {
        public final EpubSearchResultVO searchResult;

        public SelectResultAction(EpubSearchResultVO searchResult) {
          super();
          this.searchResult = searchResult;
        }

        @Override
        public String toString() {
          return "SelectSearchResult(searchResult=" + this.searchResult + ")";
        }

        @Override
        public int hashCode() {
          // A null searchResult makes this throw NullPointerException.
          return this.searchResult.hashCode();
        }

        @Override
        public boolean equals(Object other) {
          if (this != other) {
            if (!(other instanceof SelectResultAction)) {
              return false;
            } else {
              SelectResultAction otherAction = (SelectResultAction) other;
              if (!Intrinsics.areEqual(this.searchResult, otherAction.searchResult)) {
                return false;
              } else {
                return true;
              }
            }
          } else {
            return true;
          }
        }
      }
    }

    /**
     * The messages that ShowErrorAction carries: an empty keyword finds nothing.
     */
    public enum MessageType {
      NO_RESULT
    }

    /**
     * SearchState's constructor switches on ordinal: 0 selects the record list, 1 the result list.
     */
    public enum ListType {
      SEARCH_RECORD,
      SEARCH_RESULT;

    }
  }
}
