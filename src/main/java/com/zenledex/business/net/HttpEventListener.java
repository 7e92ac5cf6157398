/*
 * Traces the lifecycle of each OkHttp call as a timestamped text log. The shared FACTORY creates
 * one listener per call and gives it a sequence id, and each listener owns its own StringBuilder.
 * Every overridden callback first runs the base EventListener behaviour and then appends its own
 * name through logEvent. When a terminal callback (callEnd or callFailed) arrives, the accumulated
 * trace for that call is written to DLog under TAG as one block. The factory is meant to be
 * installed on an OkHttpClient builder as its event listener factory.
 */
package com.zenledex.business.net;

import androidx.annotation.Nullable;

import com.zenledex.base.util.DLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener {
    public static final String TAG = "listen_http_log";

    /**
     * The counter is shared by every call created through this factory. AtomicLong keeps the ids
     * unique when calls are created concurrently, so the first call gets 1, the next gets 2, and
     * so on.
     */
    public static final Factory FACTORY = new Factory() {
        public final AtomicLong nextId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            long id = nextId.getAndIncrement();
            return new HttpEventListener(id, call.request().url(), System.nanoTime());
        }
    };

    /**
     * Monotonic time captured when the listener was created; the per-event lines use wall-clock
     * milliseconds instead.
     */
    public final long startNanos;
    public final StringBuilder log;

    public HttpEventListener(long id, HttpUrl url, long startNanos) {
        this.startNanos = startNanos;
        // Each trace starts with a header of the request URL, a space, the id and a colon, e.g.
        // "<url> 3:", so traces from different calls can be told apart in the log.
        log = new StringBuilder(url.toString()).append(" ")
                .append(id).append(":");
    }

    /**
     * Every override below calls super before logging, so the trace lines follow the order in
     * which OkHttp fires the callbacks.
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        logEvent("callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        logEvent("dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        logEvent("dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        logEvent("connectStart");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        logEvent("secureConnectStart");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        logEvent("secureConnectEnd");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        logEvent("connectEnd");
    }

    /**
     * A failed connect attempt is not terminal: OkHttp may try another route, so the trace keeps
     * growing until callEnd or callFailed.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        logEvent("connectFailed");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        logEvent("connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        logEvent("connectionReleased");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        logEvent("requestHeadersStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        logEvent("requestHeadersEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        logEvent("requestBodyStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        logEvent("requestBodyEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        logEvent("responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        logEvent("responseHeadersEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        logEvent("responseBodyStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        logEvent("responseBodyEnd");
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        logEvent("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        logEvent("callFailed");
    }

    // Collects every callback and writes the whole trace once the call ends or fails
    public final void logEvent(String fnName) {
        System.nanoTime();
        // Each event becomes its own line holding the epoch-millisecond timestamp and the callback
        // name; the gaps between lines show how long each phase took.
        log.append("\n")
                .append(System.currentTimeMillis())
                .append(" ---- 回调方法：").append(fnName);
        // Only the two terminal callbacks flush, so one complete trace is printed per call rather
        // than a partial log after every event.
        if (fnName.equalsIgnoreCase("callEnd") || fnName.equalsIgnoreCase("callFailed")) {
            // The trailing blank lines separate consecutive call traces in the log output.
            DLog.INSTANCE.d(TAG, log.toString() + "\n\n\n");
        }
    }
}
