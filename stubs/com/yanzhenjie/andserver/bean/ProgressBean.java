package com.yanzhenjie.andserver.bean;

/**
 * Stand-in for the ProgressBean of the modified AndServer the app was written against: one progress
 * report of a file being sent or received, posted through IOUtils.progress.
 */
public class ProgressBean {
    public boolean isFail;
    public String failMessage;
    private int progress;
    private String path;
    private String savePath;
    private long totalSize;
    private long currentBytes;
    private long currentTotalBytes;

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public long getCurrentBytes() { return currentBytes; }
    public void setCurrentBytes(long currentBytes) { this.currentBytes = currentBytes; }
    public long getCurrentTotalBytes() { return currentTotalBytes; }
    public void setCurrentTotalBytes(long currentTotalBytes) { this.currentTotalBytes = currentTotalBytes; }
}
