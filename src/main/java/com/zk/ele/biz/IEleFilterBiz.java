package com.zk.ele.biz;

import com.zk.ele.entity.EleDevice;

import java.util.List;

/**
 * filterDevsByUser takes no parameters, unlike filterDevsByEnabled. Both return EleDevice lists
 * and may throw.
 */
public interface IEleFilterBiz {

    /**
     * <p>filterDevsByUser(过滤用户的权限设备)</p>
     * @return List<EleDevice>
     * @throws Exception
     */
    List<EleDevice> filterDevsByUser() throws Exception;

    /**
     * filterDevsByEnabled(按启用状态过滤设备)
     *
     * @param enabled
     * @return List<EleDevice>
     */
    List<EleDevice> filterDevsByEnabled(boolean enabled) throws Exception;
    
}
