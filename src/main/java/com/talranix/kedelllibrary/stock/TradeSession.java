package com.talranix.kedelllibrary.stock;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One trading period of a day. open and end are clock times with the hour and minute digits run
 * together (930 is 09:30, 2100 is 21:00), as the time charts read them. A period whose end is
 * before its open runs past midnight (2000 to 230).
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
        int minutes = minutesOfDay(end) - minutesOfDay(open);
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

    private static int minutesOfDay(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    private static long todayAt(int hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hhmm / 100);
        c.set(Calendar.MINUTE, hhmm % 100);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
