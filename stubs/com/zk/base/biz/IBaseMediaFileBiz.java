/* Stand-in for the platform's com.zk.base.biz.IBaseMediaFileBiz: the members the elevator module calls. */
package com.zk.base.biz;

import com.zk.base.entity.BaseMediaFile;

public interface IBaseMediaFileBiz {
    BaseMediaFile getBaseMediaFile(BaseMediaFile baseMediaFile, String str, Integer num);
}
