package com.talranix.kedelllibrary.stock;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One trading period of a day, as minutes since midnight (09:30 is 570). A period whose end is
 * before its open runs past midnight (20:00 to 02:30).
 */
public class TradeSession implements Serializable {
    private short open;
    private short end;

    public short getOpen() { return open; }
    public void setOpen(short open) { this.open = open; }
    public short getEnd() { return end; }
    public void setEnd(short end) { this.end = end; }

    /**
     * Length in minutes.
     */
    public int getDuration() {
        int minutes = end - open;
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    /**
     * Today's open, in milliseconds.
     */
    public long getStartTime() {
        return todayAt(open);
    }

    /**
     * Today's end, in milliseconds.
     */
    public long getEndTime() {
        return todayAt(end);
    }

    private static long todayAt(int minutes) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, minutes / 60);
        c.set(Calendar.MINUTE, minutes % 60);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
