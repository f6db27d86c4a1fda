package com.app.features.index.bean;

import androidx.annotation.DrawableRes;

import q4.a.a.a.b.a;
import q4.a.a.a.b.b_2;

public class IndexFeaturesDataBean {
    @DrawableRes
    private int iconId;  // 使用@DrawableRes注解确保iconId是一个有效的资源ID
    private String name;
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance never equals one of a subclass.
        if (o == null || getClass() != o.getClass()) return false;

        IndexFeaturesDataBean that = (IndexFeaturesDataBean) o;

        // Equality covers iconId, type and name; hashCode must read the same three fields so that
        // equal beans hash alike.
        a equalsBuilder = new a();
        equalsBuilder.a(iconId, that.iconId);
        equalsBuilder.a(type, that.type);
        equalsBuilder.b(name, that.name);
        return equalsBuilder.a;
    }

    @Override
    public int hashCode() {
        // Feeds the same fields as equals. A field added to one must be added to the other.
        b_2 hashBuilder = new b_2(17, 37);
        hashBuilder.a(iconId);
        hashBuilder.b(name);
        hashBuilder.a(type);
        return hashBuilder.a;
    }

    @Override
    public String toString() {
        return "IndexFeaturesDataBean{" +
                "iconId=" + iconId +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }

    public IndexFeaturesDataBean() {
    }

    public IndexFeaturesDataBean(@DrawableRes int iconId, String name, int type) {
        this.iconId = iconId;
        this.name = name;
        this.type = type;
    }

    // getter和setter方法
    public int getIconId() {
        return iconId;
    }

    public void setIconId(@DrawableRes int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
