/*
 * Mutable holder that SpeedCounter fills and returns: a speed value with its unit label, a total
 * size with its unit label, and a progress field set directly. The unit fields hold display
 * strings from resources, not numeric factors.
 */
package com.zenledex.webserver.speed;

public class SpeedInfo {
    /**
     * Meaningful only together with avgSpeedUtil, since the number is already divided into that
     * unit.
     */
    private double avgSpeedCount;
    private String avgSpeedUtil;
    private double totalSize;
    private String totalSizeUtil;
    /**
     * Public and not touched by SpeedCounter; toString prints it in quotes like the string fields.
     */
    public int progress;

    public SpeedInfo () {}

    public double getAvgSpeedCount() {
        return avgSpeedCount;
    }

    public void setAvgSpeedCount(double avgSpeedCount) {
        this.avgSpeedCount = avgSpeedCount;
    }

    public String getAvgSpeedUtil() {
        return avgSpeedUtil;
    }

    public void setAvgSpeedUtil(String avgSpeedUtil) {
        this.avgSpeedUtil = avgSpeedUtil;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }

    public String getTotalSizeUtil() {
        return totalSizeUtil;
    }

    public void setTotalSizeUtil(String totalSizeUtil) {
        this.totalSizeUtil = totalSizeUtil;
    }

    @Override
    public String toString() {
        return "SpeedInfo{" +
                "avgSpeedCount=" + avgSpeedCount +
                ", avgSpeedUtil='" + avgSpeedUtil + '\'' +
                ", totalSize=" + totalSize +
                ", totalSizeUtil='" + totalSizeUtil + '\'' +
                ", progress='" + progress + '\'' +
                '}';
    }
}
