/*
 * Database-init task that, when the configured module list mentions "ele", copies personnel
 * records into elevator person data. It produces no rows of its own and reports init order 62.
 */
package com.zk.ele.init.db;

import com.zk.common.bean.InitDBDataRunnable;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.biz.impl.ElePersonBiz;

import java.util.List;

public class ElePersonInit implements InitDBDataRunnable {

	//声明接口对象
	private IElePersonBiz elePersonBiz;

	public ElePersonInit() {
		// The business bean is fetched from the Spring context by its implementation class,
		// because this class is not itself injected.
		this.elePersonBiz = (IElePersonBiz) ApplicationContextUtil.getBean(ElePersonBiz.class); // 加载接口class对象
	}
	@Override
	public List<?> getInitDBData() {
		String addModules = PropertiesUtil.getValue("system.addModule");
		if(addModules.contains("ele")){//启用了电梯模块时复制人员数据
			elePersonBiz.copyPersPersonToEle();
		}
		// Null because all the work is a side effect; there are no init rows to hand back.
		return null;
	}

	@Override
	public int getInitOrder() {
		return 62;
	}
}
