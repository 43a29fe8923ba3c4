/*
 * Describes one article entry: its type, channel, id, title, intro, creation time, comment count,
 * images, page path, jump link, title colour and two title keys. The twelve-argument constructor
 * sets everything except titleKey and customTitleKey, which stay null until their setters run.
 * toString lists none of the fields.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 文章（提醒）Bean
 */
public class ArticleBean implements Serializable {

    /**
     * 文章类型ID
     */
    private int typeId;
    /**
     * 文章发表时间
     */
    private long createTime;

    /**
     * 文章页面路径
     */
    private String articlePath;

    /**
     * 跳转连接
     */
    private String jumpPath;

    /**
     * 文章ID
     */
    private long articleId;

    /**
     * 文章标题
     */
    private String articleName;


    private String articleIntro;
    /**
     * 评论个数
     */
    private int commentaryCount;

    /**
     * 缩略图
     */
    private String thumbnailImage;
    /**
     * 文章大图
     */
    private String image;
    /**
     * 模块ID
     */
    private int channelId;
    /**
     * 标题颜色值
     */
    private String titleColor;

/**
 * Not set by the full constructor; only setTitleKey fills it, so a bean built through that
 * constructor reports null here until then.
 */
private String titleKey;
/**
 * Like titleKey, assigned only through setCustomTitleKey.
 */
private String customTitleKey;

    /**
     * Leaves int and long fields at 0 and every String null, so a bean filled only through setters
     * must set each field it needs.
     */
    public ArticleBean() {

    }

    /**
     * Arguments follow the field order from typeId to titleColor; articleId and createTime are
     * both long and typeId, commentaryCount and channelId are all int, so passing two of them in
     * the wrong order still compiles and stores mixed-up values.
     */
    public ArticleBean(int typeId, long createTime, String articlePath,
                       String jumpPath, long articleId, String articleName,
                       String articleIntro, int commentaryCount,
                       String thumbnailImage, String image, int channelId,
                       String titleColor) {
        super();
        this.typeId = typeId;
        this.createTime = createTime;
        this.articlePath = articlePath;
        this.jumpPath = jumpPath;
        this.articleId = articleId;
        this.articleName = articleName;
        this.articleIntro = articleIntro;
        this.commentaryCount = commentaryCount;
        this.thumbnailImage = thumbnailImage;
        this.image = image;
        this.channelId = channelId;
        this.titleColor = titleColor;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleIntro() {
        return articleIntro;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getArticlePath() {
        return articlePath;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCommentaryCount() {
        return commentaryCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomTitleKey() {
        return customTitleKey;
    }

    public String getImage() {
        return image;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleIntro(String articleIntro) {
        this.articleIntro = articleIntro;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setArticlePath(String articlePath) {
        this.articlePath = articlePath;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCommentaryCount(int commentaryCount) {
        this.commentaryCount = commentaryCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomTitleKey(String customTitleKey) {
        this.customTitleKey = customTitleKey;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, which gives the class name and a hash code, so logging an
        // ArticleBean shows none of its field values.
        return super.toString();
    }

}
