package com.talranix.kedelllibrary.stock;

/**
 * Plain holder with public mutable fields; volume is an int and the prices are floats.
 * One rights record (the quote server's POWER_DATA, in its field order): volume holds the date,
 * price the bonus shares, high the rights shares, low the rights-share price and change the
 * dividend.
 */
public class Tick {
    public int volume;
    public float price;
    public float high;
    public float low;
    public float change;
}
