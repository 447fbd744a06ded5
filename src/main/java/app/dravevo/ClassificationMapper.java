/*
 * Turns a classification response into category rows, replaces the whole set through the owner's
 * dao with replaceAll, and then records the given time under lastCategoryUpdateTime in the owner's
 * prefs. As an RxJava Function it runs inside whatever chain applies it, so the database write and
 * the preferences commit happen on that chain's thread, one after the other.
 */
package app.dravevo;

import java.util.ArrayList;

import app.book.dialog.ConsumerCallback;
import app.book2.CategoryEntity;
import app.notes.model.MediaType;
import tw.com.dordalor.lib_cms_api.response.GetClassificationResponse;
import io.reactivex.rxjava3.functions.Function;

public final class ClassificationMapper
implements Function {
    public final ClassificationRepository owner;
    /**
     * The time written as the last category update once the rows are replaced; it comes from the
     * caller, not from the clock here.
     */
    public final long time;

    public ClassificationMapper(ClassificationRepository classificationRepository, long time) {
        this.owner = classificationRepository;
        this.time = time;
    }

    @Override
    public final Object apply(Object object) {
        GetClassificationResponse response = (GetClassificationResponse)object;
        ClassificationRepository classificationRepository = this.owner;
        int size = response.getRecords().size();
        ArrayList list = new ArrayList<>(size);
        for (GetClassificationResponse.Record record : response.getRecords()) {
            String sub = record.getSub();
            String cat = record.getCat();
            MediaType mediaType;
            // Only the five listed cat codes get a media type; a null or unlisted code still
            // yields a row, with a null media type.
            if (cat != null) {
                switch (cat) {
                    case "001":
                        mediaType = MediaType.PAPER_SAMPLE;
                        break;
                    case "E05":
                        mediaType = MediaType.BOOK;
                        break;
                    case "E06":
                        mediaType = MediaType.MAGAZINE;
                        break;
                    case "E07":
                        mediaType = MediaType.AUDIO;
                        break;
                    case "E08":
                        mediaType = MediaType.VIDEO;
                        break;
                    default:
                        mediaType = null;
                        break;
                }
            } else {
                mediaType = null;
            }
            String subName = record.getSubName();
            int sequence = record.getSequence();
            list.add(new CategoryEntity(0, sub, mediaType, subName, sequence));
        }
        // The update time is written only after replaceAll returns. If that throws, the
        // earlier timestamp stays.
        classificationRepository.dao.replaceAll(list);
        android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor)classificationRepository.prefs.prefs.edit();
        editor.putLong("lastCategoryUpdateTime", this.time);
        editor.commit();
        // The preferences commit is synchronous, so the stored time has been written before this
        // value goes downstream.
        return new ConsumerCallback(0);
    }
}
