package app.bookcase;

import androidx.lifecycle.Observer;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

public final class BookcaseListObserver implements Observer {

    @Override
    public void onChanged(Object value) {
        // An update that is not a List fails here with ClassCastException.
        List readLists = (List) value;
    }
}
