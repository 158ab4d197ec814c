/*
 * Computes rolling technical indicators over a time-ordered Vector of StockSnapshot bars, with one
 * public static method per indicator. Each method writes its result object onto every bar of the
 * Vector and returns that same Vector. Every public method except bollinger first calls
 * attachMovingAverages, which stores 5/10/20-bar averages of getHigh as a Position on each bar.
 * Windows are kept as running sums: each bar's value is added, and once a window is full the
 * oldest value is subtracted after use, so bars before a window fills keep zeros. Several methods
 * read values stored on earlier bars in the same loop, so bars are filled strictly in index order.
 */
package com.talranix.kedelllibrary.stock;

import com.talranix.kedelllibrary.util.NumberFormatter;
import java.util.List;
import java.util.Vector;

public class TechnicalIndicators {
    //成交金额及其5/10/20日均值
    public static Vector<StockSnapshot> movingAverages(Vector<StockSnapshot> snapshot) {
        // Position averages are attached first. The loop below then keeps 5/10/20-bar running sums
        // of getAmount in the same way and stores them as a Rotation on each bar.
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double amount;//成交金额
        double amount5 = 0;
        double amount10 = 0;
        double amount20 = 0;
        double ma5 = 0;//5日均值
        double ma10 = 0;
        double ma20 = 0;
        for (int i = 0; i < stockSnapshot.size(); i++) {
            amount = stockSnapshot.get(i).getAmount();
            amount5 += stockSnapshot.get(i).getAmount();
            amount10 += stockSnapshot.get(i).getAmount();
            amount20 += stockSnapshot.get(i).getAmount();
            // The average is taken while the sum holds exactly 5 amounts, then the oldest is
            // removed so the next bar refills it. For example, at i=4 amount5 holds bars 0..4, ma5
            // is that sum / 5, and bar 0 is subtracted, leaving 1..4 for bar 5 to complete. The
            // 10- and 20-bar sums nest inside with thresholds 9 and 19.
            if (i >= 4) {
                ma5 = amount5 / 5;
                amount5 -= stockSnapshot.get(i - 4).getAmount();
                if (i >= 9) {
                    ma10 = amount10 / 10;
                    amount10 -= stockSnapshot.get(i - 9).getAmount();
                    if (i >= 19) {
                        ma20 = amount20 / 20;
                        amount20 -= stockSnapshot.get(i - 19).getAmount();
                    }
                }
            }
            // amount is this bar's raw value, while ma5, ma10 and ma20 stay 0 until their windows
            // fill and keep their last value only because they are reassigned every later bar.
            final StockSnapshot.Rotation rotation = new StockSnapshot.Rotation(amount, ma5, ma10, ma20);
            stockSnapshot.get(i).setRotation(rotation);
        }
        return stockSnapshot;
    }

    /**
     * moving average convergence divergence
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> macd(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double diff = 0;//差值
        double dea = 0;//差值平均数
        double macd = 0;//差异量
        double diffOut = 0;//差值输出
        double deaOut = 0;//差值平均数输出
        double ema12 = 0;//12日均值
        double ema12Out = 0;//ema12本次输出的值
        double ema26 = 0;//26日均值
        double ema26Out = 0;//ema26本次输出的值
        // A single sum of getHigh that is never reduced, so it holds bars 0..11 at i=11 and bars
        // 0..25 at i=25; it only seeds the two averages.
        double extremesCount = 0;//短期移动平均数或长期移动平均数和统计
        double extremeAverage = 0;//短期移动平均数或长期移动平均数和平均值
        for (int i = 0; i < stockSnapshot.size(); i++) {
            extremesCount += stockSnapshot.get(i).getHigh();//累加收盘价格
            // The 12-bar average is seeded with the plain mean of the first 12 values. After that
            // each bar gives weight 2/13 to the new getHigh and 11/13 to the previous average.
            if (i == 11) {//ema12初始值
                ema12 = extremesCount / 12;
                ema12Out = ema12;
            } else if (i > 11) {//组后一天的ema12
                ema12 = (2 * stockSnapshot.get(i).getHigh() + 11 * ema12) / 13;
                ema12Out = ema12;
            }
            // Same scheme for 26 bars: the mean of bars 0..25 seeds it, then the weights are 2/27
            // and 25/27.
            if (i == 25) {//ema26初始值
                ema26 = extremesCount / 26;
                ema26Out = ema26;
            } else if (i > 25) {//组后一天的ema26
                ema26 = (2 * stockSnapshot.get(i).getHigh() + 25 * ema26) / 27;
                ema26Out = ema26;
            }
            // diff exists from i=25, once both averages are seeded. extremeAverage sums diff from
            // i=25, so at i=33 it holds 9 values and their mean seeds dea. Later dea uses weights
            // 2/10 and 8/10, and macd is twice the gap between diff and dea.
            if (i >= 25) {
                diff = ema12Out - ema26Out;//最后一天漂移的值
                diffOut = diff;
                extremeAverage += diff;
                if (i == 33) {
                    dea = extremeAverage / 9;
                    macd = 2 * (diff - dea);
                    deaOut = dea;
                } else if (i > 33) {
                    dea = (2 * diff + 8 * dea) / 10;
                    macd = 2 * (diff - dea);
                    deaOut = dea;
                }
            }
            // Bars 0..24 get zeros, and bars 25..32 get diff with dea and macd still 0.
            final StockSnapshot.Momentum momentum = new StockSnapshot.Momentum(diffOut, deaOut, macd);
            stockSnapshot.get(i).setMomentum(momentum);
        }
        return stockSnapshot;
    }

    /**
     * bollinger band
     *
     * @param stockSnapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> bollinger(Vector<StockSnapshot> stockSnapshot) {
        double std = 0;//标准差
        double ub = 0;//上轨线
        double mb = 0;//平均值
        double lb = 0;//下轨线
        double extremesCount = 0;//短期移动平均数或长期移动平均数和统计
        // Unlike the other public methods, this one does not attach Position averages first.
        for (int i = 0; i < stockSnapshot.size(); i++) {
            extremesCount += stockSnapshot.get(i).getHigh();//累加收盘价格
            // From i=25 the sum holds the 26 getHigh values of bars i-25..i, so mb is their mean.
            // The sublist covers the same 26 bars because subList excludes its end index, hence
            // i+1. The bands sit two deviations on either side, and the oldest bar is removed
            // afterwards for the next window.
            if (i >= 25) {//转折
                mb = extremesCount / 26;//收盘价平均值(平均值)
                std = standardDeviation(stockSnapshot.subList(i - 25, i + 1), mb);//标准差
                ub = mb + 2 * std;//上轨线
                lb = mb - 2 * std;//下轨线
                extremesCount -= stockSnapshot.get(i - 25).getHigh();//减掉最早一天的收盘价格
            }
            // Bars before i=25 get all-zero bands.
            final StockSnapshot.Force force = new StockSnapshot.Force(ub, mb, lb);
            stockSnapshot.get(i).setForce(force);
        }
        return stockSnapshot;
    }

    /**
     * stochastic　　　　
     *
     * @param stockSnapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> stochastic(Vector<StockSnapshot> stockSnapshot) {
        final Vector<StockSnapshot> stateSnapshot = attachMovingAverages(stockSnapshot);
        double rsv;
        double kv = 0;//随机指标
        double dv = 0;//随机指标
        double jv = 0;//随机指标
        for (int i = 0; i < stateSnapshot.size(); i++) {
            // From i=8 each bar uses the 9-bar window i-8..i. rsv places this bar's getHigh
            // between the window minimum (minLow, which reads getClose) and maximum (maxHigh,
            // which reads getLow) on a 0..100 scale, and a zero range is replaced by 1 so the
            // division cannot be by zero.
            if (i >= 8) {
                final double cnq = stateSnapshot.get(i).getHigh();
                final double maxHigh = maxHigh(stateSnapshot.subList(i - 8, i + 1));
                final double minLow = minLow(stateSnapshot.subList(i - 8, i + 1));
                rsv = 100 * ((cnq - minLow) / ((maxHigh - minLow) == 0 ? 1 : (maxHigh - minLow)));
                // kv gives rsv weight 1/3 and the previous bar's stored Vx weight 2/3, taking 50
                // as the previous value at i=8. For example, rsv 80 at i=8 gives 26.67 + 33.33 =
                // 60. It reads the Velocity that this loop set on bar i-1.
                kv = rsv * 0.3333333333333333 + ((i == 8) ? 50 : stateSnapshot.get(i - 1).getVelocity().getVx()) * 0.6666666666666666;
                // dv smooths kv the same way against the previous Vy. With kv 60 at i=8, dv = 20 +
                // 33.33 = 53.33 and jv = 180 - 106.67 = 73.33.
                dv = 0.3333333333333333 * kv + ((i == 8) ? 50 : stateSnapshot.get(i - 1).getVelocity().getVy()) * 0.6666666666666666;
                jv = 3 * kv - 2 * dv;
            }
            // Bars 0..7 get zeros because kv, dv and jv are not yet assigned.
            final StockSnapshot.Velocity velocity = new StockSnapshot.Velocity(kv, dv, jv);
            stateSnapshot.get(i).setVelocity(velocity);
        }
        return stateSnapshot;
    }

    /**
     * relative strength index
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> rsi(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double U = 0;//上涨总和
        double D = 0;//下跌总和
        double rsi6 = 0;//rsi6
        double rsi12 = 0;//rsi12
        double rsi24 = 0;//rsi24
        double Unext6 = 0;//6日上涨平均值
        double Dnext6 = 0;//6日涨跌幅平均值
        double Unext12 = 0;//12日上涨平均值
        double Dnext12 = 0;//12日涨跌幅平均值
        double Unext24 = 0;//24日上涨平均值
        double Dnext24 = 0;//24日涨跌幅平均值
        // Empty input returns at once. Bar 0 then gets all-zero values, and a single bar stops
        // there because the loop compares each bar with the one before it.
        if (stockSnapshot == null || stockSnapshot.size() <= 0) {
            return stockSnapshot;
        }
        stockSnapshot.get(0).setAcceleration(new StockSnapshot.Acceleration(rsi6, rsi12, rsi24));
        if (stockSnapshot.size() < 2) {
            return stockSnapshot;
        }
        for (int i = 1; i < stockSnapshot.size(); i++) {
            // U sums rises of getHigh and D sums the other changes as negative or zero values.
            // Both keep growing and are used only to seed the averages at i=6, 12 and 24.
            double closeNext = stockSnapshot.get(i).getHigh() - stockSnapshot.get(i - 1).getHigh();
            if (closeNext > 0) {
                U += closeNext;
            } else {
                D += closeNext;
            }
            // max is this bar's rise or 0, and closeNext is then overwritten with the absolute
            // change; these two feed the smoothed averages.
            final double max = closeNext > 0 ? closeNext : 0;
            closeNext = Math.abs(stockSnapshot.get(i).getHigh() - stockSnapshot.get(i - 1).getHigh());
            if (i >= 6) {
                // At i=6, U and |D| cover changes 1..6, so Unext6 is the mean rise and Dnext6 the
                // mean absolute change. Later bars weight the old value 5/6 and the new one 1/6.
                // rsi6 is the upward share times 100; for example, rises totalling 3 and falls
                // totalling 1 give 3/4*100 = 75.
                if (i == 6) {
                    Unext6 = U / 6;
                    Dnext6 = (Math.abs(D) + U) / 6;
                } else {
                    Unext6 = (5 * Unext6 + max) / 6;
                    Dnext6 = (5 * Dnext6 + closeNext) / 6;
                }
                rsi6 = Unext6 / Dnext6 * 100;
                // The 12- and 24-period values follow the same pattern. Because U and D are never
                // reduced, at i=12 and i=24 they cover changes 1..12 and 1..24.
                if (i >= 12) {
                    if (i == 12) {
                        Unext12 = U / 12;
                        Dnext12 = (Math.abs(D) + U) / 12;
                    } else {
                        Unext12 = (11 * Unext12 + max) / 12;
                        Dnext12 = (11 * Dnext12 + closeNext) / 12;
                    }
                    rsi12 = Unext12 / Dnext12 * 100;
                    if (i >= 24) {
                        if (i == 24) {
                            Unext24 = U / 24;
                            Dnext24 = (Math.abs(D) + U) / 24;
                        } else {
                            Unext24 = (max + Unext24 * 23) / 24;
                            Dnext24 = (23 * Dnext24 + closeNext) / 24;
                        }
                        rsi24 = Unext24 / Dnext24 * 100;
                    }
                }
            }
            final StockSnapshot.Acceleration acceleration = new StockSnapshot.Acceleration(rsi6, rsi12, rsi24);
            stockSnapshot.get(i).setAcceleration(acceleration);
        }
        return stockSnapshot;
    }

    /**
     * bias
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> bias(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double bias6 = 0;//扭曲度6
        double bias12 = 0;//扭曲度12
        double bias24 = 0;//扭曲度24
        double avg6 = 0;//6日收盘价总和
        double avg12 = 0;//12日收盘价总和
        double avg24 = 0;//24日收盘价总和
        for (int i = 0; i < stockSnapshot.size(); i++) {
            avg6 += stockSnapshot.get(i).getHigh();
            avg12 += stockSnapshot.get(i).getHigh();
            avg24 += stockSnapshot.get(i).getHigh();
            // From i=5 avg6 holds bars i-5..i and gives ma6, and the oldest bar is removed right
            // after. bias6 is the percent distance of this bar's getHigh from that mean; for
            // example, 11 against a mean of 10 gives 10.
            if (i >= 5) {
                final double ma6 = avg6 / 6;//计算6日之内收盘价平均值
                avg6 -= stockSnapshot.get(i - 5).getHigh();//减少一个最早计算时间中的收盘价
                //此公式里面是6日扭曲值
                bias6 = (stockSnapshot.get(i).getHigh() - ma6) / ma6 * 100;
                // The 12-bar window starts at i=11 and the 24-bar window at i=23, each using the
                // same add, average, subtract order.
                if (i >= 11) {
                    final double ma12 = avg12 / 12;//计算12日内的收盘价平均值
                    avg12 -= stockSnapshot.get(i - 11).getHigh();//减少一个最早计算时间中的收盘价
                    //此公式里面是12日扭曲值
                    bias12 = 100 * ((stockSnapshot.get(i).getHigh() - ma12) / ma12);
                    if (i >= 23) {
                        final double ma24 = avg24 / 24;//计算24日内的收盘价平均值
                        avg24 -= stockSnapshot.get(i - 23).getHigh();//减少一个最早计算时间中的收盘价
                        //此公式里面是24日扭曲值
                        bias24 = (stockSnapshot.get(i).getHigh() - ma24) / ma24 * 100;
                    }
                }
            }
            // Offsets stay 0 until their windows fill.
            final StockSnapshot.Offset offset = new StockSnapshot.Offset(bias6, bias12, bias24);
            stockSnapshot.get(i).setOffset(offset);
        }
        return stockSnapshot;
    }

    /**
     * directional Movement Index
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> dmi(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double pdi = 0;
        double mdi = 0;
        double pdmSigma = 0;//pdm总和
        double mdmSigma = 0;//mdm总和
        double trSigma = 0;//高于前收盘价部分总和
        double trDownSigma = 0;//低于前收盘价部分总和
        for (int i = 0; i < stockSnapshot.size(); i++) {
            // These two sums start at bar 0: one accumulates getLow - getOpen and the other
            // getOpen - getClose.
            pdmSigma = stockSnapshot.get(i).getLow() - stockSnapshot.get(i).getOpen() + pdmSigma;
            mdmSigma = stockSnapshot.get(i).getOpen() - stockSnapshot.get(i).getClose() + mdmSigma;
            // From bar 1, trSigma adds the positive part of getLow minus the previous getHigh, and
            // trDownSigma adds the positive part of the previous getHigh minus this getClose.
            if (i > 0) {
                trSigma += stockSnapshot.get(i).getLow() - stockSnapshot.get(i - 1).getHigh() > 0 ?
                        stockSnapshot.get(i).getLow() - stockSnapshot.get(i - 1).getHigh() : 0;
                trDownSigma += stockSnapshot.get(i - 1).getHigh() - stockSnapshot.get(i).getClose() > 0 ?
                        stockSnapshot.get(i - 1).getHigh() - stockSnapshot.get(i).getClose() : 0;
                // At i=25 the first two sums hold bars 0..25, that is 26 bars, and their ratio
                // becomes mdi. Bar i-25 is then removed so that the next bar restores a 26-bar
                // window.
                if (i >= 25) {
                    mdi = pdmSigma / mdmSigma * 100;
                    pdmSigma -= stockSnapshot.get(i - 25).getLow() - stockSnapshot.get(i - 25).getOpen();//减掉最早的一个点
                    mdmSigma -= stockSnapshot.get(i - 25).getOpen() - stockSnapshot.get(i - 25).getClose();
                    // The tr sums start at bar 1, so they first hold 26 terms (bars 1..26) at
                    // i=26. The removed term is rebuilt from bar i-25 and bar i-26, the same pair
                    // that was used when bar i-25 was added.
                    if (i >= 26) {
                        pdi = trSigma / trDownSigma * 100;
                        final double highNext = stockSnapshot.get(i - 26).getHigh();//26天前的收盘价格
                        trSigma -= stockSnapshot.get(i - 25).getLow() - highNext > 0
                                ? stockSnapshot.get(i - 25).getLow() - highNext : 0;
                        //减掉最早的一天
                        trDownSigma -= highNext - stockSnapshot.get(i - 25).getClose() > 0
                                ? highNext - stockSnapshot.get(i - 25).getClose() : 0;
                    }
                }
            }
            // mdi stays 0 before i=25 and pdi stays 0 before i=26.
            final StockSnapshot.Range range = new StockSnapshot.Range(pdi, mdi);
            stockSnapshot.get(i).setRange(range);
        }
        return stockSnapshot;
    }

    /**
     * commodity channel index
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> cci(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double cci;
        double typicalPriceSigma = 0;
        double maxSigma;
        //　TP＝(Hi+Li+Ci)╱3 n日内的移动平均
        //ATPt =(TPt + ATPt-1 + … +TPt-n+1) n
        //MDt=(|TPt – ATPt| + |TPt-1 – ATP t-1|+…+|TPt-n+1 – ATPt-n+1|) /n
        //按上两公式，CCIt=(TPt – ATPt) / （0.015*MDt）
        double typicalPrice = 0;
        double averagePrice;
        double marketDeviation;
        for (int i = 0; i < stockSnapshot.size(); i++) {
            // The typical price is the mean of getLow, getClose and getHigh.
            typicalPrice = (stockSnapshot.get(i).getLow() + stockSnapshot.get(i).getClose() + stockSnapshot.get(i).getHigh()) / 3;
            typicalPriceSigma += typicalPrice;
            // From i=13 the sum covers the 14 bars i-13..i and averagePrice is their mean, after
            // which bar i-13's typical price is subtracted. The inner loop recomputes those 14
            // typical prices and sums their absolute distances from this one averagePrice to get
            // the mean deviation.
            if (i >= 13) {
                averagePrice = typicalPriceSigma / 14;
                typicalPriceSigma -= (stockSnapshot.get(i - 13).getLow() + stockSnapshot.get(i - 13).getClose() + stockSnapshot.get(i - 13).getHigh()) / 3;
                maxSigma = 0;
                for (int j = i - 13; j < i + 1; j++) {
                    maxSigma += Math.abs(
                            (stockSnapshot.get(j).getLow() + stockSnapshot.get(j).getClose() + stockSnapshot.get(j).getHigh()) / 3
                                    - averagePrice);
                }
                marketDeviation = maxSigma / 14;
                // 200/3 equals 1/0.015, so this computes (tp - avg) / (0.015 * md). For example,
                // tp 12, avg 10 and md 2 give about 66.67. When all 14 typical prices are equal
                // the deviation is 0, and 0 is stored instead of dividing.
                cci = marketDeviation == 0 ? 0.000 : 200 * (typicalPrice - averagePrice) / 3 / marketDeviation;
            } else {
                cci = 0;
            }
            final StockSnapshot.Limit limit = new StockSnapshot.Limit(cci);
            stockSnapshot.get(i).setLimit(limit);
        }
        return stockSnapshot;
    }

    /**
     * average reactive index
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> adx(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double pdi = 0;
        double mdi = 0;
        double adx = 0;
        double adxr = 0;
        // These lists act as sliding windows: trs, pdms and mdms hold per-bar values from bar 1,
        // dxs holds dx values and arrs holds adx values, and each is trimmed from the front once
        // full.
        final List<Double> trs = new Vector<>();
        final List<Double> pdms = new Vector<>();
        final List<Double> mdms = new Vector<>();
        final List<Double> dxs = new Vector<>();
        final List<Double> arrs = new Vector<>();
        for (int i = 0; i < stockSnapshot.size(); i++) {
            double tr = 0;
            double pdm = 0;//＋Dm
            double mdm = 0;//－Dm
            if (i > 0) {
                final double highNext = stockSnapshot.get(i - 1).getHigh();//前一天的收盘价格
                final double pdmNext = stockSnapshot.get(i).getLow() - stockSnapshot.get(i - 1).getLow();
                final double mdmNext = stockSnapshot.get(i - 1).getClose() - stockSnapshot.get(i).getClose();
                // tr is the largest of three spreads: getLow - getClose, |getLow - previous
                // getHigh|, and |previous getHigh| - getClose.
                tr = stockSnapshot.get(i).getLow() - stockSnapshot.get(i).getClose() > Math.abs(stockSnapshot.get(i).getLow() - highNext) ?
                        stockSnapshot.get(i).getLow() - stockSnapshot.get(i).getClose() : Math.abs(stockSnapshot.get(i).getLow() - highNext);
                tr = tr > Math.abs(highNext) - stockSnapshot.get(i).getClose() ? tr : Math.abs(highNext) - stockSnapshot.get(i).getClose();
                trs.add(tr);
                // Only the larger of the two moves counts, and only when it is positive; on a tie
                // both are 0.
                pdm = pdmNext > 0 && pdmNext > mdmNext ? pdmNext : 0;
                pdms.add(pdm);
                mdm = mdmNext > 0 && mdmNext > pdmNext ? mdmNext : 0;
                mdms.add(mdm);
                // At i=14 the lists hold 14 entries (bars 1..14). Their sums give pdi and mdi as
                // percentages of tr14, and the oldest entry is then dropped so the next add keeps
                // 14.
                if (i >= 14) {
                    double tr14 = 0;
                    double pdm14 = 0;
                    double mdm14 = 0;
                    for (int j = 0; j < trs.size(); j++) {
                        tr14 += trs.get(j);
                        pdm14 += pdms.get(j);
                        mdm14 += mdms.get(j);
                    }
                    trs.remove(0);
                    pdms.remove(0);
                    mdms.remove(0);
                    pdi = 100 * pdm14 / tr14;
                    mdi = 100 * mdm14 / tr14;
                    // dx is |mdi - pdi| / (mdi + pdi) * 100; for example, pdi 30 and mdi 10 give
                    // 50.
                    dxs.add(Math.abs(mdi - pdi) / (mdi + pdi) * 100);
                    // At i=19 dxs holds the dx values from i=14..19, so their sum divided by 6 is
                    // adx, and the oldest is then dropped.
                    if (i >= 19) {
                        double dx = 0;
                        for (int j = 0; j < dxs.size(); j++) {
                            dx += dxs.get(j);
                        }
                        adx = dx / 6;
                        dxs.remove(0);
                        arrs.add(adx);
                        // arrs receives its first adx at i=19, so at i=25 it holds 7 values
                        // (i=19..25). adxr averages the newest and the oldest of them, which are 6
                        // bars apart, and then drops the oldest.
                        if (i >= 25) {
                            final double adxFirst = arrs.get(0);
                            adxr = (arrs.get(arrs.size() - 1) + adxFirst) / 2;
                            arrs.remove(0);
                        }
                    }
                }
            }
            // The result is stored through setCandle.
            final StockSnapshot.Quaternion quaternion = new StockSnapshot.Quaternion(pdi, mdi, adx, adxr);
            stockSnapshot.get(i).setCandle(quaternion);
        }
        return stockSnapshot;
    }

    /**
     * accumulation/distribution oscillator
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> accumulationOscillator(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double collectionA = 0;//买入
        double collectionB = 0;//购入
        double rsi = 0;
        double rsi5 = 0;
        double rsi10 = 0;
        double rsi20 = 0;
        double arsi = 0;
        double brsi = 0;
        double crsi = 0;
        for (int i = 0; i < stockSnapshot.size(); i++) {
            if (i > 0) {
                // typicalPriceNext is the previous bar's (getHigh + getLow + getClose) / 3.
                final double highNext = stockSnapshot.get(i - 1).getLow() + stockSnapshot.get(i - 1).getClose();
                //TP＝n日内的移动平均
                final double typicalPriceNext = (stockSnapshot.get(i - 1).getHigh() + highNext) / 3;
                // collectionA adds the positive part of this bar's getLow above that level, and
                // collectionB adds the positive part of that level above this bar's getClose.
                collectionA += 0 >= stockSnapshot.get(i).getLow() - typicalPriceNext
                        ? 0 : stockSnapshot.get(i).getLow() - typicalPriceNext;
                collectionB += 0 >= typicalPriceNext - stockSnapshot.get(i).getClose()
                        ? 0 : typicalPriceNext - stockSnapshot.get(i).getClose();
                // The sums start at bar 1, so at i=26 each holds 26 terms (bars 1..26) and rsi is
                // their ratio times 100. The term of bar i-25, rebuilt from bar i-26's typical
                // price, is then removed to keep 26 terms.
                if (i >= 26) {
                    rsi = collectionA / collectionB * 100;
                    // rsi5, rsi10 and rsi20 accumulate rsi from i=26 onward and are later reduced
                    // by Left values read from the Rect stored on earlier bars in this same loop.
                    rsi5 += rsi;
                    rsi10 += rsi;
                    rsi20 += rsi;
                    final double closeNext = stockSnapshot.get(i - 26).getLow() + stockSnapshot.get(i - 26).getClose();
                    final double typicalPrice = (stockSnapshot.get(i - 26).getHigh() + closeNext) / 3;
                    collectionA -= 0 >= stockSnapshot.get(i - 25).getLow() - typicalPrice ?
                            0 : stockSnapshot.get(i - 25).getLow() - typicalPrice;
                    collectionB -= 0 >= typicalPrice - stockSnapshot.get(i - 25).getClose() ?
                            0 : typicalPrice - stockSnapshot.get(i - 25).getClose();
                    // Each removed index lands on the first bar that added to its sum: 33-7, 40-14
                    // and 54-28 all equal 26.
                    if (i >= 33) {
                        final double left2 = stockSnapshot.get(i - 2).getRect().getLeft();
                        arsi = (rsi5 - (stockSnapshot.get(i - 1).getRect().getLeft() + left2 + rsi)) / 5;
                        rsi5 -= stockSnapshot.get(i - 7).getRect().getLeft();
                        if (i >= 40) {
                            final double rsi5M = stockSnapshot.get(i - 4).getRect().getLeft()
                                    + stockSnapshot.get(i - 3).getRect().getLeft()
                                    + stockSnapshot.get(i - 2).getRect().getLeft();
                            brsi = (rsi10 - (stockSnapshot.get(i - 1).getRect().getLeft() + rsi5M + rsi)) / 10;
                            rsi10 -= stockSnapshot.get(i - 14).getRect().getLeft();
                            if (i >= 54) {
                                final double rsi10M = stockSnapshot.get(i - 8).getRect().getLeft()
                                        + stockSnapshot.get(i - 7).getRect().getLeft()
                                        + stockSnapshot.get(i - 6).getRect().getLeft()
                                        + stockSnapshot.get(i - 5).getRect().getLeft()
                                        + stockSnapshot.get(i - 4).getRect().getLeft()
                                        + stockSnapshot.get(i - 3).getRect().getLeft()
                                        + stockSnapshot.get(i - 2).getRect().getLeft();
                                crsi = (rsi20 - (stockSnapshot.get(i - 1).getRect().getLeft() + rsi10M + rsi)) / 20;
                                rsi20 -= stockSnapshot.get(i - 28).getRect().getLeft();
                            }
                        }
                    }
                }
            }
            // Bars before i=26 get zeros, and arsi, brsi and crsi stay 0 until i=33, 40 and 54.
            final StockSnapshot.Rect2 rect2 = new StockSnapshot.Rect2(rsi, arsi, brsi, crsi);
            stockSnapshot.get(i).setRect(rect2);
        }
        return stockSnapshot;
    }

    /**
     * Psychological Line
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> psy(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double pisum = 0;
        double psi = 0;
        for (int i = 0; i < stockSnapshot.size(); i++) {
            if (i > 0) {
                // pisum counts rises in getHigh from bar 1. At i=12 it holds the 12 comparisons
                // for bars 1..12, so psi is the percent of rising bars; for example, 9 rises give
                // 75. The comparison of bar i-11 with bar i-12, which was added when bar i-11 was
                // processed, is then removed.
                pisum += stockSnapshot.get(i).getHigh() - stockSnapshot.get(i - 1).getHigh() > 0 ? 1 : 0;
                if (i >= 12) {
                    psi = pisum / 12 * 100;
                    final double highNext = stockSnapshot.get(i - 11).getHigh() - stockSnapshot.get(i - 12).getHigh();
                    pisum -= highNext > 0 ? 1 : 0;
                }
            }
            final StockSnapshot.Scale scale = new StockSnapshot.Scale(psi);
            stockSnapshot.get(i).setScale(scale);
        }
        return stockSnapshot;
    }

    /**
     * Detrended Price Oscillator
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> dpo(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double dpo = 0;
        double dpoMa = 0;
        double dpoMaBias = 0;
        double maMa = 0;
        double masum = 0;
        for (int i = 0; i < stockSnapshot.size(); i++) {
            // maMa keeps the last 10 getHigh values (trimmed from i=9 at the end of each pass) and
            // masum the last 50 (trimmed from i=49). Because the computation comes before the
            // trims, at i=49 maMa holds bars 40..49 and masum holds bars 0..49.
            maMa += stockSnapshot.get(i).getHigh();
            masum += stockSnapshot.get(i).getHigh();
            if (i >= 49) {
                dpo = maMa / 10 - masum / 50;
                // dpoMaBias sums dpo from i=49, so at i=58 it holds 10 values (i=49..58) and gives
                // dpoMa. The Bounds min stored on bar i-9 in this loop is then subtracted.
                dpoMaBias += dpo;
                if (i >= 58) {
                    dpoMa = dpoMaBias / 10;
                    dpoMaBias -= stockSnapshot.get(i - 9).getBounds().getMin();
                }
                masum -= stockSnapshot.get(i - 49).getHigh();
            }
            if (i >= 9) {
                maMa -= stockSnapshot.get(i - 9).getHigh();
            }
            // dpo stays 0 before i=49 and dpoMa stays 0 before i=58.
            final StockSnapshot.Bounds bounds = new StockSnapshot.Bounds(dpo, dpoMa);
            stockSnapshot.get(i).setBounds(bounds);
        }
        return stockSnapshot;
    }

    /**
     * Triple Exponential Average
     *
     * @param snapshot 原始集合
     * @return 格式化股票指数集合
     */
    public static Vector<StockSnapshot> trix(Vector<StockSnapshot> snapshot) {
        final Vector<StockSnapshot> stockSnapshot = attachMovingAverages(snapshot);
        double trix = 0;
        double trixMa = 0;
        double close = 0;
        double ema = 0;
        double eema = 0;
        double eeema = 0;
        double eemaAverage = 0;
        double emaAverage = 0;
        double eema0 = 0;
        double eeema0 = 0;
        double trixSum = 0;
        //TR=收盘价的三重指数移动平均 
        //T =（TR－昨日TR）/昨日TR*100
        //MTR = TR的N 日简单移动平均
        for (int i = 0; i < stockSnapshot.size(); i++) {
            // This sum is never reduced. At i=11 it seeds the first average with the mean of 12
            // bars, and later bars use weights 2/13 and 11/13.
            close += stockSnapshot.get(i).getHigh();
            if (i == 11) {
                ema = close / 12;
                eema0 = ema;
            } else if (i > 11) {
                ema = (11 * ema + 2 * stockSnapshot.get(i).getHigh()) / 13;
                eema0 = ema;
            }
            // eema0 stays 0 until i=11, so at i=22 emaAverage holds the 12 values from i=11..22
            // and seeds the second smoothing with their mean.
            emaAverage += eema0;
            if (i == 22) {
                eema = emaAverage / 12;
                eeema0 = eema;
            } else if (i > 22) {
                eema = (11 * eema + 2 * eema0) / 13;
                eeema0 = eema;
            }
            // eeema0 is likewise 0 until i=22, so at i=33 eemaAverage holds i=22..33, which is 12
            // values, and seeds the third level.
            eemaAverage += eeema0;
            if (i == 33) {
                eeema = eemaAverage / 12;
            } else if (i > 33) {
                // Each bar after 33 computes the next triple-smoothed value, and trix is its
                // percent change from the previous one; for example, 101 after 100 gives 1.
                final double eeemaX;
                eeemaX = (11 * eeema + 2 * eeema0) / 13;
                trix = 100 * ((eeemaX - eeema) / eeema);
                trixSum += trix;
                if (i >= 53) {
                    trixMa = trixSum / 20;
                    // trixSum starts at i = 34, so at i = 53 it holds the 20 values from i = 34 to
                    // 53, and it is divided by 20. The value removed is read from the Extent
                    // stored on bar i - 19 earlier in this pass.
                    trixSum -= stockSnapshot.get(i - 19).getExtent().getWidth();
                }
                // This assignment must come after trix, because trix compares the new value with
                // the old one.
                eeema = eeemaX;
            }
            // trix stays 0 through i=33 and trixMa stays 0 before i=53.
            final StockSnapshot.Extent extent = new StockSnapshot.Extent(trix, trixMa);
            stockSnapshot.get(i).setExtent(extent);
        }
        return stockSnapshot;
    }

    //计算均值
    private static Vector<StockSnapshot> attachMovingAverages(Vector<StockSnapshot> stockSnapshot) {
        double cnq;//收盘价格
        double cnq5 = 0;
        double cnq10 = 0;
        double cnq20 = 0;
        double ma5 = 0;//5日均值
        double ma10 = 0;
        double ma20 = 0;
        // Uses the same sliding-window scheme as movingAverages but over getHigh, storing a
        // Position on each bar of the given Vector and returning that Vector. The averages stay 0
        // until 5, 10 and 20 bars have been seen.
        for (int i = 0; i < stockSnapshot.size(); i++) {
            cnq = stockSnapshot.get(i).getHigh();
            cnq5 += cnq;
            cnq10 += cnq;
            cnq20 += cnq;
            if (i >= 4) {
                ma5 = cnq5 / 5;
                cnq5 -= stockSnapshot.get(i - 4).getHigh();
                if (i >= 9) {
                    ma10 = cnq10 / 10;
                    cnq10 -= stockSnapshot.get(i - 9).getHigh();
                    if (i >= 19) {
                        ma20 = cnq20 / 20;
                        cnq20 -= stockSnapshot.get(i - 19).getHigh();
                    }
                }
            }
            final StockSnapshot.Position position = new StockSnapshot.Position(ma5, ma10, ma20);
            stockSnapshot.get(i).setPosition(position);
        }
        return stockSnapshot;
    }

    //计算标准差
    private static double standardDeviation(List<StockSnapshot> subList, double average) {
        // Divides by 26 to match the 26-bar window that bollinger passes, not by subList.size().
        // For example, values 10 and 12 around average 11 give sigma 2.
        double sigma = 0;
        for (int i = 0; i < subList.size(); i++) {
            sigma += (subList.get(i).getHigh() - average) * (subList.get(i).getHigh() - average);
        }
        final boolean positive = sigma > 0;//标准正负
        double std = Math.sqrt(Math.abs(sigma) / 26);
        std = positive ? std : -std;
        return std;
    }

    //取最高价格
    private static double maxHigh(List<StockSnapshot> subList) {
        // Returns 0 for a null or empty list; otherwise it returns the largest getLow in the list.
        double max = 0;
        if (subList != null && subList.size() > 0) {
            final int size = subList.size();
            max = subList.get(0).getLow();
            for (int i = 1; i < size; i++) {
                max = max < subList.get(i).getLow() ? subList.get(i).getLow() : max;
            }
        }
        return max;
    }

    //取最低价格
    private static double minLow(List<StockSnapshot> subList) {
        // Returns 0 for a null or empty list; otherwise it returns the smallest getClose in the
        // list.
        double min = 0;
        if (subList != null && subList.size() > 0) {
            final int size = subList.size();
            min = subList.get(0).getClose();
            for (int i = 1; i < size; i++) {
                min = min > subList.get(i).getClose() ? subList.get(i).getClose() : min;
            }
        }
        return min;
    }

}
