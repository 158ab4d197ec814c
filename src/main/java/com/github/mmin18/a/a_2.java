/*
 * Holds the FlexLayout_Layout integer array and named index constants, each giving one attribute's
 * position in that array; for example, layout_left is 0 and layout_height is 7.
 */
package com.github.mmin18.a;

public final class a_2 {
    public static final class a_3 {
        public static final int FlexLayout_Layout_layout_bottom = 3;
        public static final int FlexLayout_Layout_layout_centerX = 4;
        public static final int FlexLayout_Layout_layout_centerY = 5;
        public static final int FlexLayout_Layout_layout_height = 7;
        public static final int FlexLayout_Layout_layout_left = 0;
        public static final int FlexLayout_Layout_layout_right = 1;
        public static final int FlexLayout_Layout_layout_top = 2;
        public static final int FlexLayout_Layout_layout_width = 6;
        public static final int[] FlexLayout_Layout = { 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242 };
    }
}
