package com.talranix.kedelllibrary.stock;

/**
 * Plain holder with public mutable fields; volume is an int and the prices are floats.
 */
public class Tick {
    public int volume;
    public float price;
    public float high;
    public float low;
    public float change;
}
