package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.book2.LevelState;
import app.util.SectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the home screen: its type, whether it is shown, and its place in the order. The
 * customize screen changes enabled and position in place.
 */
public class HomeSectionVO implements Parcelable {
    public final SectionType type;
    public boolean enabled;
    public int position;

    public static final Creator<HomeSectionVO> CREATOR = new HomeSectionVOCreator();

    /**
     * One VO per stored row (HomeSectionEntity: level is the type code, stepCount the order,
     * enabled the visibility), in list order.
     */
    public static List<HomeSectionVO> fromList(List list) {
        ArrayList<HomeSectionVO> result = new ArrayList<>(list.size());
        for (LevelState row : (List<LevelState>) list) {
            result.add(new HomeSectionVO(SectionType.fromCode(row.level), row.enabled, row.stepCount));
        }
        return result;
    }

    public HomeSectionVO(SectionType type, boolean enabled, int position) {
        this.type = type;
        this.enabled = enabled;
        this.position = position;
    }

    public HomeSectionVO(Parcel in) {
        this.type = (SectionType) in.readSerializable();
        this.enabled = in.readByte() != 0;
        this.position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.type);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }
}
