package com.app.features.classify.entity;

import java.util.ArrayList;
import java.util.List;

/** A service menu entry (asset "menulist"); groups hold their entries in childs. */
public class MenuEntity {
    private String id;
    private String title;
    /** mipmap name of the icon */
    private String ico;
    /** "1": ETC card services, "2": vehicle services */
    private String type;
    private Boolean isSelect = false;
    private Boolean isOther = false;
    private List<MenuEntity> childs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public Boolean isOther() {
        return isOther;
    }

    public void setOther(Boolean other) {
        isOther = other;
    }

    public List<MenuEntity> getChilds() {
        return childs;
    }

    public void setChilds(List<MenuEntity> childs) {
        this.childs = childs;
    }
}
