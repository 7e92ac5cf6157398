/*
 * Routes a multi-file send request to FileController.sendMoreFile. It reads two text parameters,
 * "sendMoreFiles" and "isServer", and turns each null or empty value into an empty string. It
 * passes both, with the request and response, to the host and wraps the returned string in an
 * ObjectView. Any failure while converting a parameter surfaces as ParamValidateException.
 */
package com.zenledex.webserver.controller;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class FileControllerSendMoreFileHandler extends MappingHandler {

    /**
     * Host controller stored from the constructor and cast to FileController in onHandle.
     */
    private Object mHost;

    public FileControllerSendMoreFileHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    public View onHandle(HttpRequest request, HttpResponse response) {
        Context context = (Context) request.getAttribute("android.context");
        String requestPath = request.getPath();
        HttpMethod requestMethod = request.getMethod();
        Object messageConverter = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (messageConverter != null) {
            if (messageConverter instanceof MessageConverter) {
                converter = (MessageConverter) messageConverter;
            }
        }
        MultipartRequest multipartRequest = request instanceof MultipartRequest ? (MultipartRequest) request : null;
        if (requestMethod.allowBody()) {
            request.getBody();
        }
        getPathVariable(requestPath);
        // Same rule for both parameters: null or empty becomes "" rather than raising a
        // missing-parameter error.
        String sendMoreFiles = TextUtils.isEmpty(request.getParameter("sendMoreFiles")) ? "" : request.getParameter("sendMoreFiles");
        try {
            String value = String.valueOf(sendMoreFiles);

            sendMoreFiles = value;
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // Passed on as raw text without parsing; ApiService.sendMoreFile posts this field from a
        // boolean, so a client call sends "true" or "false".
        String isServer = TextUtils.isEmpty(request.getParameter("isServer")) ? "" : request.getParameter("isServer");
        try {
            String value = String.valueOf(isServer);

            isServer = value;
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        String result = ((FileController) mHost).sendMoreFile(request, response, sendMoreFiles, isServer);
        return new ObjectView(true, result);
    }
}
