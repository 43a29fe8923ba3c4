/*
 * Holds one advertisement record as plain mutable fields with a getter and setter for each, plus a
 * nested ImgBean type for its images, which an ADsbean keeps as a list. Nothing is computed or
 * checked: every setter stores its argument as given, every getter returns the stored value, and
 * an unset field reads as null, 0 or false by its type. Both classes implement Serializable, so an
 * ADsbean with its image list can go through Java serialization as one object graph, provided the
 * list implementation is itself serializable.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

/************************************************
 * @Description:广告实体类
 *
 */
public class ADsbean implements Serializable {

    /**
     * Fields such as cost_time, timestamp and is_default are kept as Strings here, while
     * material_id and show_time are ints and clickable a boolean; PushADsBean stores several of
     * the same names with other types, so values cannot be copied between the two classes without
     * conversion.
     */
    private String uuid;
    private String code_id;
    private String html_content;
    private String cost_time;
    private String timestamp;
    private String ad_id;
    private String order_id;
    private String is_default;
    private String ad_type;
    /**
     * An int field reads 0 when never set, so a stored 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int material_id;
    private String code_type;
    private String title;
    private String link;
    /**
     * Primitive, so it is false until setClickable is called; there is no null state to mark it as
     * unknown.
     */
    private boolean clickable;
    private String show_type;
    private int show_time;
    private String source;
    private String code_idx;
    private String return_code;
    /**
     * Holds the caller's list reference as given; setImg does not copy it, so later changes to
     * that list show through getImg, and the field stays null until set.
     */
    private List<ImgBean> img;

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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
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

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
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

    public boolean getClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCode_idx() {
        return code_idx;
    }

    public void setCode_idx(String code_idx) {
        this.code_idx = code_idx;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * Concatenates every field, html_content in full, so the result can be long; img is rendered
     * by the list's own toString, and because ImgBean does not override toString each image
     * appears as its class name and hash code rather than its fields.
     */
    @Override
    public String toString() {
        return "ADsbean{" +
                "uuid='" + uuid + '\'' +
                ", code_id='" + code_id + '\'' +
                ", html_content='" + html_content + '\'' +
                ", cost_time='" + cost_time + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", is_default='" + is_default + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", material_id=" + material_id +
                ", code_type='" + code_type + '\'' +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", clickable='" + clickable + '\'' +
                ", show_type='" + show_type + '\'' +
                ", show_time='" + show_time + '\'' +
                ", source='" + source + '\'' +
                ", code_idx='" + code_idx + '\'' +
                ", return_code='" + return_code + '\'' +
                ", img=" + img +
                '}';
    }

    /**
     * Static nested, so it can be created and serialized without an ADsbean instance, and
     * PushADsBean reuses it for its own image list. All four values, height and width included,
     * are Strings, so any size arithmetic needs parsing first.
     */
    public static class ImgBean implements Serializable {

        private String name;
        private String height;
        private String width;
        private String image_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
