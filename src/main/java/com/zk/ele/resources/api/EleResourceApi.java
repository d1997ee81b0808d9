/*
 * Implements IEleResourceApi as one entry point that forwards each call unchanged to one of five
 * injected components. Device and floor-reader-level queries go to EleDeviceApi, floor queries and
 * commands to EleFloorApi, and reader queries to EleReaderApi. Level grants and removals go to
 * ElePersonApi, and real-time events to EleTransactionApi. No checking, conversion or error
 * handling happens here, so every ret code and argument check comes from those components or the
 * biz layers below them, and their exceptions reach the caller unchanged.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleResourceApi implements IEleResourceApi {
	@Autowired
	private EleDeviceApi eleDeviceApi;
	@Autowired
	private EleFloorApi eleFloorApi;
	/**
	 * Used only by getRTTransaction.
	 */
	@Autowired
	private EleTransactionApi eleTransactionApi;
	@Autowired
	private ElePersonApi elePersonApi;
	@Autowired
	private EleReaderApi eleReaderApi;

	@Override
	public JSONObject addPersonLevel(String levelIds, String pins) throws Exception {		
		return elePersonApi.addPersonLevel(levelIds, pins);
	}

	@Override
	public JSONObject immeDelPersonLevel(String levelIds, String pins) throws Exception {
		return elePersonApi.immeDelPersonLevel(levelIds, pins);
	}


	@Override
	public JSONObject getDevInfoByDevSn(String devSns, String attribute) throws Exception {
		return eleDeviceApi.getDevInfoByDevSn(devSns, attribute);
	}



	@Override
	public JSONObject getDevInfoByAreaId(String areaIds, String attribute) throws Exception {
		
		return eleDeviceApi.getDevInfoByAreaId(areaIds, attribute);
	}



	@Override
	public JSONObject getAllDevInfo(String attribute) throws Exception {
		
		return  eleDeviceApi.getAllDevInfo(attribute);
	}



	@Override
	public JSONObject getFloorInfoByFloorId(String floorIds, String attribute) throws Exception {
		
		return eleFloorApi.getFloorInfoByFloorId(floorIds, attribute);
	}



	@Override
	public JSONObject getAllFloorInfo(String attribute) throws Exception {
		
		return eleFloorApi.getAllFloorInfo(attribute);
	}



	@Override
	public JSONObject getReaderInfoByReaderId(String readerIds, String attribute) throws Exception {
		
		return eleReaderApi.getReaderInfoByReaderId(readerIds, attribute);
	}



	@Override
	public JSONObject getAllReaderInfo(String attribute) throws Exception {
		
		return eleReaderApi.getAllReaderInfo(attribute);
	}



	/**
	 * Exposes the generic command entry as well, so a caller can pass any type string and interval
	 * directly, without the interval range check that openFloor applies.
	 */
	@Override
	public JSONObject opFloor(String floorIds, String type, Integer interval) throws Exception {
		return eleFloorApi.opFloor(floorIds, type, interval);
	}



	/**
	 * openFloor takes a primitive int, unlike opFloor's Integer, so no null interval can arrive
	 * here; EleFloorApi applies the range check.
	 */
	@Override
	public JSONObject openFloor(String floorIds, int interval) throws Exception {
		
		return eleFloorApi.openFloor(floorIds, interval);
	}



	@Override
	public JSONObject closeFloor(String floorIds) throws Exception {
		
		return eleFloorApi.closeFloor(floorIds);
	}



	@Override
	public JSONObject normalOpenFloor(String floorIds) throws Exception {
		
		return eleFloorApi.normalOpenFloor(floorIds);
	}



	@Override
	public JSONObject disableNormalOpenFloor(String floorIds) throws Exception {
		return eleFloorApi.disableNormalOpenFloor(floorIds);
	}



	@Override
	public JSONObject getAllDevState(String clientId, String attribute) throws Exception {
		
		return eleDeviceApi.getAllDevState(clientId, attribute);
	}



	/**
	 * Only clientId is checked downstream. devSns is a comma-separated list of device serials.
	 */
	@Override
	public JSONObject getDevStateByDevSn(String devSns, String clientId, String attribute) throws Exception {
		
		return eleDeviceApi.getDevStateByDevSn(devSns,clientId,attribute);
	}



	@Override
	public JSONObject getRTTransaction(String clientId, String attribute) throws Exception {
		
		return eleTransactionApi.getRTTransaction(clientId, attribute);
	}

	@Override
	public JSONObject getLevelDevInfoByDevName(String devName, String attribute) throws Exception {
		
		return eleDeviceApi.getLevelDevInfoByDevName(devName, attribute);
	}

	/**
	 * The serial list, reader id list and three attribute strings are forwarded in the same order
	 * the device component declares them.
	 */
	@Override
	public JSONObject getFloorReaderLevelBySnReaderId(List<String> devSNList, List<Integer> readerIdList,
			String floorAttribute, String levelAttribute, String readerAttribute) throws Exception {
		return eleDeviceApi.getFloorReaderLevelBySnReaderId(devSNList,
				 readerIdList,  floorAttribute ,levelAttribute,readerAttribute);
	}

}
