/*
 * Lazy singleton that normalizes doubles before quote list sorting compares them.
 */
package com.zenratra.library.utils;

/**
 * 行情列表排序用的数值处理
 */
public class SortHelper {

    private static SortHelper instance;

    private SortHelper() {
    }

    public static SortHelper getInstance() {
        if (instance == null) {
            instance = new SortHelper();
        }
        return instance;
    }

    /**
     * 非数字或无穷大按0处理，其余保留4位小数，避免浮点误差影响比较
     */
    public double normalize(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // Rounds to four decimals with Math.round: 1.23456 × 10000 = 12345.6, which rounds to
        // 12346 and gives 1.2346.
        return Math.round(value * 10000) / 10000.0;
    }
}
