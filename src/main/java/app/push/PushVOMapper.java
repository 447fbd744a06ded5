package app.push;

import kotlin.jvm.functions.Function1;

import app.book2.SyncRecord;

import java.util.ArrayList;
import java.util.List;

import records.PushRecord;

import tw.com.dordalor.app.books_ebook_android.model.PushVO;

/**
 * Maps a list of PushRecord into PushVO objects, keeping the order and size.
 */
public final class PushVOMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {

        List input = (List) o;
        List<PushVO> output = new ArrayList<>(input.size());

        for (Object element : input) {
            // Every element must be a PushRecord, or this throws ClassCastException.
            SyncRecord record = (PushRecord) element;
            output.add(new PushVO(record.title, record.enabled, record.sentAt, record.deletedAt));
        }

        return output;
    }
}
