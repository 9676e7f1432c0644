/*
 * Stand-in for Android-PickerView's WheelView (not served by the registry): only the divider types
 * the pickers are given.
 */
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
