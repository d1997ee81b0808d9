/* Stands in for the platform's data access of the video-channel bindings (vid_channel2entity). */
package com.zk.vid.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.vid.entity.VidChannel2Entity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class VidChannel2EntityDao extends BaseDao<VidChannel2Entity> {
    /** the camera channels bound to the entities (comma-separated ids) of the class name */
    @SuppressWarnings("unchecked")
    public List<Integer> getChannelIds(String entityIds, String entityName) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : entityIds.split(",")) {
            ids.add(Integer.valueOf(id.trim()));
        }
        return getSession().createQuery("select c.channelId from VidChannel2Entity c where c.entityName = :name and c.entityId in (:ids) order by c.channelId")
                .setParameter("name", entityName).setParameterList("ids", ids).list();
    }
}
