package com.zenledex.base.util.constant;

/**
 * 缓存时长常量（单位：秒）
 *
 */

public interface CacheConstants {
    /**
     * 秒
     */
    int SEC = 1;

    /**
     * 分
     */
    int MIN = 60*SEC;

    /**
     * 小时
     */
    int HOUR = 60*MIN;

    /**
     * 天
     */
    int DAY = 24*HOUR;
}
