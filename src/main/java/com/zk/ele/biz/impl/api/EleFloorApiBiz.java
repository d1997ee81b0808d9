/*
 * Runs one floor command (open, close, normal open, or cancel normal open) on each listed elevator
 * floor and reports the outcome as JSON. Floors are loaded by id and each floor's device is
 * checked for being online. For online devices a command is issued through the command service and
 * its result is polled through the device operation service. Floor ids are sorted into success,
 * failed and offline lists, which become comma-separated strings under data.
 */
package com.zk.ele.biz.impl.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.api.IEleFloorApiBiz;
import com.zk.ele.dao.api.IEleFloorApiDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.util.api.EleDeviceApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleFloorApiBiz extends BaseBiz<EleFloor, IEleFloorApiDao> implements IEleFloorApiBiz {
	@Autowired
	private IEleDevOpBiz eleDevOpBiz;
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;

	@Override
	public List<EleFloor> getFloorByFloorId(String floorIds) throws Exception {
		return dao.getFloorByFloorId(floorIds);
	}

	@Override
	public JSONObject opFloor(String floorIds, String type, Integer interval) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONObject jsonObj = new JSONObject();
		List<EleFloor> floorList = dao.getFloorByFloorId(floorIds);
		List<Integer> successFloorList = new ArrayList<>();
		List<Integer> failedFloorList = new ArrayList<>();
		List<Integer> offLineFloorList = new ArrayList<Integer>();
		int cmdId = 0;
		EleDevice dev = null;
		short floorNo = 0;
		for (EleFloor floor : floorList) {
			// Resetting cmdId for each floor means an unknown type issues no command, keeps 0, and
			// counts the floor as failed.
			cmdId = 0;
			dev = floor.getDevice();
			floorNo = floor.getFloorNo();

			// Offline devices get no command, and their floors go straight to the offLine list.
			if (EleDeviceApiUtil.isDevOnline(dev)) {

				if ("openFloor".equals(type)) {
					// Only the open command takes the interval.
					cmdId = eleDevCmdBiz.open("ele", dev, floorNo, interval);

				} else if ("closeFloor".equals(type)) {
					cmdId = eleDevCmdBiz.close("ele", dev, floorNo);
				} else if ("normalOpenFloor".equals(type)) {
					cmdId = eleDevCmdBiz.normalOpen("ele", dev, floorNo);
				} else if ("disableNormalOpenFloor".equals(type)) {
					cmdId = eleDevCmdBiz.disableNormalOpenTimeZone("ele", dev, floorNo);
				}
				// 命令ID大于0，表示命令已下发
				if (cmdId > 0) {
					// The result is read with 80 as the second argument. A missing entry for this
					// command id or a negative result marks the floor failed, and zero or above
					// marks it a success.
					JSONObject retJson = eleDevOpBiz.getCmdRet(String.valueOf(cmdId), 80);
					Integer result = retJson.has(String.valueOf(cmdId))
							? retJson.getJSONObject(String.valueOf(cmdId)).getInt("result")
							: null;
					if (Validator.isNull(result)) {
						failedFloorList.add(floor.getId());
					} else {
						if (result < 0) {
							failedFloorList.add(floor.getId());
						} else {
							successFloorList.add(floor.getId());
						}
					}
				} else {
					failedFloorList.add(floor.getId());
				}
			} else {
				offLineFloorList.add(floor.getId());
			}

		}

		// One success is enough for SUCCESS. Otherwise ret is the failure code for the type, and
		// an unknown type puts no ret at all.
		if (successFloorList.size() > 0) {
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			jsonObj.put("success",
					successFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
			jsonObj.put("failed",
					failedFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

			jsonObj.put("offLine",
					offLineFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
			dataJson.put("data", jsonObj);
		} else {
			if ("openFloor".equals(type)) {
				dataJson.put("ret", IEleResourceApi.OPEN_FLOOR_FAILED);
			} else if ("closeFloor".equals(type)) {
				dataJson.put("ret", IEleResourceApi.CLOSE_FLOOR_FAILED);
			} else if ("normalOpenFloor".equals(type)) {
				dataJson.put("ret", IEleResourceApi.NORMAL_OPEN_FLOOR_FAILED);
			} else if ("disableNormalOpenFloor".equals(type)) {
				dataJson.put("ret", IEleResourceApi.DISABLE_NORMAL_OPEN_FLOOR_FAILED);
			}
			jsonObj.put("success",
					successFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
			jsonObj.put("failed",
					failedFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

			jsonObj.put("offLine",
					offLineFloorList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
			dataJson.put("data", jsonObj);
		}
		return dataJson;
	}

}
