/*
 * Tracks when a transfer started and turns byte counts into display values with a unit label from
 * app resources. Static state holds the start time: setTransferStart records it once until reSet
 * clears the flag, while reStart always overwrites it. getAvgTransferSpeed divides bytes by the
 * time since that start, getTempTransferSpeed formats a byte count as given, and formatFileSize
 * fills the total-size fields of the same SpeedInfo. Values use binary units and are floored to
 * one decimal place.
 */
package com.zenledex.webserver.speed;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.utils.TransLog;
import com.zenledex.trans.R;

import java.math.BigDecimal;

public class SpeedCounter {

    //传输开始时间,
    private static volatile long START_TRANSFER_TIME = 0;
    //一次传输已经传输的大小
    private static volatile double DOWNLOADED_SIZE = 0;
    //是否开始一次传输
    private static volatile boolean hadStart = false;


    /**
     * Later calls keep the first timestamp until reSet, so calling this on every chunk does not
     * move the start.
     */
    public static void setTransferStart(){
        if(!hadStart){
            hadStart = true;
            START_TRANSFER_TIME = System.currentTimeMillis();
        }
    }

    /**
     * Only clears the flag; the old start time stays readable until the next setTransferStart or
     * reStart.
     */
    public static void reSet(){
        hadStart = false;
    }

    public static void reStart() {
        hadStart = true;
        START_TRANSFER_TIME = System.currentTimeMillis();
    }

    /**
     * With a zero start, getAvgTransferSpeed measures from the epoch, which yields a speed close
     * to 0.
     */
    public static void clearStartTime(){
        START_TRANSFER_TIME = 0;
    }

    public static long getStartedTime(){
        return START_TRANSFER_TIME;
    }
    /**平均速率， 分母是用的总时长，
     * */
    public static SpeedInfo getAvgTransferSpeed(SpeedInfo tempInfo, long size) {
        try {
            // Elapsed milliseconds since the recorded start; a zero gap is answered as 0 in the
            // byte unit before any division.
            long timerGap = (System.currentTimeMillis() - START_TRANSFER_TIME);
            if (timerGap == 0) {
                tempInfo.setAvgSpeedCount(0);
                String bb = TransBaseApplication.transBaseApplication.getResources().getString(com.zenledex.trans.R.string.trans_speed_unit_bb);
                tempInfo.setAvgSpeedUtil(bb);
                return tempInfo;
            }
            // The division is integer arithmetic on longs, so the fraction is dropped before the
            // cast: 5000 bytes in 3000 ms gives 5000000 / 3000 = 1666 bytes per second.
            double Speed = (double) (size * 1000 / timerGap);
            Speed = new BigDecimal(Speed).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue();
            TransLog.INSTANCE.transD("getAvgTransferSpeed(START_TRANSFER_TIME="+START_TRANSFER_TIME+") hadTransferSize="+size+", timerGap="+timerGap+", Speed=" + Speed);
            // The bands pick the largest unit not above the speed; 1666 falls in the KB band and
            // becomes 1666 / 1024 = 1.627, floored to 1.6.
            if (Speed < 1 * SpeedCounter.KB) {
                tempInfo.setAvgSpeedCount(new BigDecimal(Speed).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                tempInfo.setAvgSpeedUtil(TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_bb));
            } else if (Speed >= 1 * SpeedCounter.KB && Speed < 1 * SpeedCounter.MB) {
                tempInfo.setAvgSpeedCount(new BigDecimal(Speed / SpeedCounter.KB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String kb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_kb);
                tempInfo.setAvgSpeedUtil(kb);
            } else if (Speed >= 1 * SpeedCounter.MB && Speed < 1 * SpeedCounter.GB) {

                tempInfo.setAvgSpeedCount(new BigDecimal(Speed / SpeedCounter.MB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String mb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_mb);
                tempInfo.setAvgSpeedUtil(mb);
            } else if (Speed >= 1 * SpeedCounter.GB && Speed < 1 * SpeedCounter.TB) {
                tempInfo.setAvgSpeedCount(new BigDecimal(Speed / SpeedCounter.GB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String gb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_gb);
                tempInfo.setAvgSpeedUtil(gb);
            } else {
                tempInfo.setAvgSpeedCount(new BigDecimal(Speed / SpeedCounter.TB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String tb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_tb);
                tempInfo.setAvgSpeedUtil(tb);
            }
            return tempInfo;
        } catch (Exception e) {
            e.printStackTrace();
            tempInfo.setAvgSpeedCount(0);
            String bb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_bb);
            tempInfo.setAvgSpeedUtil(bb);
            return tempInfo;
        }
    }

    /**
     * Formats size itself as the speed value, with no division by time; the result lands in the
     * same avgSpeed fields that getAvgTransferSpeed fills.
     */
    public static SpeedInfo getTempTransferSpeed(SpeedInfo tempInfo, long size) {

        try {


            TransLog.INSTANCE.transD("getAvgTransferSpeed(START_TRANSFER_TIME="+START_TRANSFER_TIME+") hadTransferSize= Speed=" + size);
            if (size < SpeedCounter.KB) {
                // Below 1024 the raw byte count is shown unscaled in the byte unit.
                tempInfo.setAvgSpeedCount(new BigDecimal(size).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                tempInfo.setAvgSpeedUtil(TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_bb));
            } else if (size >= SpeedCounter.KB && size < SpeedCounter.MB) {
                // Dividing by a double keeps the fraction, so 1536 gives 1.5.
                tempInfo.setAvgSpeedCount(new BigDecimal(size / (double) SpeedCounter.KB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String kb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_kb);
                tempInfo.setAvgSpeedUtil(kb);
            } else if (size >= SpeedCounter.MB && size < SpeedCounter.GB) {
                double dataSize = new BigDecimal(size / (double) SpeedCounter.MB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue();

                // Values in the MB band are capped at 200, so 300 MB reads as 200 MB; the GB and
                // TB bands have no cap.
                if(dataSize >= 200){
                    dataSize = 200;
                }

                tempInfo.setAvgSpeedCount(dataSize);
                String mb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_mb);
                tempInfo.setAvgSpeedUtil(mb);
            } else if (size >= SpeedCounter.GB && size < SpeedCounter.TB) {
                tempInfo.setAvgSpeedCount(new BigDecimal(size / (double) SpeedCounter.GB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String gb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_gb);
                tempInfo.setAvgSpeedUtil(gb);
            } else {
                tempInfo.setAvgSpeedCount(new BigDecimal(size / (double) SpeedCounter.TB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
                String tb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_tb);
                tempInfo.setAvgSpeedUtil(tb);
            }
            return tempInfo;
        } catch (Exception e) {
            e.printStackTrace();

            tempInfo.setAvgSpeedCount(0);
            String bb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_speed_unit_bb);
            tempInfo.setAvgSpeedUtil(bb);
            return tempInfo;
        }

    }



    /**
     * Fills only the totalSize fields and uses the trans_unit_* size labels rather than the speed
     * labels; 1572864 bytes gives 1572864 / 1048576 = 1.5 MB.
     */
    public static SpeedInfo formatFileSize(SpeedInfo tempInfo, long size) {

        // Zero and negative sizes both report 0 in the byte unit.
        if(size<1){
            tempInfo.setTotalSize(0);
            String bb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_BB);
            tempInfo.setTotalSizeUtil(bb);
            return tempInfo;
        }

        if (size < SpeedCounter.KB) {
            tempInfo.setTotalSize(new BigDecimal(size).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
            tempInfo.setTotalSizeUtil(TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_BB));
        } else if (size >= SpeedCounter.KB && size < SpeedCounter.MB) {
            tempInfo.setTotalSize(new BigDecimal(size / (double) SpeedCounter.KB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
            String kb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_KB);
            tempInfo.setTotalSizeUtil(kb);
        } else if (size >= SpeedCounter.MB && size < SpeedCounter.GB) {
            tempInfo.setTotalSize(new BigDecimal(size / (double) SpeedCounter.MB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
            String mb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_MB);
            tempInfo.setTotalSizeUtil(mb);
        } else if (size >= SpeedCounter.GB && size < SpeedCounter.TB) {
            tempInfo.setTotalSize(new BigDecimal(size / (double) SpeedCounter.GB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
            String gb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_GB);
            tempInfo.setTotalSizeUtil(gb);
        } else {
            tempInfo.setTotalSize(new BigDecimal(size / (double) SpeedCounter.TB).setScale(SpeedCounter.PRECISION, SpeedCounter.ROUND_MODULE).doubleValue());
            String tb = TransBaseApplication.transBaseApplication.getResources().getString(R.string.trans_unit_TB);
            tempInfo.setTotalSizeUtil(tb);
        }
        return tempInfo;
    }

    /**
     * Accumulates into the static DOWNLOADED_SIZE shared by every instance; intDownloadSize sets
     * it back to 0.
     */
    public synchronized void addDownloadSize(long size){
        DOWNLOADED_SIZE += size;
    }

    public synchronized void intDownloadSize(){
        DOWNLOADED_SIZE = 0;
    }


    /**
     * Binary multiples: KB is 1024 bytes and MB is 1048576, used as band limits and divisors by
     * all three formatters.
     */
    public static final int KB = 1024;
    public static final int MB = 1024 * 1024;
    private static final long GB = 1024 * 1024 * 1024;
    /**
     * The cast makes the product long from the first factor; in int arithmetic 2^40 would
     * overflow, while GB at 2^30 still fits in an int.
     */
    private static final long TB = (long) 1024 * 1024 * 1024 * 1024;
    /**
     * Scale passed to setScale, i.e. digits kept after the decimal point; PRECISION_2 would keep
     * two.
     */
    public static final int PRECISION = 1; // BigDecimal precision
    public static final int PRECISION_2  = 2; // BigDecimal precision
    // BigDecimal rounding mode (ROUND_FLOOR)
    public static final int ROUND_MODULE = 3;

}
