/*
 * Wraps a view model, a composite disposable and a chapter so that running this RxJava Action
 * calls observeChapterContent on that view model with the other two. The three values are fixed at
 * construction, so every run repeats the same call with the same arguments.
 */
package hilt;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

public final class ChapterLoadRunnable implements Action {
    public final MediaScriptViewModel viewModel;
    public final CompositeDisposable chapterSource;
    public final ChapterVO chapter;

    public ChapterLoadRunnable(MediaScriptViewModel viewModel, CompositeDisposable source, ChapterVO chapter) {
        this.viewModel = viewModel;
        this.chapterSource = source;
        this.chapter = chapter;
    }

    @Override
    public final void run() {
        viewModel.observeChapterContent(chapterSource, chapter);
    }
}
