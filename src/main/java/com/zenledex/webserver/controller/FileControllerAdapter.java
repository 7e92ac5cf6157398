/*
 * Builds the route table for the HTTP server once, in the constructor, and binds each path to a
 * handler that calls one shared FileController. Each route accepts its path with and without a
 * trailing slash and exactly one HTTP method. GET is used for downloadFile, queryMessage and
 * getFileList, and POST for uploadFile, progressMessage, sendMoreFile and breakpoint/verify. The
 * framework reads the table through getMappingMap and the controller through getHost.
 */
package com.zenledex.webserver.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileControllerAdapter extends MappingAdapter {

    /**
     * One controller instance is passed to every handler, so all routes run against the same
     * object.
     */
    private FileController mHost;
    /**
     * LinkedHashMap keeps the routes, when iterated, in the order they are registered below.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public FileControllerAdapter() {
        mHost = new FileController();
        this.mMappingMap = new LinkedHashMap<>();
        {
            // Each block follows the same pattern: a Path with both slash forms, a Method with one
            // verb, an empty Addition and no cross-origin settings, then the handler keyed by that
            // Mapping.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/downloadFile");
            path.addRule("/downloadFile/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerDownloadFileHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/queryMessage/");
            path.addRule("/queryMessage");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerQueryMessageHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/getFileList/");
            path.addRule("/getFileList");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerGetFileListHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/uploadFile/");
            path.addRule("/uploadFile");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerUploadFileHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/progressMessage");
            path.addRule("/progressMessage/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerProgressMessageHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/sendMoreFile/");
            path.addRule("/sendMoreFile");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerSendMoreFileHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
        {
            // This is the only route with two path segments; its handler reads the verifyFiles
            // parameter.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/breakpoint/verify/");
            path.addRule("/breakpoint/verify");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            RequestHandler handler = new FileControllerBreakpointVerifyHandler(mHost, mapping, addition, null);
            mMappingMap.put(mapping, handler);
        }
    }

    @Override
    public Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the map held in the field, not a copy.
        return mMappingMap;
    }

    @Override
    public FileController getHost() {
        return mHost;
    }

}
