/*
 * Removes people's bindings to access levels in the database and, only when command sending is
 * allowed, removes their rights from the devices of those levels. The id-string overload and the
 * list overload both finish in delPersonLevelFromDev. The map overload looks people up by id or
 * pin and delegates to the list overload. Person data is read before bindings are deleted, so
 * device updates still have it.
 */
package com.zk.ele.util;

import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.ConverterUtil;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.entity.EleDevice;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class EleLevelUtil {
	private static final Logger logger = Logger
	.getLogger(EleLevelUtil.class);
	private static IEleLevelBiz eleLevelBiz = (IEleLevelBiz) ApplicationContextUtil
	.getContext().getBean("eleLevelBiz");

	/**
	 * 删除人员与权限组的绑定，并从相关设备中删除人员权限
	 * @param levelIds 权限组id
	 * @param personIds 人员id
	 * @return 执行结果
	 */
	public static int immeDelPersonLevel(String levelIds, String personIds) {
		try {
			// An empty or null argument skips all work and still reports success.
			if(!"".equals(levelIds) && levelIds!=null && !"".equals(personIds) && personIds!=null){
				Map<String, Object> personParamMap = new HashMap<String, Object>();
				personParamMap.put("id", personIds);
				// Read before delBatchLevel so the person details are fetched while the bindings
				// still exist.
				List<ElePersonOptBean> personInfoList = eleLevelBiz.getPersonByIds(personParamMap);
				
				eleLevelBiz.delBatchLevel(levelIds, personIds);
				
				if(EleCommonUtil.isAllowSendCmd()){//只有在允许下发命令时才做此操作
					Map<String, Collection<String>> personInfoMap = eleLevelBiz.setLevelMap(personInfoList);
					delPersonLevelFromDev(levelIds, personInfoMap);
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			// The short status code is widened to the int return type.
			return BaseConstUtil.FAILED.shortValue();
		}
		return BaseConstUtil.SUCCESS.shortValue();
	}

	/**
	 * The map must hold an "id" entry. For each device of the given levels, the person's rights
	 * are deleted first, then setLevelToDev is called with the person ids.
	 */
	public static void delPersonLevelFromDev(String levelIds, Map<String, Collection<String>> personParamMap) throws Exception {
		List<EleDevice> devList = eleLevelBiz.getDevByLevel(levelIds);
		for (EleDevice dev : devList) {
			eleLevelBiz.delPersonLevelFromDev(dev, personParamMap, null);
			eleLevelBiz.setLevelToDev(dev, personParamMap.get("id"));
		}
	}

	/**
	 * 删除人员对应的所有权限
	 * @param personInfoList 人员信息
	 * @param isDelData 是否删除DB数据
	 * @return 执行结果
	 */
	public static int immeDelPersonLevel(List<ElePersonOptBean> personInfoList, boolean isDelData, HttpServletRequest request) throws Exception {
		try {
			/* 获取人员及权限组  */
			if (personInfoList != null && personInfoList.size() > 0) {
				// Sets drop duplicate ids and pins before the comma-joined id string is built.
				Set<String> personIdSet = new HashSet<String>();
				Set<String> pinSet = new HashSet<String>();
				for (ElePersonOptBean personInfo : personInfoList) {
					personIdSet.add(personInfo.getId());
					pinSet.add(personInfo.getPin());
				}
				
				String personIds = ConverterUtil.collConvertStr(personIdSet);
				List<Integer> levelIdList = eleLevelBiz.getPersonLevelId(personIds);
				// A person with no levels gets neither a database delete nor any device update,
				// and success is still returned.
				if (levelIdList.size() > 0) {
					if (isDelData) {
						eleLevelBiz.delLevelPersonByIds(personIds);
					}
					Map<String, Collection<String>> personParamMap = new HashMap<String, Collection<String>>();
					personParamMap.put("id", personIdSet);
					personParamMap.put("pin", pinSet);
					if (EleCommonUtil.isAllowSendCmd()) {//只有在允许下发命令时才做此操作
						// Uses the level ids read before the database rows were deleted.
						delPersonLevelFromDev(ConverterUtil.collConvertStr(levelIdList), personParamMap);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			return BaseConstUtil.FAILED.shortValue();
		}
		return BaseConstUtil.SUCCESS.shortValue();
	}
	
	/**
	 * 清除人员所有被设定的权限
	 * @param personOptMap 人员数据
	 */
	public static void immeDelPersonLevel(Map<String, String> personOptMap) throws Exception {
		// If both keys are present, pin wins over id.
		String paramName = "id";
		if (personOptMap.containsKey("pin")) {
			paramName = "pin";
		}
		Map<String, Object> personParamMap = new HashMap<String, Object>();
		personParamMap.put(paramName, personOptMap.get(paramName));
		List<ElePersonOptBean> personInfoList = eleLevelBiz.getPersonByIds(personParamMap);
		if (personInfoList.size() > 0) {
			// The mere presence of "delData", whatever its value, keeps the database rows and only
			// updates devices.
			boolean delData = !personOptMap.containsKey("delData");
			immeDelPersonLevel(personInfoList, delData, null);
		}
	}
}
