/*
 * Holds a short count alongside an array of Tick records.
 */
package com.talranix.kedelllibrary.stock;

public class TickBlock {
    public short count;
    public Tick[] ticks;
}
