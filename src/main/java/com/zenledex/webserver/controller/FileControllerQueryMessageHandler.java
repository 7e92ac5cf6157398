/*
 * Adapts an AndServer request for the message query to the host controller. It reads the "message"
 * parameter, replaces a null or empty value with an empty string, and hands the request, response
 * and text to FileController.queryMessage. That method's string result is returned as an
 * ObjectView. The context, converter and multipart lookups at the start follow the same sequence
 * as the other handlers in this package.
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

public final class FileControllerQueryMessageHandler extends MappingHandler {

    /**
     * Host controller given to the constructor; onHandle casts it to FileController, so any other
     * host type fails with ClassCastException on the first request.
     */
    private Object mHost;

    public FileControllerQueryMessageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // The body is requested only for methods that permit one, and the returned value is
        // discarded.
        if (requestMethod.allowBody()) {
            request.getBody();
        }
        getPathVariable(requestPath);
        // An absent or empty parameter becomes "", so queryMessage never receives null.
        String message = TextUtils.isEmpty(request.getParameter("message")) ? "" : request.getParameter("message");
        try {
            String value = String.valueOf(message);

            message = value;
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        String result = ((FileController) mHost).queryMessage(request, response, message);
        return new ObjectView(true, result);
    }
}
