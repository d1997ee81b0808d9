/*
 * Holiday controller for the ele module. Each method hands off to the generic HolidayAction,
 * passing either the bound eleHoliday, the module key "ele" or the session key "tempEleHoliday".
 * edit reads its old holiday from the same session key that getById gives to the parent.
 */
package com.zk.ele.web;

import com.zk.bll.web.HolidayAction;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.ele.biz.IEleHolidayBiz;
import com.zk.ele.entity.EleHoliday;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleHolidayAction extends HolidayAction<EleHoliday, IEleHolidayBiz> {
	private EleHoliday eleHoliday = new EleHoliday();

	@Override
	public String getAll() {
		// Points the inherited entity at the bound holiday before the parent builds the listing.
		entity = eleHoliday;
		return super.getAll();
	}

	@LogRequest(requestParams = "eleHoliday.name")
	public String edit() {
		// The session attribute may be absent, in which case null is passed on to the parent as
		// the old holiday.
		Object oldHoliday = request.getSession().getAttribute("tempEleHoliday");
		super.edit(eleHoliday, oldHoliday, "ele");
		return null;
	}

	/**
	 * 删除
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "{entityClass}", entityFields = "name"))
	public String del() {
		super.del("ele", ids);
		return null;
	}

	/**
	 * 修改编辑
	 */
	public String getById() {
		return super.getById("tempEleHoliday");
	}

	/**
	 * 验证数据
	 */
	public String dataValid() {
		return super.dataValid(eleHoliday);
	}

	/**
	 * 名称是否已存在
	 */
	public String isExist() {
		return super.isExist(eleHoliday);
	}

	public EleHoliday getEleHoliday() {
		return eleHoliday;
	}

	public void setEleHoliday(EleHoliday eleHoliday) {
		this.eleHoliday = eleHoliday;
	}
}
