/*
 * A serializable holder for one market snapshot: a timestamp, open, high, low and close prices,
 * volume, amount, a short market code, and fourteen optional value objects whose types are
 * declared here as static nested classes. Each nested class keeps its numbers in private fields
 * that only its constructor sets. Each exposes them twice, through named getters and through
 * positional getFirst, getSecond and so on in constructor-argument order, so a caller can read any
 * of them by position. All nested classes implement Serializable, so a snapshot serializes
 * together with whatever objects are attached. getPosition and getRotation never return null;
 * every other object getter returns null until its setter has run.
 */
package com.talranix.kedelllibrary.stock;

import java.io.Serializable;

public class StockSnapshot implements Serializable {
    /**
     * getTimestamp/setTimestamp and getTime/setTime read and write this one field, so whichever
     * setter runs last wins.
     */
    private long timestamp;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;
    private double amount;
    private Position position;
    private Rotation rotation;
    private Momentum momentum;
    /**
     * The field named candle holds a Quaternion, not a Candle; getCandle and setCandle are its
     * only accessors.
     */
    private Quaternion candle;
    private Force force;
    private Velocity velocity;

    private Acceleration acceleration;

    private Offset offset;

    private Range range;

    private Limit limit;

    private Rect2 rect;

    private Scale scale;

    private Bounds bounds;

    private Extent extent;

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long ts) { this.timestamp = ts; }

    /**
     * The same value as the timestamp (seconds).
     */
    public long getTime() { return timestamp; }
    public void setTime(long time) { this.timestamp = time; }

    /**
     * Declared among the accessors but serialized like the other instance fields; it reads 0 until
     * setMarket is called.
     */
    private short market;
    public short getMarket() { return market; }
    public void setMarket(short market) { this.market = market; }

    public double getOpen() { return open; }
    public void setOpen(double v) { this.open = v; }

    public double getHigh() { return high; }
    public void setHigh(double v) { this.high = v; }

    public double getLow() { return low; }
    public void setLow(double v) { this.low = v; }

    public double getClose() { return close; }
    public void setClose(double v) { this.close = v; }

    public double getVolume() { return volume; }
    public void setVolume(double v) { this.volume = v; }

    public double getAmount() { return amount; }
    public void setAmount(double v) { this.amount = v; }

    /**
     * Substitutes a fresh all-zero Position when none is set. The new object is not stored, so
     * position stays null and each such call returns a distinct instance.
     */
    public Position getPosition() {
        return position == null ? new Position(0,0,0) : position;
    }
    public void setPosition(Position p) { this.position = p; }

    /**
     * Same fallback as getPosition, with all four components of the new Rotation at zero; the
     * stored field is left null.
     */
    public Rotation getRotation() {
        return rotation == null ? new Rotation(0,0,0,0) : rotation;
    }
    public void setRotation(Rotation r) { this.rotation = r; }

    /**
     * This getter and the ones below return the stored reference as is, so each returns null until
     * the matching setter runs.
     */
    public Momentum getMomentum() { return momentum; }
    public void setMomentum(Momentum m) { this.momentum = m; }

    public Quaternion getCandle() { return candle; }
    public void setCandle(Quaternion q) { this.candle = q; }

    public Force getForce() { return force; }
    public void setForce(Force f) { this.force = f; }

    public Velocity getVelocity() { return velocity; }
    public void setVelocity(Velocity v) { this.velocity = v; }

    public Acceleration getAcceleration() { return acceleration; }
    public void setAcceleration(Acceleration a) { this.acceleration = a; }

    public Offset getOffset() { return offset; }
    public void setOffset(Offset o) { this.offset = o; }

    public Range getRange() { return range; }
    public void setRange(Range r) { this.range = r; }

    public Limit getLimit() { return limit; }
    public void setLimit(Limit l) { this.limit = l; }

    public Rect2 getRect() { return rect; }
    public void setRect(Rect2 r) { this.rect = r; }

    public Scale getScale() { return scale; }
    public void setScale(Scale s) { this.scale = s; }

    public Bounds getBounds() { return bounds; }
    public void setBounds(Bounds b) { this.bounds = b; }

    public Extent getExtent() { return extent; }
    public void setExtent(Extent e) { this.extent = e; }

    /**
     * getFirst mirrors width and getSecond mirrors height, the order of the constructor arguments;
     * nothing checks the sign of either value.
     */
    public static class Extent implements Serializable {
        private double width;
        private double height;
        public Extent(double width, double height) {
            this.width = width;
            this.height = height;
        }
        public double getWidth() { return width; }
        public double getHeight() { return height; }
        public double getFirst() { return width; }
        public double getSecond() { return height; }
    }

    /**
     * min and max are stored as given and nothing orders them, so Bounds(5, 2) keeps getMin at 5
     * and getMax at 2.
     */
    public static class Bounds implements Serializable {
        private double min;
        private double max;
        public Bounds(double min, double max) {
            this.min = min;
            this.max = max;
        }
        public double getMin() { return min; }
        public double getMax() { return max; }
        public double getFirst() { return min; }
        public double getSecond() { return max; }
    }

    /**
     * A one-value holder; getFactor and getFirst return the same number.
     */
    public static class Scale implements Serializable {
        private double factor;
        public Scale(double factor) { this.factor = factor; }
        public double getFactor() { return factor; }
        public double getFirst() { return factor; }
    }

    /**
     * The positional getters follow constructor order left, top, right, bottom, so getThird is the
     * right edge, not a width.
     */
    public static class Rect2 implements Serializable {
        private double left;
        private double top;
        private double right;
        private double bottom;
        public Rect2(double left, double top, double right, double bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        public double getLeft() { return left; }
        public double getTop() { return top; }
        public double getRight() { return right; }
        public double getBottom() { return bottom; }
        public double getFirst() { return left; }
        public double getSecond() { return top; }
        public double getThird() { return right; }
        public double getFourth() { return bottom; }
    }

    /**
     * A one-value holder; getFirst returns the same number as getMaxValue.
     */
    public static class Limit implements Serializable {
        private double maxValue;
        public Limit(double maxValue) { this.maxValue = maxValue; }
        public double getMaxValue() { return maxValue; }
        public double getFirst() { return maxValue; }
    }

    /**
     * start and end are kept as given, with getFirst and getSecond in that order; nothing enforces
     * start <= end.
     */
    public static class Range implements Serializable {
        private double start;
        private double end;
        public Range(double start, double end) {
            this.start = start;
            this.end = end;
        }
        public double getStart() { return start; }
        public double getEnd() { return end; }
        public double getFirst() { return start; }
        public double getSecond() { return end; }
    }

    /**
     * Three components in x, y, z order, mirrored by getFirst through getThird.
     */
    public static class Offset implements Serializable {
        private double dx;
        private double dy;
        private double dz;
        public Offset(double dx, double dy, double dz) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
        }
        public double getDx() { return dx; }
        public double getDy() { return dy; }
        public double getDz() { return dz; }
        public double getFirst() { return dx; }
        public double getSecond() { return dy; }
        public double getThird() { return dz; }
    }

    /**
     * Same three-component layout as Offset: getFirst is ax, getSecond ay, getThird az.
     */
    public static class Acceleration implements Serializable {
        private double ax;
        private double ay;
        private double az;
        public Acceleration(double ax, double ay, double az) {
            this.ax = ax;
            this.ay = ay;
            this.az = az;
        }
        public double getAx() { return ax; }
        public double getAy() { return ay; }
        public double getAz() { return az; }
        public double getFirst() { return ax; }
        public double getSecond() { return ay; }
        public double getThird() { return az; }
    }

    /**
     * getFirst, getSecond and getThird return vx, vy and vz, in constructor order.
     */
    public static class Velocity implements Serializable {
        private double vx;
        private double vy;
        private double vz;
        public Velocity(double vx, double vy, double vz) {
            this.vx = vx;
            this.vy = vy;
            this.vz = vz;
        }
        public double getVx() { return vx; }
        public double getVy() { return vy; }
        public double getVz() { return vz; }
        public double getFirst() { return vx; }
        public double getSecond() { return vy; }
        public double getThird() { return vz; }
    }

    /**
     * Three force components, readable by name or by position in fx, fy, fz order.
     */
    public static class Force implements Serializable {
        private double fx;
        private double fy;
        private double fz;

        public Force(double fx, double fy, double fz) {
            this.fx = fx;
            this.fy = fy;
            this.fz = fz;
        }

        public double getFx() { return fx; }
        public double getFy() { return fy; }
        public double getFz() { return fz; }
        public double getFirst() { return fx; }
        public double getSecond() { return fy; }
        public double getThird() { return fz; }
    }

    /**
     * The positional order starts with the w component: getFirst is qw and getSecond is qx, so
     * code that reads by position must not assume x comes first. The constructor stores the four
     * values without normalizing them.
     */
    public static class Quaternion implements Serializable {
        private double qw;
        private double qx;
        private double qy;
        private double qz;

        public Quaternion(double qw, double qx, double qy, double qz) {
            this.qw = qw;
            this.qx = qx;
            this.qy = qy;
            this.qz = qz;
        }

        public double getQw() { return qw; }
        public double getQx() { return qx; }
        public double getQy() { return qy; }
        public double getQz() { return qz; }
        public double getFirst() { return qw; }
        public double getSecond() { return qx; }
        public double getThird() { return qy; }
        public double getFourth() { return qz; }
    }

    /**
     * Three momentum components in mx, my, mz order, mirrored by the positional getters.
     */
    public static class Momentum implements Serializable {
        private double mx;
        private double my;
        private double mz;

        public Momentum(double mx, double my, double mz) {
            this.mx = mx;
            this.my = my;
            this.mz = mz;
        }

        public double getMx() { return mx; }
        public double getMy() { return my; }
        public double getMz() { return mz; }
        public double getFirst() { return mx; }
        public double getSecond() { return my; }
        public double getThird() { return mz; }
    }

    /**
     * Same w-first layout as Quaternion. The snapshot's getRotation fallback builds
     * Rotation(0,0,0,0), in which all four components, w included, are zero.
     */
    public static class Rotation implements Serializable {
        private double rw;
        private double rx;
        private double ry;
        private double rz;

        public Rotation(double rw, double rx, double ry, double rz) {
            this.rw = rw;
            this.rx = rx;
            this.ry = ry;
            this.rz = rz;
        }

        public double getRw() { return rw; }
        public double getRx() { return rx; }
        public double getRy() { return ry; }
        public double getRz() { return rz; }
        public double getFirst() { return rw; }
        public double getSecond() { return rx; }
        public double getThird() { return ry; }
        public double getFourth() { return rz; }
    }

    /**
     * The only nested class with a no-argument constructor, which leaves px, py and pz at 0, the
     * same values that getPosition's fallback builds.
     */
    public static class Position implements Serializable {
        private double px;
        private double py;
        private double pz;

        public Position() {}

        public Position(double px, double py, double pz) {
            this.px = px;
            this.py = py;
            this.pz = pz;
        }

        public double getPx() { return px; }
        public double getPy() { return py; }
        public double getPz() { return pz; }
        public double getFirst() { return px; }
        public double getSecond() { return py; }
        public double getThird() { return pz; }
    }
}
