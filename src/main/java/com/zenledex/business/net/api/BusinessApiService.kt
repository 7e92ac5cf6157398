/*
 * Declares a Retrofit suspend endpoint that POSTs a caller-built raw body to report/analysis.
 */
package com.zenledex.business.net.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BusinessApiService {
    @POST("report/analysis")
    suspend fun insertPoint(@Body body: RequestBody)
}
