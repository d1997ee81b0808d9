/* Stand-in for the platform's com.zk.api.resource.IEleResourceApi: the members the elevator module calls. */
package com.zk.api.resource;

import java.util.List;
import org.codehaus.jettison.json.JSONObject;

public interface IEleResourceApi {
    String DEVSN_ISNULL = "DEVSN_ISNULL";
    String AREAID_ISNULL = "AREAID_ISNULL";
    String CLIENTID_ISNULL = "CLIENTID_ISNULL";
    String PERSONID_ISNULL = "PERSONID_ISNULL";
    String LEVELID_PIN_ISNULL = "LEVELID_PIN_ISNULL";
    String FLOORID_ISNULL = "FLOORID_ISNULL";
    String READERID_ISNULL = "READERID_ISNULL";
    /** seconds a floor stays released: the controller keeps it in one byte */
    int INTERVAL_MIN = 1;
    int INTERVAL_MAX = 254;
    String INTERVAL_RANGE_ERROR = "INTERVAL_RANGE_ERROR";
    String OPEN_FLOOR_FAILED = "OPEN_FLOOR_FAILED";
    String CLOSE_FLOOR_FAILED = "CLOSE_FLOOR_FAILED";
    String NORMAL_OPEN_FLOOR_FAILED = "NORMAL_OPEN_FLOOR_FAILED";
    String DISABLE_NORMAL_OPEN_FLOOR_FAILED = "DISABLE_NORMAL_OPEN_FLOOR_FAILED";

    JSONObject addPersonLevel(String levelIds, String pins) throws Exception;
    JSONObject immeDelPersonLevel(String levelIds, String pins) throws Exception;
    JSONObject getDevInfoByDevSn(String devSns, String attribute) throws Exception;
    JSONObject getDevInfoByAreaId(String areaIds, String attribute) throws Exception;
    JSONObject getAllDevInfo(String attribute) throws Exception;
    JSONObject getFloorInfoByFloorId(String floorIds, String attribute) throws Exception;
    JSONObject getAllFloorInfo(String attribute) throws Exception;
    JSONObject getReaderInfoByReaderId(String readerIds, String attribute) throws Exception;
    JSONObject getAllReaderInfo(String attribute) throws Exception;
    JSONObject opFloor(String floorIds, String type, Integer interval) throws Exception;
    JSONObject openFloor(String floorIds, int interval) throws Exception;
    JSONObject closeFloor(String floorIds) throws Exception;
    JSONObject normalOpenFloor(String floorIds) throws Exception;
    JSONObject disableNormalOpenFloor(String floorIds) throws Exception;
    JSONObject getAllDevState(String clientId, String attribute) throws Exception;
    JSONObject getDevStateByDevSn(String devSns, String clientId, String attribute) throws Exception;
    JSONObject getRTTransaction(String clientId, String attribute) throws Exception;
    JSONObject getLevelDevInfoByDevName(String devName, String attribute) throws Exception;
    JSONObject getFloorReaderLevelBySnReaderId(List<String> devSNList, List<Integer> readerIdList, String floorAttribute, String levelAttribute, String readerAttribute) throws Exception;
}
