/* Stand-in for the platform's com.zk.base.web.BaseWebSocket: no browser socket here; each message is logged and the last 100 are kept (lastMessages). */
package com.zk.base.web;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class BaseWebSocket {
    private static final Logger logger = Logger.getLogger(BaseWebSocket.class);
    private static final int KEEP = 100;
    private static final LinkedList<String> messages = new LinkedList<String>();

    public static void sendAllMsg(String msg) {
        logger.info("panel message: " + msg);
        synchronized (messages) {
            messages.add(msg);
            if (messages.size() > KEEP) {
                messages.removeFirst();
            }
        }
    }

    /** the last messages sent to all panels, oldest first */
    public static List<String> lastMessages() {
        synchronized (messages) {
            return new ArrayList<String>(messages);
        }
    }
}
