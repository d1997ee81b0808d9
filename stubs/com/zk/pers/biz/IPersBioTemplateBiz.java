/* Stand-in for the platform's com.zk.pers.biz.IPersBioTemplateBiz: the persons' biometric templates, stored by the elevator person biz. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersBioTemplate;

public interface IPersBioTemplateBiz extends IBaseBiz<PersBioTemplate> {
}
