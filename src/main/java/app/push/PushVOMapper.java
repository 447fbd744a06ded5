package app.push;

import kotlin.jvm.functions.Function1;

import app.book2.SyncRecord;

import java.util.ArrayList;
import java.util.List;


import tw.com.dordalor.app.books_ebook_android.model.PushVO;

/**
 * Maps a list of SyncRecord into PushVO objects, keeping the order and size.
 */
public final class PushVOMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {

        List input = (List) o;
        List<PushVO> output = new ArrayList<>(input.size());

        for (Object element : input) {
            // Every element must be a SyncRecord, or this throws ClassCastException.
            SyncRecord record = (SyncRecord) element;
            output.add(new PushVO(record.label, record.dirty, record.remoteId, record.deletedAt));
        }

        return output;
    }
}
