/*
 * Holds six raw attribute id values in one public array that every user shares.
 */
package app.features.query.service.listeners;

/**
 * 样式属性 id 列表
 */
public final class AttrIds {
    public static final int[] attrs = new int[]{
            2130904223,
            2130904225,
            2130904226,
            2130904227,
            2130904228,
            2130904229};
}
