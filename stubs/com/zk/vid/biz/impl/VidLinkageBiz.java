/* Stand-in for the platform's video linkage (com.zk.vid.biz.impl.VidLinkageBiz): no camera here. A capture, record or pop-up on an entity with camera channels bound (vid_channel2entity) is logged and the last 100 are kept (lastCalls); on one with none bound nothing happens. */
package com.zk.vid.biz.impl;

import com.zk.vid.biz.IVidLinkageBiz;
import com.zk.vid.dao.impl.VidChannel2EntityDao;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VidLinkageBiz implements IVidLinkageBiz {
    private static final Logger logger = Logger.getLogger(VidLinkageBiz.class);
    private static final int KEEP = 100;
    private static final LinkedList<String> calls = new LinkedList<String>();

    @Autowired
    private VidChannel2EntityDao vidChannel2EntityDao;

    public boolean linkageCapture(String handle, String entityIds, String entityClassName) {
        return record("capture handle=" + handle, entityIds, entityClassName) != null;
    }

    public JSONArray linkagePopUpVideo(String entityIds, String entityClassName, int seconds) {
        List<Integer> channels = record("popUpVideo seconds=" + seconds, entityIds, entityClassName);
        if (channels == null) {
            return null;
        }
        JSONArray vidDevices = new JSONArray();
        try {
            for (Integer channel : channels) {
                vidDevices.put(new JSONObject().put("channelId", channel));
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return vidDevices;
    }

    public boolean linkageRecord(String handle, String entityIds, String entityClassName, int seconds) {
        return record("record handle=" + handle + " seconds=" + seconds, entityIds, entityClassName) != null;
    }

    /** the last video linkage calls, oldest first, e.g. "capture handle=<uuid> EleDevice=5 channels=[3]" */
    public static List<String> lastCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /** the bound channels the call went to, kept and logged; null when none is bound */
    private List<Integer> record(String call, String entityIds, String entityClassName) {
        List<Integer> channels = vidChannel2EntityDao.getChannelIds(entityIds, entityClassName);
        if (channels.isEmpty()) {
            logger.info("video linkage: no camera bound to " + entityClassName + " " + entityIds + ", no " + call);
            return null;
        }
        String line = call + " " + entityClassName + "=" + entityIds + " channels=" + channels;
        logger.info("video linkage: " + line);
        synchronized (calls) {
            calls.add(line);
            if (calls.size() > KEEP) {
                calls.removeFirst();
            }
        }
        return channels;
    }
}
