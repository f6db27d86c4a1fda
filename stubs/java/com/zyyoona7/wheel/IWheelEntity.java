// Stand-in for zyyoona7 WheelView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.wheel;

/** An item that gives the text a WheelView shows for it. */
public interface IWheelEntity {
    String getWheelText();
}
