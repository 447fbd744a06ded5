package app.book2;

import model.BaseModel;

public final class ContentMeta extends BaseModel {

    /**
     * 封面地址
     */
    public String coverUrl;

    public String subtitle;

    public String label;

    /**
     * version and sizeBytes are boxed, so null means unset rather than 0.
     */
    public Integer version;

    public Long sizeBytes;

    public String checksum;

    /**
     * 来源地址
     */
    public String sourceUrl;

    /**
     * 语言标记
     */
    public String language;
}
