package app.dravevo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.common.EmptySource;
import app.util.ListPartitioner;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;

/**
 * mode 0 maps a ListDRMResponse to a BookRepositoryAction; every other mode maps a List into
 * per-chunk work.
 */
public final class ResponseMapper implements W7.e_2 {

    public final int mode;
    public final BookRepository2 repository;

    public ResponseMapper(@NonNull final BookRepository2 bookRepository, final int mode) {
        this.mode = mode;
        this.repository = bookRepository;
    }

    @Override
    public Object apply(final Object o) {
        switch (mode) {
            case 0: {
                ListDRMResponse response = (ListDRMResponse) o;
                BookRepositoryAction action = new BookRepositoryAction(repository, 0, response);
                return new b8.h_2(action);
            }
            default: {
                List list = (List) o;
                BookRepository2 repository = this.repository;
                Object result;
                // An empty list gives EmptySource(0), so no chunk work is created.
                if (list.isEmpty()) {
                    result = new EmptySource(0);
                } else {
                    ArrayList tasks = new ArrayList<>();
                    // ListPartitioner splits the list. For every chunk, tasks gets one entry that
                    // pairs a BookChunkSource step with a BookChunkAction over that same chunk.
                    for (List chunk : (Iterable<List>) ListPartitioner.partition(list)) {
                        BookChunkSource source = new BookChunkSource(repository, chunk, 0);
                        T7.b_2 completable = new b8.c_2(source);
                        i8.e_2 io = q8.a_2.c;
                        b8.k_2 scheduled = completable.m(io).i(io);
                        BookChunkAction action = new BookChunkAction(repository, chunk, 0);
                        b8.h_2 save = new b8.h_2(action);
                        tasks.add(new b8.a_2(scheduled, save));
                    }
                    result = new b8.b_2(tasks);
                }
                return result;
            }
        }
    }
}
