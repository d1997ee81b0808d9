/* Stand-in for the platform's com.zk.base.biz.impl.BaseMediaFileBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseMediaFileBiz;
import com.zk.base.entity.BaseMediaFile;
import org.springframework.stereotype.Service;

@Service
public class BaseMediaFileBiz implements IBaseMediaFileBiz {
    public BaseMediaFile getBaseMediaFile(BaseMediaFile baseMediaFile, String str, Integer num) {
        throw new UnsupportedOperationException("BaseMediaFileBiz.getBaseMediaFile");
    }
}
