/*
 * Handles a POST on /progressMessage. It reads the currentProgress parameter, passes it to
 * progressMessage and returns that method's text reply in an ObjectView.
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

public final class FileControllerProgressMessageHandler extends MappingHandler {

    private Object mHost;

    public FileControllerProgressMessageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    public View onHandle(HttpRequest request, HttpResponse response) {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Object convertObject = request.getAttribute("http.message.converter");
        MessageConverter converter = convertObject instanceof MessageConverter ? (MessageConverter) convertObject : null;

        MultipartRequest multipartRequest = request instanceof MultipartRequest ? (MultipartRequest) request : null;

        // POST allows a body, so the body is fetched here before the parameter lookup.
        if (method.allowBody()) {
            request.getBody();
        }
        getPathVariable(path);

        String currentProgress;
        {
            String key = "currentProgress";
            String defValue = "";
            String _value = request.getParameter(key);
            // A missing or empty value becomes ""; the controller replies with the same fixed text
            // whatever this holds.
            if (TextUtils.isEmpty(_value)) {
                _value = defValue;
            }
            try {
                currentProgress = String.valueOf(_value);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        }

        // The reply is a plain String rather than a ResponseBody, unlike the download and list
        // handlers.
        String responseBody = ((FileController) mHost).progressMessage(request, response, currentProgress);
        return new ObjectView(true, responseBody);
    }

}
