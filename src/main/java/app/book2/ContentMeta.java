package app.book2;

import model.BaseModel;

public final class ContentMeta extends BaseModel {

    /**
     * 封面地址
     */
    public String entrancePicUrl;

    public String entranceTitle;

    public String entranceId;

    /**
     * entranceSort and entranceStartDate are boxed, so null means unset rather than 0.
     */
    public Integer entranceSort;

    public Long entranceStartDate;

    public String entranceActionType;

    /**
     * 来源地址
     */
    public String entrancePicUrlDark;

    /**
     * The value the entrance's action carries.
     */
    public String entranceActionValue;
}
