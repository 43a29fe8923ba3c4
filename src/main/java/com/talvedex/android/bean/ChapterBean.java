/*
 * Describes one chapter and also serves as an ORMLite table row. The class maps to the table
 * chapter, and each field marked @DatabaseField becomes a column named after the field. Besides
 * the chapter's own data, it records local download state: a record path, a download path,
 * progress, file size and status. ORMLite needs the no-argument constructor to build objects when
 * reading rows.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Column names come from field names. Renaming a field such as RECORDPATH therefore renames its
 * column, and an existing database will no longer match unless it is upgraded.
 */
@DatabaseTable(tableName = "chapter")
public class ChapterBean implements Serializable {

    /**
     * 音频URL
     */
    @DatabaseField
    private String audioUrl;

    /**
     * code
     */
    @DatabaseField(id = true)
    private String chapterCode;

    /**
     * 点击量
     */
    @DatabaseField
    private String clickNum;

    /**
     * 是否免费
     */
    @DatabaseField
    private String isfree;

    /**
     * 章节对应绘本的code
     */
    @DatabaseField
    private String bookCode;

    /**
     * 章节对应的名称
     */
    @DatabaseField
    private String chapterName;

    /**
     * 章节对应的系列code
     */
    @DatabaseField
    private String collectionCode;


    /**
     * 音频的本地路径
     */
    @DatabaseField
    private String RECORDPATH;

    /**
     * 下载路径
     */
    @DatabaseField
    private String DOWNLOADPATH;

    /**
     * 下载进度
     */
    @DatabaseField
    private int DOWNPROGRESS;

    /**
     * 文件大小
     */
    @DatabaseField
    private int FILESIZE;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * chapterCode is the primary key (id = true), so there is one row per code. Creating a second
     * row with the same code fails, and changes to an existing row must go through update or
     * createOrUpdate.
     */
    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    public void setCollectionCode(String collectionCode) {
        this.collectionCode = collectionCode;
    }

    public String getRECORDPATH() {
        return RECORDPATH;
    }

    public void setRECORDPATH(String rECORDPATH) {
        RECORDPATH = rECORDPATH;
    }

    public String getDOWNLOADPATH() {
        return DOWNLOADPATH;
    }

    public void setDOWNLOADPATH(String dOWNLOADPATH) {
        DOWNLOADPATH = dOWNLOADPATH;
    }

    /**
     * Progress and file size are ints, so both read 0 before any values are stored. A size above
     * Integer.MAX_VALUE bytes, about 2 GB, cannot be held.
     */
    public int getDOWNPROGRESS() {
        return DOWNPROGRESS;
    }

    public void setDOWNPROGRESS(int dOWNPROGRESS) {
        DOWNPROGRESS = dOWNPROGRESS;
    }

    public int getFILESIZE() {
        return FILESIZE;
    }

    public void setFILESIZE(int fILESIZE) {
        FILESIZE = fILESIZE;
    }


    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    /**
     * This field is still mapped as a column even though it is declared after the accessors,
     * because ORMLite reads the annotation wherever the field sits.
     */
    @DatabaseField
    private String chapterContent;

    public int getDOWNLOADSTATUS() {
        return DOWNLOADSTATUS;
    }

    public void setDOWNLOADSTATUS(int DOWNLOADSTATUS) {
        this.DOWNLOADSTATUS = DOWNLOADSTATUS;
    }

    /*下载状态*/
    @DatabaseField
    private int DOWNLOADSTATUS;

    /**
     * Takes twelve values but not chapterContent, which stays null until setChapterContent is
     * called.
     */
    public ChapterBean(String audioUrl, String chapterCode, String clickNum, String isfree, String bookCode, String chapterName, String collectionCode, String rECORDPATH, String dOWNLOADPATH, int dOWNPROGRESS, int fILESIZE, int DOWNLOADSTATUS) {
        this.audioUrl = audioUrl;
        this.chapterCode = chapterCode;
        this.clickNum = clickNum;
        this.isfree = isfree;
        this.bookCode = bookCode;
        this.chapterName = chapterName;
        this.collectionCode = collectionCode;
        RECORDPATH = rECORDPATH;
        DOWNLOADPATH = dOWNLOADPATH;
        DOWNPROGRESS = dOWNPROGRESS;
        FILESIZE = fILESIZE;
        this.DOWNLOADSTATUS = DOWNLOADSTATUS;
    }

    /**
     * Prints every mapped field except chapterContent.
     */
    @Override
    public String toString() {
        return "ChapterBean [audioUrl=" + audioUrl + ", chapterCode=" + chapterCode
                + ", clickNum=" + clickNum + ", isfree=" + isfree + ", bookCode=" + bookCode
                + ", chapterName=" + chapterName + ", collectionCode=" + collectionCode
                + ", RECORDPATH=" + RECORDPATH + ", DOWNLOADPATH=" + DOWNLOADPATH
                + ", DOWNPROGRESS=" + DOWNPROGRESS + ", FILESIZE=" + FILESIZE
                + ", DOWNLOADSTATUS=" + DOWNLOADSTATUS + "]";
    }

    /**
     * ORMLite creates the object through this constructor before filling in columns from a query.
     */
    public ChapterBean() {
    }

}
