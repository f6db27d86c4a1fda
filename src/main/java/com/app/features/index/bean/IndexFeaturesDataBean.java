/*
 * Holds one index feature entry (a drawable resource id, a display name and an integer type) and
 * compares entries by value. equals and hashCode both use all three fields through the
 * commons-lang builders, so entries with the same fields match in hash-based collections; toString
 * prints the same three fields.
 */
package com.app.features.index.bean;

import androidx.annotation.DrawableRes;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class IndexFeaturesDataBean {
    @DrawableRes
    private int iconId;  // 使用@DrawableRes注解确保iconId是一个有效的资源ID
    private String name;
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, even when the fields are identical.
        if (o == null || getClass() != o.getClass()) return false;

        IndexFeaturesDataBean that = (IndexFeaturesDataBean) o;

        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(iconId, that.iconId);
        equalsBuilder.append(type, that.type);
        equalsBuilder.append(name, that.name);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs both seeds to be odd and non-zero. The fields appended are the
        // ones equals compares, so equal beans always get equal hash codes.
        HashCodeBuilder hashBuilder = new HashCodeBuilder(17, 37);
        hashBuilder.append(iconId);
        hashBuilder.append(name);
        hashBuilder.append(type);
        return hashBuilder.toHashCode();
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
