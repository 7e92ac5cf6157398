/*
 * Handles a file upload by pulling the multipart part named "fileName" and passing it, with the
 * request and response, to FileController.uploadFile, whose string result becomes an ObjectView.
 * The part is looked up only when the request arrived as a MultipartRequest. A plain request
 * therefore takes the same failure path as a multipart request without that part: a
 * ParamMissingException naming "fileName".
 */
package com.zenledex.webserver.controller;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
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
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class FileControllerUploadFileHandler extends MappingHandler {

    /**
     * Cast to FileController each time a request is handled.
     */
    private Object mHost;

    public FileControllerUploadFileHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // ApiService.fileUpload sends its body under this same part name.
        MultipartFile fileName = multipartRequest != null ? multipartRequest.getFile("fileName") : null;
        String result;
        if (fileName != null) {
            result = ((FileController) mHost).uploadFile(request, response, fileName);
            return new ObjectView(true, result);
        }
        // Reached when the request is not multipart or lacks the part; the host is not called.
        throw new ParamMissingException("fileName");
    }
}
