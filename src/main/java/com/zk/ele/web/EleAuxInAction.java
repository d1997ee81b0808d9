/*
 * Handles requests for auxiliary inputs by delegating list, edit, lookup and existence checks to
 * the generic base action. It passes along eleAuxIn, which the request binds through its getter
 * and setter.
 */
package com.zk.ele.web;

import com.zk.bll.web.AuxInAction;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.entity.EleAuxIn;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 辅助输入Action
 */
@Controller
@Scope("prototype")
public class EleAuxInAction extends AuxInAction<EleAuxIn, IEleAuxInBiz>{

	/**
	 * 功能描述:默认的辅助输入对象，通过Get/Set方法注入，列表与表单共用
	 */
	private EleAuxIn eleAuxIn = new EleAuxIn();

	@Override
	public String getAll() {
		// The base listing queries through entity, so the bound object must be assigned first.
		entity = eleAuxIn;
		return super.getAll();
	}

	/**
	 * 编辑辅助输入
	 */
	@LogRequest(requestParams="eleAuxIn.device.alias/eleAuxIn.name")
	public String edit() {
		return  super.edit(eleAuxIn);
	}

	/**
	 * 根据ID获取辅助输入
	 */
	public String getById() {
		// "tempEleAuxIn" is the name the base method receives for the fetched record.
		return  super.getById("tempEleAuxIn");
	}

	/**
	 * 判断是否存在
	 */
	public String isExist() {
		return  super.isExist(eleAuxIn);
	}

	public EleAuxIn getEleAuxIn() {
		return eleAuxIn;
	}

	public void setEleAuxIn(EleAuxIn eleAuxIn) {
		this.eleAuxIn = eleAuxIn;
	}
}
