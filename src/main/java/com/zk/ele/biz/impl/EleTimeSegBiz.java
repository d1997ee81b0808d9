/*
 * Deletes elevator-control time segments only when nothing still refers to them, then calls the
 * inherited delTimeSegFromDev for each elevator device. It extends a generic time-segment service
 * and injects elevator-specific device, device-command and device-option services into fields that
 * base class uses. The delete walks the comma-separated ids in order and refuses the whole request
 * at the first id still used by an access level, a floor's active or pass-mode time segment, or a
 * global linkage.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.TimeSegBiz;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.PageUtil;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.dao.IEleTimeSegDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleTimeSeg;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:梯控时区BIZ实现类
 *
 */
@Service
public class EleTimeSegBiz extends TimeSegBiz<EleTimeSeg, IEleTimeSegDao> implements
        IEleTimeSegBiz {

    @Autowired
    private IEleLevelBiz eleLevelBiz;

    @Autowired
    private IEleFloorBiz eleFloorBiz;

    @Autowired
    private IEleGlobalLinkageBiz eleGlobalLinkageBiz;

    @Autowired
    private IEleDevCmdBiz eleDevCmdBiz;

    @Autowired
    private IEleDeviceBiz eleDeviceBiz;

    /**
     * These setters fill the base class's deviceBiz, devCmdBiz and deviceOptionBiz fields, so
     * inherited logic works on the elevator implementations.
     */
    @Autowired
    public void setDeviceBiz(IEleDeviceBiz eleDeviceBiz) {
        this.deviceBiz = eleDeviceBiz;
    }

    @Autowired
    public void setDevCmdBiz(IEleDevCmdBiz eleDevCmdBiz) {
        this.devCmdBiz = eleDevCmdBiz;
    }

    @Autowired
    public void setDeviceOptionBiz(IEleDeviceOptionBiz eleDeviceOptionBiz) {
        this.deviceOptionBiz = eleDeviceOptionBiz;
    }

    @Override
    public void del(String ids) {
        // For example, "3,5" gives ids 3 and 5, and each must parse as an integer, because
        // Integer.parseInt is applied to it below.
        String[] arrId = ids.split(",");//分解ID字符串,格式(id1,id2,id3...)
        List<String> list = new ArrayList<String>();

        int levelCount = 0;
        int floorActiveTimeSeg = 0;
        int floorPassModeTimeSeg = 0;
        int globalLinkageCount = 0;

        for(String id : arrId) {
            // Id 1 is initial data. With "3,1", id 3 passes its checks, then id 1 throws before
            // anything is deleted.
            if(id.equals("1")) {
                throw new ZKBusinessException("500", "${common_prompt_initDataCanNotDel}");
            }

            //检查时区是否有关联的梯控权限组
            levelCount = eleLevelBiz.countByProperties(
                    new String[]{"timeSeg.id"}, new Object[]{Integer.parseInt(id)});
            // Breaking keeps this nonzero count, so the check after the loop rejects the request
            // and ids already collected are not deleted either.
            if(levelCount > 0) {
                break;
            }

            //检查时区是否有关联的楼层的有效时区
            floorActiveTimeSeg = eleFloorBiz.countByProperties(
                    new String[]{"activeTimeSeg.id"}, new Object[]{Integer.parseInt(id)});
            if(floorActiveTimeSeg > 0) {
                break;
            }

            //检查时区是否有关联的楼层的通行时区
            floorPassModeTimeSeg = eleFloorBiz.countByProperties(
                    new String[]{"passModeTimeSeg.id"}, new Object[]{Integer.parseInt(id)});
            if(floorPassModeTimeSeg > 0) {
                break;
            }

            //检查时区是否有关联的全局联动
            globalLinkageCount = eleGlobalLinkageBiz.countByProperties(
                    new String[]{"timeSeg.id"}, new Object[]{Integer.parseInt(id)});
            if(globalLinkageCount > 0) {
                break;
            }

            list.add(id);
        }

        // Each count is overwritten per id, but a loop that ends without break leaves all four at
        // zero, so any nonzero value here means a break fired.
        if(levelCount > 0 || floorActiveTimeSeg > 0 || floorPassModeTimeSeg > 0 || globalLinkageCount > 0) {
            throw new ZKBusinessException(
                    "500",
                    String.format(PageUtil.i18n("${common_prompt_canNotDel}"), PageUtil.i18n("${common_leftMenu_timeZone}")));
        }

        // Rows are deleted before any device is updated.
        deleteByIds(list.toArray(new String[arrId.length]));
        if(list.size() > 0) {
            List<Integer> timeSegIdList = new ArrayList<>();
            for(String id : list) {
                timeSegIdList.add(Integer.parseInt(id));
            }

            // Each device gets the full list of deleted ids in one call, tagged with the "ele"
            // type.
            List<EleDevice> devList = eleDeviceBiz.getAll();

            for(EleDevice dev : devList) {
                delTimeSegFromDev("ele", dev, timeSegIdList);
            }
        }
    }

}
