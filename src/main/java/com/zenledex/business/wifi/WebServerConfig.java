package com.zenledex.business.wifi;

public interface WebServerConfig {

    /**
     * Both values are in milliseconds: 10 s and 20 s.
     */
    int TIME_OUT = 10 * 1000;
    int READ_TIME_OUT = 20 * 1000;

    String RANGE = "range";

    String HTTP_PRE = "http://";
}
