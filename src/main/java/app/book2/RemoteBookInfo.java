/*
 * Mutable record of a remote book's id, links, title, author and free flag.
 */
package app.book2;

import model.BaseModel;

/**
 * 远端书籍信息。
 */
public class RemoteBookInfo extends BaseModel {

    /**
     * 书籍 id
     */
    public String remoteId;

    /**
     * 封面地址
     */
    public String remoteCover;

    /**
     * 笔记地址
     */
    public String remoteNote;

    /**
     * Boxed like remoteUpdated, so null means unset rather than 0.
     */
    public Long remoteSize;

    /**
     * 书籍标题
     */
    public String remoteTitle;

    /**
     * 文件地址
     */
    public String remoteUrl;

    /**
     * 作者
     */
    public String remoteAuthor;

    /**
     * 是否免费
     */
    public boolean remoteFree;

    public Long remoteUpdated;
}
