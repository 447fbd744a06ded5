package app.book2;

import model.BaseModel;

/**
 * A stored news item (table NewsEntity): the CMS news fields, whether it has been read, and the
 * row's _id (in BaseModel.id; 0 until the row is written).
 */
public final class NewsEntity extends BaseModel {
    public String newsId;
    public String newsContentText;
    public String newsContentUrl;
    public Long newsExpireDate;
    public boolean isRead;
    public String newsMemo;
    public String newsPicUrl;
    public Long newsStartDate;
    public String newsTitle;
}
