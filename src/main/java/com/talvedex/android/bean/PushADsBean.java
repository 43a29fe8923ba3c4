/*
 * Holds an advertisement record in a second shape that shares ImgBean with ADsbean but stores
 * several values with other types: timestamp as a boxed Long, material_id and clickable as
 * Strings, and code_idx as an int, with no ad_id or show_time field. It is a plain mutable holder,
 * filled by the eighteen-argument constructor or by setters, and Serializable as one object with
 * its image list. Nothing converts between the two shapes here, so moving data from one to the
 * other needs explicit conversion at every field whose type differs.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

public class PushADsBean implements Serializable {
    private String uuid;
    private String code_id;
    private String html_content;
    private String cost_time;
    /**
     * Boxed, so it is null until set; assigning getTimestamp() to a long while it is null throws
     * NullPointerException through auto-unboxing.
     */
    private Long timestamp;
    private String order_id;
    private String is_default;
    private String ad_type;
    private String material_id;
    private String code_type;
    private String title;
    private String link;
    /**
     * Stored as text rather than a boolean, so it can be null, and any test on it must compare
     * strings with equals.
     */
    private String clickable;
    private String show_type;
    private String source;
    /**
     * Primitive int here, 0 until set, whereas ADsbean keeps the same name as a String.
     */
    private int code_idx;
    private String return_code;
    /**
     * Same element type as ADsbean's list, so one ImgBean list can be handed to both beans; the
     * field keeps whatever reference it is given.
     */
    private List<ADsbean.ImgBean> img;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getHtml_content() {
        return html_content;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public String getCost_time() {
        return cost_time;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getClickable() {
        return clickable;
    }

    public void setClickable(String clickable) {
        this.clickable = clickable;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCode_idx() {
        return code_idx;
    }

    public void setCode_idx(int code_idx) {
        this.code_idx = code_idx;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public List<ADsbean.ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ADsbean.ImgBean> img) {
        this.img = img;
    }

    /**
     * Assigns every argument directly in declaration order, keeping the caller's img list rather
     * than a copy; fifteen of the arguments are Strings, so misplaced ones compile unnoticed.
     */
    public PushADsBean(String uuid, String code_id, String html_content, String cost_time, Long timestamp, String order_id, String is_default, String ad_type, String material_id, String code_type, String title, String link, String clickable, String show_type, String source, int code_idx, String return_code, List<ADsbean.ImgBean> img) {
        this.uuid = uuid;
        this.code_id = code_id;
        this.html_content = html_content;
        this.cost_time = cost_time;
        this.timestamp = timestamp;
        this.order_id = order_id;
        this.is_default = is_default;
        this.ad_type = ad_type;
        this.material_id = material_id;
        this.code_type = code_type;
        this.title = title;
        this.link = link;
        this.clickable = clickable;
        this.show_type = show_type;
        this.source = source;
        this.code_idx = code_idx;
        this.return_code = return_code;
        this.img = img;
    }

    /**
     * Leaves every reference field null and code_idx at 0.
     */
    public PushADsBean() {
        super();
    }

    /**
     * Quotes every value including timestamp and code_idx, so a missing timestamp shows as 'null';
     * img uses the list's toString, where ImgBean entries print as class name and hash code
     * because that type has no toString override.
     */
    @Override
    public String toString() {
        return "PushADsBean{" +
                "uuid='" + uuid + '\'' +
                ", code_id='" + code_id + '\'' +
                ", html_content='" + html_content + '\'' +
                ", cost_time='" + cost_time + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", order_id='" + order_id + '\'' +
                ", is_default='" + is_default + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", material_id='" + material_id + '\'' +
                ", code_type='" + code_type + '\'' +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", clickable='" + clickable + '\'' +
                ", show_type='" + show_type + '\'' +
                ", source='" + source + '\'' +
                ", code_idx='" + code_idx + '\'' +
                ", return_code='" + return_code + '\'' +
                ", img=" + img +
                '}';
    }
}
