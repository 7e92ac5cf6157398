/*
 * Splits text into BLE write packets and joins received chunks back into text. Each encode method
 * cuts the text's bytes into pieces of at most 19 bytes, prefixes each with its type byte and adds
 * a one-byte end packet, queued in send order. joinChunks drains a queue of chunks whose type
 * bytes are already stripped and decodes the concatenation.
 */
package app.ble;

import com.zenledex.business.utils.LogUtils;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * BLE 分包及组包工具。
 * 数据包前缀 3（发现）或 5（断开），结束包为 2 或 6。
 */
public class ChunkCodec {

    /**
     * Example: a 45-byte payload gives 20-, 20- and 8-byte packets, then the 1-byte end packet. An
     * empty string yields only the end packet.
     */
    public LinkedBlockingQueue<byte[]> encodeFoundChunks(String payloadJson) {
        LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        try {
            // getBytes here and new String in joinChunks both use the platform default charset. A
            // multi-byte character split across two chunks is rebuilt once all chunks are joined.
            byte[] data = payloadJson.getBytes();
            // 19 payload bytes plus the type byte make 20-byte packets, which fit the default ATT
            // MTU of 23 minus its 3-byte header.
            int limit = 19;
            byte[] head = new byte[1];
            head[0] = 3;
            for (int offset = 0; offset < data.length; ) {
                int chunk = data.length - offset;
                if (chunk > limit) {
                    chunk = limit;
                }
                byte[] body = Arrays.copyOfRange(data, offset, offset + chunk);
                offset = offset + chunk;
                byte[] packet = new byte[head.length + body.length];
                System.arraycopy(head, 0, packet, 0, head.length);
                System.arraycopy(body, 0, packet, head.length, body.length);
                queue.put(packet);
            }
            byte[] tail = new byte[1];
            tail[0] = 2;
            queue.add(tail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queue;
    }

    /**
     * Same splitting as encodeFoundChunks, using type 5 and end byte 6.
     */
    public LinkedBlockingQueue<byte[]> encodeDisconnectChunks(String payloadJson) {
        LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        try {
            byte[] data = payloadJson.getBytes();
            int limit = 19;
            byte[] head = new byte[1];
            head[0] = 5;
            for (int offset = 0; offset < data.length; ) {
                int chunk = data.length - offset;
                if (chunk > limit) {
                    chunk = limit;
                }
                byte[] body = Arrays.copyOfRange(data, offset, offset + chunk);
                offset = offset + chunk;
                byte[] packet = new byte[head.length + body.length];
                System.arraycopy(head, 0, packet, 0, head.length);
                System.arraycopy(body, 0, packet, head.length, body.length);
                queue.put(packet);
            }
            byte[] tail = new byte[1];
            tail[0] = 6;
            queue.add(tail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queue;
    }

    /**
     * Returns null for a null queue and an empty string for an empty one. It polls until the queue
     * is empty, so the caller's queue is consumed.
     */
    public String joinChunks(LinkedBlockingQueue<byte[]> queue) {
        String result = null;
        if (queue != null) {
            try {
                byte[] dest = new byte[0];
                while (queue.size() > 0) {
                    byte[] chunk = queue.poll();
                    byte[] merge = new byte[dest.length + chunk.length];
                    System.arraycopy(dest, 0, merge, 0, dest.length);
                    System.arraycopy(chunk, 0, merge, dest.length, chunk.length);
                    dest = merge;
                }
                result = new String(dest);
                LogUtils.e("BleCMD", "updateWifiInfo:" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
