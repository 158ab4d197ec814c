package com.talranix.kedelllibrary.util;

/**
 * Chart periods of the detail tabs. getId() is the period's number: 1 to 5 the minute charts
 * (1, 5, 15, 30, 60 minutes), 8 day, 10 week, 11 month.
 */
public enum StockPeriod {
    Min1(1), Min5(2), Min15(3), Min30(4), Min60(5), Day(8), Week(10), Month(11);

    private final int id;

    StockPeriod(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
