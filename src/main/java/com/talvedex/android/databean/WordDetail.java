/*
 * Collects the full record for one character: the character itself, code and sort fields, up to
 * five pronunciation texts each with a matching URL slot, and up to five interpretations. It also
 * holds knowledge and channelName, creator and editor names, two long timestamps, and lists of
 * example, stroke-order and image records. It is a passive holder: the full constructor or the
 * setters fill it, the getters return what was stored, and no method checks, derives or links one
 * field from another. Eleven of WordSummary's twelve fields reappear here in camelCase, all but
 * COLUMNS_NAME, though wordSort is a String here and an int there.
 */
package com.talvedex.android.databean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 字详细信息
 */
public class WordDetail implements Serializable {

    // 例句
    private ArrayList<ExampleInfo> exampleInfos;

    // 笔顺
    private ArrayList<StrokeOrderInfo> strokeOrderInfos;

    // 字图片
    private ArrayList<ImageInfo> imageInfos;

    /**
     * word has no link to wordCode in this class; setting one leaves the other as it was.
     */
    private String word;

    // 学科
    private String columnsCode;

    // 字code
    private String wordCode;
    // 发音1编码
    private String wordPronunciation1Code;
    // 发音2编码
    private String wordPronunciation2Code;
    // 字序号
    private String wordSort;
    // 字级别
    private String wordType;
    // 添加用户
    private String createUserNameCn;

    // 修改人
    private String updateUserNameCn;

    // 发音1地址
    private String pronunciationUrl1;
    // 发音2地址
    private String pronunciationUrl2;
    // 发音3地址
    private String pronunciationUrl3;
    // 发音4地址
    private String pronunciationUrl4;
    // 发音5地址
    private String pronunciationUrl5;

    // 发音1
    private String pronunciation1;
    // 发音2
    private String pronunciation2;
    // 发音3
    private String pronunciation3;
    // 发音4
    private String pronunciation4;
    // 发音5
    private String pronunciation5;

    // 解释1
    private String interpretation1;
    // 解释2
    private String interpretation2;
    // 解释3
    private String interpretation3;
    // 解释4
    private String interpretation4;
    // 解释5
    private String interpretation5;

    // 辅助记忆
    private String knowledge;
    // 分类范围
    private String channelName;

    /**
     * createTime and modifyTime are plain long values with no unit conversion here, and both stay
     * 0 when the no-argument constructor is used.
     */
    private long createTime;

    private long modifyTime;

    /**
     * Takes 31 arguments in the fields' declaration order: the three lists, the character and its
     * codes, creator and editor, five URLs, five pronunciations, five interpretations, knowledge,
     * channelName, then the two times. Most neighbouring parameters are Strings, so passing two of
     * them in swapped order still compiles and silently fills the wrong fields.
     */
    public WordDetail(ArrayList<ExampleInfo> exampleInfos, ArrayList<StrokeOrderInfo> strokeOrderInfos, ArrayList<ImageInfo> imageInfos, String word, String columnsCode, String wordCode, String wordPronunciation1Code, String wordPronunciation2Code,
            String wordSort, String wordType, String createUserNameCn, String updateUserNameCn, String pronunciationUrl1, String pronunciationUrl2, String pronunciationUrl3, String pronunciationUrl4, String pronunciationUrl5,
            String pronunciation1, String pronunciation2, String pronunciation3, String pronunciation4, String pronunciation5, String interpretation1, String interpretation2, String interpretation3, String interpretation4,
            String interpretation5, String knowledge, String channelName, long createTime, long modifyTime) {
        super();
        // The three lists are kept by reference, not copied, so the caller and this bean share
        // them; a null list stays null and its getter then returns null.
        this.exampleInfos = exampleInfos;
        this.strokeOrderInfos = strokeOrderInfos;
        this.imageInfos = imageInfos;
        this.word = word;
        this.columnsCode = columnsCode;
        this.wordCode = wordCode;
        // Only two pronunciation codes exist beside five pronunciation and five URL slots, and
        // nothing here maps a code to a slot.
        this.wordPronunciation1Code = wordPronunciation1Code;
        this.wordPronunciation2Code = wordPronunciation2Code;
        // wordSort and wordType are stored as text, so numeric ordering on wordSort needs parsing;
        // a plain string comparison puts "10" before "9".
        this.wordSort = wordSort;
        this.wordType = wordType;
        this.createUserNameCn = createUserNameCn;
        this.updateUserNameCn = updateUserNameCn;
        // URL and pronunciation slots are matched only by their number, pronunciationUrl1 with
        // pronunciation1 and so on up to 5, and an unused slot holds whatever was passed, such as
        // null.
        this.pronunciationUrl1 = pronunciationUrl1;
        this.pronunciationUrl2 = pronunciationUrl2;
        this.pronunciationUrl3 = pronunciationUrl3;
        this.pronunciationUrl4 = pronunciationUrl4;
        this.pronunciationUrl5 = pronunciationUrl5;
        this.pronunciation1 = pronunciation1;
        this.pronunciation2 = pronunciation2;
        this.pronunciation3 = pronunciation3;
        this.pronunciation4 = pronunciation4;
        this.pronunciation5 = pronunciation5;
        // Interpretations fill five numbered slots the same way; nothing checks that lower numbers
        // are filled first.
        this.interpretation1 = interpretation1;
        this.interpretation2 = interpretation2;
        this.interpretation3 = interpretation3;
        this.interpretation4 = interpretation4;
        this.interpretation5 = interpretation5;
        this.knowledge = knowledge;
        this.channelName = channelName;
        // Times are stored exactly as given, so a passed 0 cannot be told apart from an unset
        // time.
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    /**
     * Leaves every reference null, including the three lists, and both times 0; code that iterates
     * getExampleInfos or the other list getters must handle null until a setter runs.
     */
    public WordDetail() {
        super();
    }

    public String getChannelName() {
        return channelName;
    }

    public String getColumnsCode() {
        return columnsCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserNameCn() {
        return createUserNameCn;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean's
     * content.
     */
    public ArrayList<ExampleInfo> getExampleInfos() {
        return exampleInfos;
    }

    public ArrayList<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getInterpretation1() {
        return interpretation1;
    }

    public String getInterpretation2() {
        return interpretation2;
    }

    public String getInterpretation3() {
        return interpretation3;
    }

    public String getInterpretation4() {
        return interpretation4;
    }

    public String getInterpretation5() {
        return interpretation5;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * Getters return the stored value unchanged; an empty slot comes back as whatever was stored,
     * with no fallback to another slot.
     */
    public String getPronunciation1() {
        return pronunciation1;
    }

    public String getPronunciation2() {
        return pronunciation2;
    }

    public String getPronunciation3() {
        return pronunciation3;
    }

    public String getPronunciation4() {
        return pronunciation4;
    }

    public String getPronunciation5() {
        return pronunciation5;
    }

    public String getPronunciationUrl1() {
        return pronunciationUrl1;
    }

    public String getPronunciationUrl2() {
        return pronunciationUrl2;
    }

    public String getPronunciationUrl3() {
        return pronunciationUrl3;
    }

    public String getPronunciationUrl4() {
        return pronunciationUrl4;
    }

    public String getPronunciationUrl5() {
        return pronunciationUrl5;
    }

    public ArrayList<StrokeOrderInfo> getStrokeOrderInfos() {
        return strokeOrderInfos;
    }

    public String getUpdateUserNameCn() {
        return updateUserNameCn;
    }

    public String getWord() {
        return word;
    }

    public String getWordCode() {
        return wordCode;
    }

    public String getWordPronunciation1Code() {
        return wordPronunciation1Code;
    }

    public String getWordPronunciation2Code() {
        return wordPronunciation2Code;
    }

    public String getWordSort() {
        return wordSort;
    }

    public String getWordType() {
        return wordType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setColumnsCode(String columnsCode) {
        this.columnsCode = columnsCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNameCn(String createUserNameCn) {
        this.createUserNameCn = createUserNameCn;
    }

    /**
     * Replaces the list reference as a whole; the previous list is no longer held by this bean but
     * is not cleared.
     */
    public void setExampleInfos(ArrayList<ExampleInfo> exampleInfos) {
        this.exampleInfos = exampleInfos;
    }

    public void setImageInfos(ArrayList<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setInterpretation1(String interpretation1) {
        this.interpretation1 = interpretation1;
    }

    public void setInterpretation2(String interpretation2) {
        this.interpretation2 = interpretation2;
    }

    public void setInterpretation3(String interpretation3) {
        this.interpretation3 = interpretation3;
    }

    public void setInterpretation4(String interpretation4) {
        this.interpretation4 = interpretation4;
    }

    public void setInterpretation5(String interpretation5) {
        this.interpretation5 = interpretation5;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPronunciation1(String pronunciation1) {
        this.pronunciation1 = pronunciation1;
    }

    public void setPronunciation2(String pronunciation2) {
        this.pronunciation2 = pronunciation2;
    }

    public void setPronunciation3(String pronunciation3) {
        this.pronunciation3 = pronunciation3;
    }

    public void setPronunciation4(String pronunciation4) {
        this.pronunciation4 = pronunciation4;
    }

    public void setPronunciation5(String pronunciation5) {
        this.pronunciation5 = pronunciation5;
    }

    public void setPronunciationUrl1(String pronunciationUrl1) {
        this.pronunciationUrl1 = pronunciationUrl1;
    }

    public void setPronunciationUrl2(String pronunciationUrl2) {
        this.pronunciationUrl2 = pronunciationUrl2;
    }

    public void setPronunciationUrl3(String pronunciationUrl3) {
        this.pronunciationUrl3 = pronunciationUrl3;
    }

    public void setPronunciationUrl4(String pronunciationUrl4) {
        this.pronunciationUrl4 = pronunciationUrl4;
    }

    public void setPronunciationUrl5(String pronunciationUrl5) {
        this.pronunciationUrl5 = pronunciationUrl5;
    }

    /**
     * The items keep the order given; nothing sorts them by their STROKEORDER value.
     */
    public void setStrokeOrderInfos(ArrayList<StrokeOrderInfo> strokeOrderInfos) {
        this.strokeOrderInfos = strokeOrderInfos;
    }

    public void setUpdateUserNameCn(String updateUserNameCn) {
        this.updateUserNameCn = updateUserNameCn;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordCode(String wordCode) {
        this.wordCode = wordCode;
    }

    public void setWordPronunciation1Code(String wordPronunciation1Code) {
        this.wordPronunciation1Code = wordPronunciation1Code;
    }

    public void setWordPronunciation2Code(String wordPronunciation2Code) {
        this.wordPronunciation2Code = wordPronunciation2Code;
    }

    public void setWordSort(String wordSort) {
        this.wordSort = wordSort;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    @Override
    public String toString() {
        // Lists print through each element's toString; StrokeOrderInfo declares none, so its
        // entries appear in the default ClassName@hash form, and a null list prints as null.
        return "WordDetail [exampleInfos=" + exampleInfos + ", strokeOrderInfos=" + strokeOrderInfos + ", imageInfos=" + imageInfos + ", word=" + word + ", columnsCode=" + columnsCode + ", wordCode=" + wordCode + ", wordPronunciation1Code=" + wordPronunciation1Code + ", wordPronunciation2Code="
                + wordPronunciation2Code + ", wordSort=" + wordSort + ", wordType=" + wordType + ", createUserNameCn=" + createUserNameCn + ", updateUserNameCn=" + updateUserNameCn + ", pronunciationUrl1=" + pronunciationUrl1 + ", pronunciationUrl2=" + pronunciationUrl2
                + ", pronunciationUrl3=" + pronunciationUrl3 + ", pronunciationUrl4=" + pronunciationUrl4 + ", pronunciationUrl5=" + pronunciationUrl5 + ", pronunciation1=" + pronunciation1 + ", pronunciation2=" + pronunciation2 + ", pronunciation3=" + pronunciation3
                + ", pronunciation4=" + pronunciation4 + ", pronunciation5=" + pronunciation5 + ", interpretation1=" + interpretation1 + ", interpretation2=" + interpretation2 + ", interpretation3=" + interpretation3 + ", interpretation4=" + interpretation4 + ", interpretation5="
                + interpretation5 + ", knowledge=" + knowledge + ", channelName=" + channelName + ", createTime=" + createTime + ", modifyTime=" + modifyTime + "]";
    }

}
