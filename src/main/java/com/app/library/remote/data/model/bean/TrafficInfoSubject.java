/*
 * Holds one traffic event: its text, times, road section, place data and the event-type picture
 * with its size. Besides plain accessors, it defines value equality over 16 of its 17 instance
 * fields and leaves out selectPlaceCodeList. As a result, two instances with the same content
 * compare equal and hash alike.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TrafficInfoSubject  implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading of earlier serialized instances.
     */
    private static final long serialVersionUID = -4391982101891641353L;

    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * id is an int and reads as 0 when never set, so two subjects with unset ids match on this
     * field in equals.
     */
    private int id;
    /**
     * 位置列表
     */
    private List<PlaceInfo> placeList;
    /**
     * 地点名称
     */
    private String placeName;
    /**
     * 发布时间
     */
    private String publishTime;

    /**
     * 路段代码
     */
    private String sectionCode;
    /**
     * sectionCodeCs sits beside sectionCode and takes part in equals and hashCode on its own.
     */
    private String sectionCodeCs;

    /**
     * 路段名称
     */
    private String sectionName;

    /**
     * selectPlaceCodeList is the one field outside equals and hashCode: two subjects that differ
     * only in this list are equal and share a hash code.
     */
    private List<String> selectPlaceCodeList;
    /**
     * 标题
     */
    private String title;
    /**
     * 事件类型
     */
    private String typeName;

    /**
     * 照片高度
     */
    private int typePicHeight;

    /**
     * 事件类型图片url
     */
    private String typePicUrl;
    /**
     * 	照片宽度
     */
    private int typePicWidth;
    /**
     * url and webId are plain Strings with no format check; both count in equality.
     */
    private String url;
    private String webId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public List<PlaceInfo> getPlaceList() {
        return placeList;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSectionCodeCs() {
        return sectionCodeCs;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<String> getSelectPlaceCodeList() {
        return selectPlaceCodeList;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypePicHeight() {
        return typePicHeight;
    }

    public String getTypePicUrl() {
        return typePicUrl;
    }

    public int getTypePicWidth() {
        return typePicWidth;
    }

    public String getUrl() {
        return url;
    }

    public String getWebId() {
        return webId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaceList(List<PlaceInfo> placeList) {
        this.placeList = placeList;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setSectionCodeCs(String sectionCodeCs) {
        this.sectionCodeCs = sectionCodeCs;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSelectPlaceCodeList(List<String> selectPlaceCodeList) {
        this.selectPlaceCodeList = selectPlaceCodeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypePicHeight(int typePicHeight) {
        this.typePicHeight = typePicHeight;
    }

    public void setTypePicUrl(String typePicUrl) {
        this.typePicUrl = typePicUrl;
    }

    public void setTypePicWidth(int typePicWidth) {
        this.typePicWidth = typePicWidth;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    @Override
    public boolean equals(Object o) {
        // An identity short-cut comes first, then a getClass check, so a subclass instance never
        // equals a TrafficInfoSubject even when every field matches.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficInfoSubject that = (TrafficInfoSubject) o;
        // Primitive fields are compared with == first, then each object field with Objects.equals,
        // which treats two nulls as equal; placeList equality relies on List.equals and so on each
        // element's own equals.
        return id == that.id &&
                typePicWidth == that.typePicWidth &&
                typePicHeight == that.typePicHeight &&
                Objects.equals(sectionCode, that.sectionCode) &&
                Objects.equals(sectionName, that.sectionName) &&
                Objects.equals(content, that.content) &&
                Objects.equals(publishTime, that.publishTime) &&
                Objects.equals(typeName, that.typeName) &&
                Objects.equals(typePicUrl, that.typePicUrl) &&
                Objects.equals(placeList, that.placeList) &&
                Objects.equals(sectionCodeCs, that.sectionCodeCs) &&
                Objects.equals(placeName, that.placeName) &&
                Objects.equals(title, that.title) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(webId, that.webId) &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same 16 fields that equals compares, which keeps equal objects at equal hash
        // codes; a field added to one method must be added to the other. Changing a field after
        // the object is stored in a HashSet or used as a HashMap key changes its hash, and the
        // entry can no longer be found.
        return Objects.hash(id, sectionCode, sectionName, content, publishTime,
                typeName, typePicUrl, placeList, sectionCodeCs, placeName,
                typePicWidth, typePicHeight, title, createTime, webId, url);
    }
}
