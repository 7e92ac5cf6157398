/*
 * Splits a string into a queue of small byte packets and joins such a queue back into a string.
 * Each data packet is a one-byte header followed by at most 19 payload bytes, and a lone one-byte
 * marker is queued last. The Wi-Fi info builder uses header 0x03 and end marker 0x02, while the
 * disconnect builder uses 0x05 and 0x06. The joining method concatenates every queued array as it
 * is, header and marker bytes included, and empties the queue it is given.
 */
package com.zenledex.wifi.bluetooth;

import com.zenledex.business.utils.LogUtils;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

class BleCMD {

    public BleCMD() {

    }

    /**
     * Example: 45 bytes split into chunks of 19, 19 and 7, giving packets of 20, 20 and 8 bytes,
     * then the end marker. An empty string yields only the end marker.
     */
    public LinkedBlockingQueue<byte[]> getWifiInfoCmdQue(String wifiInfo) {
        int defaultLength = 19;
        LinkedBlockingQueue<byte[]> wifiQueue = new LinkedBlockingQueue<>();
        try {
            // getBytes uses the platform default charset, so a multi-byte character can be split
            // across two packets.
            byte[] sendByte = wifiInfo.getBytes();
            int sendLength = 0;
            byte[] pactHead = new byte[]{0x03};
            while (sendLength < sendByte.length) {
                // Once the remaining bytes fit in one chunk, the chunk shrinks to that remainder
                // and this becomes the last pass.
                if ((sendByte.length - sendLength) <= defaultLength) {
                    defaultLength = sendByte.length - sendLength;
                } else {
                    defaultLength = 19;
                }
                byte[] originData = Arrays.copyOfRange(sendByte, sendLength, (sendLength + defaultLength));
                // copy Array
                byte[] pactData = new byte[pactHead.length + originData.length];
                System.arraycopy(pactHead, 0, pactData, 0, pactHead.length);
                System.arraycopy(originData, 0, pactData, pactHead.length, originData.length);
                // The queue is unbounded, so put never waits. It is used here because it declares
                // InterruptedException, which the catch below handles.
                wifiQueue.put(pactData);
                sendLength += defaultLength;
            }
            wifiQueue.add(new byte[]{0x02});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiQueue;
    }

    /**
     * Uses the same chunking as the Wi-Fi builder; only the header byte and the end marker differ.
     */
    public LinkedBlockingQueue<byte[]> getDisconnectCmdQue(String wifiInfo) {
        int defaultLength = 19;
        LinkedBlockingQueue<byte[]> wifiQueue = new LinkedBlockingQueue<>();
        try {
            byte[] sendByte = wifiInfo.getBytes();
            int sendLength = 0;
            byte[] pactHead = new byte[]{0x05};
            while (sendLength < sendByte.length) {
                if ((sendByte.length - sendLength) <= defaultLength) {
                    defaultLength = sendByte.length - sendLength;
                } else {
                    defaultLength = 19;
                }
                byte[] originData = Arrays.copyOfRange(sendByte, sendLength, (sendLength + defaultLength));
                byte[] pactData = new byte[pactHead.length + originData.length];
                System.arraycopy(pactHead, 0, pactData, 0, pactHead.length);
                System.arraycopy(originData, 0, pactData, pactHead.length, originData.length);
                wifiQueue.put(pactData);
                sendLength += defaultLength;
            }
            wifiQueue.add(new byte[]{0x06});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiQueue;
    }

    /**
     * CMD QueueToString
     *
     * @param wifiQueue Cmd Queue
     * @return the joined queue content, or null if the queue is null.
     */
    public String covertWifiInfoQueueToString(LinkedBlockingQueue<byte[]> wifiQueue) {
        String mWifiInfo = null;
        try {
            if (wifiQueue != null) {
                byte[] temp = new byte[0];
                // Polling removes each packet, so the caller's queue is empty afterwards. Each
                // pass copies the whole accumulated array, which makes the total copying grow with
                // the square of the packet count.
                while (wifiQueue.size() > 0) {
                    byte[] data = wifiQueue.poll();
                    byte[] nTemp = new byte[temp.length + data.length];
                    System.arraycopy(temp, 0, nTemp, 0, temp.length);
                    System.arraycopy(data, 0, nTemp, temp.length, data.length);
                    temp = nTemp;
                }
                // Uses the default charset. An empty queue yields an empty string, and only a null
                // queue leaves the result null.
                mWifiInfo = new String(temp);
                LogUtils.e("BleCMD", "updateWifiInfo:" + mWifiInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mWifiInfo;
    }

}
