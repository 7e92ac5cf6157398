/*
 * Retrofit endpoint that posts a prepared RequestBody to report/analysis. The Continuation
 * parameter and Object return make it a Kotlin suspend call that yields Unit.
 */
package com.zenledex.business.net.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BusinessApiService {
    @POST("report/analysis")
    @Nullable
    Object insertPoint(@Body @NotNull RequestBody params, @NotNull Continuation<? super Unit>  continuation);
}
