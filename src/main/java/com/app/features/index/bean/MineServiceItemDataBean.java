/*
 * Holds one personal-service item, made up of a drawable resource id, a name and an integer index,
 * filled either by the three-argument constructor or by the setters.
 */
package com.app.features.index.bean;

import androidx.annotation.DrawableRes;

public class MineServiceItemDataBean {
    @DrawableRes
    private int iconId;  // 使用@DrawableRes注解确保iconId是一个有效的资源ID
    private String name;

    public MineServiceItemDataBean() {
    }
    public MineServiceItemDataBean(@DrawableRes int iconId, String name, int index) {
        this.iconId = iconId;
        this.name = name;
        this.index = index;
    }

    /**
     * This is an ordinary instance field even though it is declared below the constructors, and it
     * stays 0 after the no-argument constructor.
     */
    private int index;

    // getter和setter方法
    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
