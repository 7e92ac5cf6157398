/*
 * Retrofit declaration of the client calls to the peer's web server; each call returns an RxJava
 * Observable that performs the request when subscribed. The paths line up with the server-side
 * handlers such as /queryMessage, /uploadFile and /sendMoreFile.
 */
package com.zenledex.webserver.http;

import com.zenledex.webserver.bean.FileInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiService {
    //消息
    @GET("/queryMessage")
    Observable<String> queryMessage(@Query("message") String message);

    //查询文件列表
    @GET("/getFileList")
    Observable<List<FileInfoBean>> getFileList();

    //断点续传分段下载文件
    @Streaming
    @GET("/downloadFile")
    Observable<ResponseBody> downloadFile(@Header("Range") String range, @Query("directoryPath") String directoryPath, @Query("filePath") String filePath);

    //文件上传
    @Multipart
    @POST("/uploadFile")
    Observable<String> fileUpload(@Part("fileName") MultipartBody pic);

    //进度消息的发送
    @FormUrlEncoded
    @POST("/progressMessage")
    Observable<String> progressMessage(@Field("currentProgress") String currentProgress);

    //多文件发送（断点续传）
    @FormUrlEncoded
    @POST("/sendMoreFile")
    Observable<String> sendMoreFile(@Field("sendMoreFiles") String sendMoreFiles, @Field("isServer")boolean isBreakpoint);

    //请求服务器校验文件
    @FormUrlEncoded
    @POST("/breakpoint/verify")
    Observable<List<FileInfoBean>> breakpointDownloadFile(@Field("verifyFiles") String verifyFiles);
}
