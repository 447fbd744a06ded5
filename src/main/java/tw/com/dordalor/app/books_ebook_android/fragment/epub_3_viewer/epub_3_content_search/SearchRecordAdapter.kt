/*
 * Handles taps on the search-record list: a tap logs a usage entry for the record's keyword and
 * type through the view model's repository, and a delete asks the view model to remove the record
 * by keyword.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search

import app.dravevo.UsageLogTask
import app.dravevo.ReadingHistoryStore as SearchRecordRepository
import app.util.RecordType
import epub.search.ui.SearchRecordAdapter as BaseSearchRecordAdapter
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.schedulers.Schedulers
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO

class SearchRecordAdapter(
    private val fragment: Epub3ContentSearchFragment
) : BaseSearchRecordAdapter(BaseSearchRecordAdapter.DIFF_CALLBACK) {

    override fun onRecordClick(item: SearchRecordVO) {
        val viewModel = fragment.viewModel
        val listType = RecordType.toCode(item.type)
        val repository = viewModel.searchRecordRepository as SearchRecordRepository
        // The log task runs on the IO scheduler with no subscriber callbacks, so the click handler
        // returns at once.
        CompletableFromAction(UsageLogTask(repository, item.keyword, listType))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onRecordDelete(item: SearchRecordVO) {
        fragment.viewModel.deleteRecord(item.keyword)
    }
}
