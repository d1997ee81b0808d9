/*
 * Edits one device event and, when syncAllDevice is non-empty, copies its name and level to every
 * stored event with the same event number. The global-linkage trigger query is passed straight to
 * the DAO.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.DeviceEventBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.dao.IEleDeviceEventDao;
import com.zk.ele.entity.EleDeviceEvent;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class EleDeviceEventBiz extends DeviceEventBiz<EleDeviceEvent, IEleDeviceEventDao> implements IEleDeviceEventBiz {
    @Override
    public void edit(EleDeviceEvent eleEvent, String syncAllDevice) {
        // The edited event is merged first, so the eventNo lookup below also finds it and rewrites
        // it with the same values.
        dao.merge(eleEvent);
        if (syncAllDevice == null || "".equals(syncAllDevice)) {
            eleEvent = dao.get(eleEvent.getId());
        } else {
            // 同步到所有设备中相同编号的事件
            List<EleDeviceEvent> eleEventList = dao.findBy("eventNo", eleEvent.getEventNo());
            if (eleEventList.size() > 0) {
                for (EleDeviceEvent event : eleEventList) {
                    event.setName(eleEvent.getName());
                    event.setEventLevel(eleEvent.getEventLevel());
                    dao.merge(event);
                }
            }
        }
    }

    @Override
    public List<Object[]> getGlobalLinkTriggerEvent() {

        return dao.getGlobalLinkTriggerEvent();
    }
}
