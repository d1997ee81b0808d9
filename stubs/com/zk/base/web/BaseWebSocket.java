/* Stand-in for the platform's com.zk.base.web.BaseWebSocket: the members the elevator module calls. */
package com.zk.base.web;

public class BaseWebSocket {
    public static void sendAllMsg(String str) {
        throw new UnsupportedOperationException("BaseWebSocket.sendAllMsg");
    }
}
