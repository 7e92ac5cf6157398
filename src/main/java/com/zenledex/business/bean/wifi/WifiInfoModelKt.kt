/*
 * Top-level string constants: a log tag, digit and uppercase-letter alphabets, and a default SSID.
 */
package com.zenledex.business.bean.wifi

const val TAG = "VerifyCodeManager"
const val NUM_LETTER = "1234567890"
const val NUM_X_LETTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
const val DEFAULT_SSID = "DIRECT-Xa-XSHARE-5G-1234"
