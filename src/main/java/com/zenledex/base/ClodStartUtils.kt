/*
 * Records wall-clock timestamps at app, main-screen and home-screen lifecycle points and logs
 * them, plus ad-hoc elapsed times. All timestamps live in this singleton's shared mutable fields.
 * Callers must invoke the hooks in lifecycle order for the logged differences to mean anything.
 * printClodStartInfo derives the phase durations from whatever has been stored.
 */
package com.zenledex.base

import com.zenledex.base.util.DLog

object ClodStartUtils {


    /**
     * Each value is epoch milliseconds from System.currentTimeMillis. 0 means the matching hook
     * has not run yet, and any difference taken against 0 comes out as a raw epoch value.
     */
    private var appCreateTime: Long = 0
    private var mainCreateTime: Long = 0
    private var mainResumeTime: Long = 0


    private var homeCreateTime: Long = 0
    private var homeResumeTime: Long = 0

    fun onAppCreate() {
        appCreateTime = System.currentTimeMillis()
        DLog.d("AppClodOpenUtils", "onAppCreate time = " + DateUtils.transferLongToDate(appCreateTime))
    }

    fun onMainCreate() {
        mainCreateTime = System.currentTimeMillis()
        DLog.d("AppClodOpenUtils", "onMainCreate time = " + DateUtils.transferLongToDate(mainCreateTime))
    }

    fun onMainResume() {
        mainResumeTime = System.currentTimeMillis()
        DLog.d("AppClodOpenUtils", "onMainResume time = " + DateUtils.transferLongToDate(mainResumeTime))
    }

    fun mainStartJumpHome() {
        val startJump = System.currentTimeMillis()

        // Elapsed time since onMainCreate. If that hook has not run, mainCreateTime is 0 and this
        // logs the current epoch milliseconds instead.
        DLog.d("AppClodOpenUtils", "mainStartJumpHome time = " + (startJump - mainCreateTime) + " startJump -- " + DateUtils.transferLongToDate(startJump))
    }

    fun mainSetViewCostTime() {
        val now = System.currentTimeMillis()

        DLog.d("AppClodOpenUtils", "mainSetViewCostTime time = " + (now - mainCreateTime) +
                " mainSetViewCostTime -- " + DateUtils.transferLongToDate(now))
    }

    fun onHomeCreate() {
        homeCreateTime = System.currentTimeMillis()
        DLog.d("AppClodOpenUtils", "appHomeCreateTime time = " + DateUtils.transferLongToDate(homeCreateTime))
    }

    fun onHomeResume() {
        homeResumeTime = System.currentTimeMillis()
        DLog.d("AppClodOpenUtils", "appHomeResumeTime time = " + DateUtils.transferLongToDate(homeResumeTime))
    }


    /**
     * Cost is endTime minus startTime, so 1000 and 1250 log 250. A null methodName prints as
     * "null" in the template.
     */
    fun printMethodCostTime(methodName: String?, startTime: Long, endTime: Long) {
        DLog.d("AppClodOpenUtils", "$methodName startTime = $startTime --- endTime = $endTime --- cost time = ${endTime - startTime}")

    }


    /**
     * Total cold start is homeResumeTime minus appCreateTime, so app create at 1000 and home
     * resume at 3400 gives 2400 ms. The second appMainResumeTime line is the main create-to-resume
     * gap, not a timestamp.
     */
    fun printClodStartInfo() {

        DLog.d("AppClodOpenUtils", " " +
                "\n                 appClodCreateTime = ${DateUtils.transferLongToDate(appCreateTime)}" +
                " \n                 appMainCreateTime = ${DateUtils.transferLongToDate(mainCreateTime)}" +
                " \n                 appMainResumeTime = ${DateUtils.transferLongToDate(mainResumeTime)}" +

                " \n                 appHomeCreateTime = ${DateUtils.transferLongToDate(homeCreateTime)}" +
                " \n                 appHomeResumeTime = ${DateUtils.transferLongToDate(homeResumeTime)}" +

                " \n                 appCreateCostTime = ${mainCreateTime - appCreateTime}" +
                " \n                 appMainResumeTime = ${(mainResumeTime - mainCreateTime)}" +

                " \n                 appHomeResumeTime = ${homeResumeTime - homeCreateTime}" +

                " \n                 appClodStartTime = ${homeResumeTime - appCreateTime}")


    }


}
