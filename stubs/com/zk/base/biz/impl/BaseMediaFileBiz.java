/* Stand-in for the platform's com.zk.base.biz.impl.BaseMediaFileBiz: the stored media (audio) files, base_media_file rows of a name and a path. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseMediaFileBiz;
import com.zk.base.dao.impl.BaseMediaFileDao;
import com.zk.base.entity.BaseMediaFile;
import com.zk.common.biz.generic.BaseBiz;
import org.springframework.stereotype.Service;

@Service
public class BaseMediaFileBiz extends BaseBiz<BaseMediaFile, BaseMediaFileDao> implements IBaseMediaFileBiz {
    /** a newly given file is stored and answered; else the stored file of fileId; else null (fileOpType is not read here) */
    public BaseMediaFile getBaseMediaFile(BaseMediaFile baseMediaFile, String fileOpType, Integer fileId) {
        if (baseMediaFile != null) {
            dao.save(baseMediaFile);
            return baseMediaFile;
        }
        return fileId == null ? null : dao.get(fileId);
    }
}
