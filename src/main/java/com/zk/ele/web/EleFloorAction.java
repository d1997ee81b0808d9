/*
 * Serves elevator floor records to the web layer. It lists floors with filters added to the
 * inherited pager, and edits one floor, copying its settings to sibling floors and pushing them to
 * devices through the device logic biz. It also builds JSON trees of areas, devices and floors for
 * the page, and sorts chosen floors by the connection state each device reports in Redis. The
 * bound eleFloor field is shared by getAll, edit and floorNameExist, and the prototype scope gives
 * each instance its own copy.
 */
package com.zk.ele.web;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.entity.BaseArea;
import com.zk.base.util.BasePromptUtil;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.Redis;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleFilterBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleFloorAction extends CrudAction<EleFloor, IEleFloorBiz> {

    private static final Logger logger = Logger.getLogger(EleFloorAction.class);

    @Autowired
    private IEleFilterBiz eleFilterBiz;
    @Autowired
    private IEleDevLogicBiz eleDevLogicBiz;

    /**
     * Form object that the request parameters fill. getAll hands it to the inherited listing as
     * the entity, and edit saves it.
     */
    private EleFloor eleFloor = new EleFloor();

    /**
     * Read for the "DEV_RTMONITOR_STATE_" key of each device, whose "connect" value decides
     * whether a device counts as online.
     */
    private Redis redis = Redis.getInstance();

    @Autowired
    private IBaseAreaBiz baseAreaBiz;

    /**
     * Values of the applyTo parameter in edit; any other value, or no parameter, saves only the
     * edited floor.
     */
    private static final String ALL_FLOOR_OF_CUR_DEV = "1";// 应用当前设备所有楼层
    private static final String ALL_FLOOR_OF_ALL_DEV = "2";// 应用全部设备所有楼层

    /**
     * 获取Floor列表
     * 
     * @return
     */
    @Override
    public String getAll() {
        // Any exception, including a NumberFormatException from toIdList, is only logged, so the
        // caller gets no list and no error, and null is returned in every case.
        try {
            // 根据参数进行条件过滤（特殊）
            String filterHideId = request.getParameter("filterHideId");
            String filterDevice = request.getParameter("filterDevice");
            AuthUser user = AuthPermUtil.getCurrentUser();
            // Superusers get no area clause. An ordinary user with no areas also gets none,
            // because the clause is only added when the area set is non-empty.
            if (!user.getIsSuperuser()) {
                if (filterDevice != null && "true".equals(filterDevice)) {
                    if (user.getAreaSet().size() > 0) {
                            // Area ids are joined with commas and the last comma is cut off, so
                            // areas 3 and 7 give "and e.device.baseArea.id in (3,7)".
                            String areaIds = "";
                            for(BaseArea userArea : user.getAreaSet()) {
                                areaIds += userArea.getId() + ",";
                            }
                            areaIds = areaIds.substring(0, areaIds.length() - 1);
                            pager.putConnectHql("and e.device.baseArea.id in (" + areaIds + ")");                            
                    }
                }
            }
            // Ids passed into the formatted HQL first go through toIdList, so only parsed integers
            // reach the query text.
            if (filterHideId != null && !"".equals(filterHideId)) {
                pager.putJoinTableHql(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByParam"), toIdList(filterHideId)));
            }
            String filterFloorIds = request.getParameter("filterIds");
            if (filterFloorIds != null && !"".equals(filterFloorIds)) {
                pager.putConnectHql(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByIdNotScope"), toIdList(filterFloorIds)));
            }
            String floorIds = request.getParameter("findEmpIds");

            if (floorIds != null && !"".equals(floorIds)) {
                pager.putConnectHql(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByIdScope"), toIdList(floorIds)));
            }
            // Sorts by device and then floor number unless the request already set an order.
            if ("".equals(pager.getOrderBy())) {
                pager.setOrderBy("device.id,e.floorNo");
            }
            // The inherited getAll works on the entity field, so the bound eleFloor must be
            // assigned before the call.
            entity = eleFloor;
            super.getAll();
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return null;
    }

    /**
     * 修改楼层
     * 
     * @return
     */
    @LogRequest(requestParams = "eleFloor.device.alias/eleFloor.name")
    public String edit() {
        try {
            // A time segment bound with no id is treated as no segment and cleared before the
            // merge.
            if (eleFloor.getPassModeTimeSeg().getId() == null) {
                eleFloor.setPassModeTimeSeg(null);
            }
            // The level set is taken from the stored record so the merge keeps the existing levels
            // in place of the bound value.
            EleFloor oldFloor = biz.get(eleFloor.getId());
            eleFloor.setEleLevelSet(oldFloor.getEleLevelSet());
            eleFloor = biz.merge(eleFloor);
            Set<EleFloor> eleFloorSet = new HashSet<EleFloor>();
            eleFloorSet.add(eleFloor);
            // 下发当前楼层设置到设备
            eleDevLogicBiz.setFloorOptToDev(eleFloor.getDevice(), eleFloorSet);
            String applyTo = request.getParameter("applyTo");
            if (applyTo != null) {
                if (ALL_FLOOR_OF_ALL_DEV.equals(applyTo)) {// 应用所有设备上所有楼层
                    // Only devices the current user may see are included. Their ids fill the named
                    // parameter "list", and the floor id is formatted into the HQL.
                    List<EleDevice> filterDevList = eleFilterBiz.filterDevsByUser();
                    List<Object> devIdsList = new ArrayList<Object>();
                    for (EleDevice tempDev : filterDevList) {
                        devIdsList.add(tempDev.getId());
                    }
                    List<EleFloor> floorList = biz.findByNamedParams(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByDevIdList"), eleFloor.getId()), "list", devIdsList);
                    updateFloorEntitys(eleFloor, floorList);
                    // 下发楼层设置到设备
                    for (EleDevice dev : filterDevList) {
                        // Each device is then pushed with a null floor set, leaving the biz to
                        // decide which floors to send.
                        eleDevLogicBiz.setFloorOptToDev(dev, null);
                    }
                } else if (ALL_FLOOR_OF_CUR_DEV.equals(applyTo)) {// 应用当前设备所有楼层
                    // Finds the floors of the edited floor's device, with both ids formatted into
                    // the HQL. After the three settings are copied, exactly those floors are
                    // pushed to that device.
                    List<EleFloor> floorList = biz.findEntity(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByDevIdAndFloorId"), eleFloor.getDevice().getId(), eleFloor.getId()), new Object[0]);
                    updateFloorEntitys(eleFloor, floorList);
                    // 下发楼层设置到设备
                    eleDevLogicBiz.setFloorOptToDev(eleFloor.getDevice(), floorList);
                }
            }
            retStr = "ok";
        } catch (Exception e) {
            // On any failure the result code is "400". The message text in msgStr comes from
            // inherited state.
            retStr = "400";
            logger.error("Exception:", e);
        }
        writerRetResult(retStr, msgStr);
        return null;
    }

    /**
     * Splits on commas, skips empty parts and rejoins each part as a parsed int, so " 3, ,5" gives
     * "3,5" and an empty string gives "". A part that is not a number throws
     * NumberFormatException.
     */
    private static String toIdList(String ids) {
        StringBuilder idList = new StringBuilder();
        for (String id : ids.split(",")) {
            String trimmed = id.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (idList.length() > 0) {
                idList.append(",");
            }
            idList.append(Integer.parseInt(trimmed));
        }
        return idList.toString();
    }

    /**
     * Copies only the lock delay, active time segment and pass-mode time segment from curFloor
     * onto each listed floor, and merges each one. It always returns null.
     */
    public String updateFloorEntitys(EleFloor curFloor, List<EleFloor> floorList) throws Exception {
        for (EleFloor floor : floorList) {
            floor.setLockDelay(curFloor.getLockDelay());
            floor.setActiveTimeSeg(curFloor.getActiveTimeSeg());
            floor.setPassModeTimeSeg(curFloor.getPassModeTimeSeg());
            biz.merge(floor);
        }
        return null;
    }

    /**
     * 获取Floor详细信息
     * 
     * @return
     */
    public String getById() {
        try {
            // A missing or non-numeric id is logged. The edit page is still returned, just without
            // the tempEleFloor attribute.
            EleFloor tempEleFloor = biz.get(Integer.parseInt(request.getParameter("id")));
            request.setAttribute("tempEleFloor", tempEleFloor);
            request.setAttribute("editPage", true);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return "editPage";
    }

    /**
     * 获取所有区域设备树
     * 
     * @return
     */
    public String getAreaAndDevTree() {
        try {
            AuthUser user = AuthPermUtil.getCurrentUser();
            boolean isSuperuser = user.getIsSuperuser();
            // Null for a superuser, which the tree builder reads as no area limit.
            List<Integer> filterAreaIdList = isSuperuser ? null : new ArrayList<Integer>();
            if (!isSuperuser) {
                Set<BaseArea> areaSet = user.getAreaSet();
                for (BaseArea area : areaSet) {
                    filterAreaIdList.add(area.getId());
                }
            }
            // Each top-level area is expanded on its own, and the nodes of all roots are flattened
            // into one array under a root node with id 0.
            String hql = SQLUtil.getHQL("ele.deviceAction.getAreaIdByParentIsNull");
            List<?> areaIdList = biz.find(hql, new Object[0]);
            JSONArray devTree = new JSONArray();
            for (Object areaId : areaIdList) {
                JSONArray tempJsonArray = createAreaAndDevTree((Integer) areaId, filterAreaIdList);
                for (int i = 0; i < tempJsonArray.length(); i++) {
                    devTree.put(tempJsonArray.get(i));
                }
            }
            JSONObject devJson = new JSONObject();
            devJson.put("id", 0);
            if (devTree.length() > 0) {
                devJson.put("item", devTree);
            } else {
                // An empty tree gets a placeholder node in place of an empty item array.
                devJson.put("item", BasePromptUtil.getTreeNoDataJosn("${common_newDev}"));
            }
            printWriter(devJson);
        } catch (Exception e) {
            // Any failure writes the plain text "false" in place of JSON.
            printWriter("false");
        }
        return null;
    }

    /**
     * 获取所有区域设备树
     * 
     * @param id
     * @return
     */
    private JSONArray createAreaAndDevTree(Integer id, List<Integer> filterAreaIdList) {
        // Builds child areas first and merges their nodes into subArea's item array. If this area
        // has devices, subArea becomes a node "area_<id>"; if not, the area is dropped and its
        // children's nodes are returned in its place. For example, area 1 with no devices whose
        // child area 2 holds device 5 returns [area_2 containing device_5]. Errors are logged and
        // whatever was built so far is returned.
        JSONArray areaJsonArray = new JSONArray();
        try {
            JSONObject subArea = new JSONObject();
            List<?> areaList = biz.find(String.format(SQLUtil.getHQL("ele.floorAction.getAreaByAreaId"), id), new Object[0]);
            for (Object area : areaList) {
                // Recursion runs through the areas returned by the "getAreaByAreaId" query for
                // this id, one level per call.
                JSONArray temp = createAreaAndDevTree(((BaseArea) area).getId(), filterAreaIdList);
                if (temp.length() != 0) {
                    if (!subArea.isNull("item")) {
                        for (int i = 0; i < temp.length(); i++) {
                            subArea.getJSONArray("item").put(temp.get(i));
                        }
                    } else {
                        subArea.put("item", temp);
                    }
                }
            }

            // A null filter list means every area may show its devices. A list limits devices to
            // the listed areas, but child areas are still searched.
            if (filterAreaIdList == null || filterAreaIdList.contains(id)) {
                // Stays false when the area has no devices, which turns the area into a
                // pass-through for its children.
                boolean addArea = false;
                List<?> devList = biz.find(String.format(SQLUtil.getHQL("ele.deviceAction.getDevByAreaId"), id), new Object[0]);
                for (Object dev : devList) {
                    JSONObject devJson = new JSONObject();
                    devJson.put("id", "device_" + ((EleDevice) dev).getId());
                    devJson.put("text", ((EleDevice) dev).getAlias());
                    devJson.put("im0", "comm_device.png");
                    if (!subArea.isNull("item")) {
                        subArea.getJSONArray("item").put(devJson);
                    } else {
                        subArea.put("item", new JSONArray().put(devJson));
                    }
                    addArea = true;
                }
                if (addArea) {
                    BaseArea area = baseAreaBiz.get(id);
                    subArea.put("id", "area_" + id);
                    subArea.put("text", area.getName());
                    subArea.put("im0", "base_area.png");
                    subArea.put("im1", "base_area.png");
                    subArea.put("im2", "base_area.png");
                    subArea.put("open", 1);
                    areaJsonArray.put(subArea);
                } else {
                    if (!subArea.isNull("item")) {
                        areaJsonArray = subArea.getJSONArray("item");
                    }
                }
                // The filter list is shared by the whole recursion, and an id is removed once its
                // area has been handled; a list emptied this way still allows no further area.
                if (filterAreaIdList != null) {
                    // id is an Integer, so this calls List.remove(Object) and removes the value,
                    // not the element at that index.
                    filterAreaIdList.remove(id);
                }
            } else {
                if (!subArea.isNull("item")) {
                    areaJsonArray = subArea.getJSONArray("item");
                }
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return areaJsonArray;
    }

    public String floorNameExist() {
        try {
            if (request.getParameter("floorName") != null) {
                // When floorName is given and matches the bound name, nothing is checked and the
                // inherited isExist is written unchanged. Otherwise the value written is the
                // negation of biz.isExist.
                if (!eleFloor.getName().equals(request.getParameter("floorName"))) {
                    isExist = !biz.isExist(eleFloor);
                }
            } else {
                isExist = !biz.isExist(eleFloor);
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        writerRetResult(isExist);
        return null;
    }

    public String getDevFloorTreeJson() {
        try {
            printWriter(createDevFloorTree());
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return null;
    }

    /**
     * Only enabled devices are used. A device whose Redis state says connect is not 1 is left out,
     * but a device with no Redis state at all stays in. Each device node "dev_<id>" lists its
     * floors, and all devices sit under one "-1" node. With no devices, item is an empty string.
     */
    public JSONObject createDevFloorTree() {
        JSONObject floorsJson = new JSONObject();
        try {
            floorsJson.put("id", 0);
            JSONArray devJsonArray = new JSONArray();
            JSONObject floorInfoJson = null;
            JSONObject devInfoJson = null;
            List<EleDevice> devList = eleFilterBiz.filterDevsByEnabled(true);
            for (int i = 0; i < devList.size(); i++) {
                retJson = redis.getJson("DEV_RTMONITOR_STATE_" + devList.get(i).getSn());
                if (!Validator.isNull(retJson)) {
                    if (retJson.getInt("connect") != 1) {
                        devList.remove(i);
                        // Stepping the index back after a removal keeps the next device from being
                        // skipped.
                        i--;
                    }
                }
            }
            for (EleDevice dev : devList) {
                devInfoJson = new JSONObject();
                devInfoJson.put("id", "dev_" + dev.getId());
                devInfoJson.put("text", dev.getAlias());
                devInfoJson.put("open", 1);
                // 构造楼层Json
                JSONArray floorJsonArray = new JSONArray();
                for (EleFloor floor : dev.getFloorList()) {
                    floorInfoJson = new JSONObject();
                    floorInfoJson.put("id", floor.getId());
                    floorInfoJson.put("text", floor.getName());
                    floorJsonArray.put(floorInfoJson);
                }
                devInfoJson.put("item", floorJsonArray);
                devJsonArray.put(devInfoJson);
            }
            if (devJsonArray.length() > 0) {
                JSONObject childJson = new JSONObject();
                childJson.put("id", "-1");
                childJson.put("open", "1");
                childJson.put("text", "${common_all}");
                childJson.put("item", devJsonArray);
                floorsJson.put("item", new JSONArray().put(childJson));
            } else {
                floorsJson.put("item", "");
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return floorsJson;
    }

    public String getFloorIds() throws Exception {
        String type = request.getParameter("type");
        if (type == null || type.isEmpty()) {
            return null;
        }
        // idsArr is an inherited field holding the chosen floor ids.
        List<EleFloor> floorList = biz.findIn("id", idsArr);
        StringBuffer floorsName = new StringBuffer();
        StringBuffer disabledFloorsName = new StringBuffer();
        StringBuffer offlineFloorsName = new StringBuffer();
        // This local shadows the eleFloor field, so the bound form object is not touched here.
        EleFloor eleFloor = null;
        StringBuffer retIds = new StringBuffer();
        //分别存放设置和未设置 通道模式时间段楼层
        int j = 0; // 设置通道模式时段楼层个数
        int k = 0; //　未设置通道模式时段楼层个数
        StringBuffer floorSetNormalOpen = new StringBuffer();
        StringBuffer floorNotNormalOpen = new StringBuffer();
        for (int i = 0; i < floorList.size(); i++) {
            eleFloor = floorList.get(i);
            EleDevice dev = eleFloor.getDevice();
            retJson = redis.getJson("DEV_RTMONITOR_STATE_" + dev.getSn());
            // Floors whose device has no Redis state are skipped entirely and appear in none of
            // the lists.
            if (!Validator.isNull(retJson)) {
                // 通信在线
                if (retJson.getInt("connect") == 1) {
                    retIds.append(eleFloor.getId()).append(",");
                    floorsName.append(eleFloor.getName()).append(",");
                    // Online floors are also split by whether they have a pass-mode segment. Each
                    // group's label is written before its first entry only.
                    if(eleFloor.getPassModeTimeSeg() != null) {
                        if(j == 0) {
                            floorSetNormalOpen.append("setPassageModeTimeZone:");
                        }
                        floorSetNormalOpen.append(eleFloor.getName()).append("&").append(eleFloor.getId()).append(",");
                        j++;
                    } else {
                        if(k == 0) {
                            floorNotNormalOpen.append("notPassageModeTimeZone:");
                        }
                        floorNotNormalOpen.append(eleFloor.getName()).append("&").append(eleFloor.getId()).append(",");
                        k++;
                    }
                } else if (retJson.getInt("connect") == 2) {
                    // 通信禁用
                    disabledFloorsName.append(eleFloor.getName()).append(",");
                } else {
                    // 通信未在线
                    offlineFloorsName.append(eleFloor.getName()).append(",");
                }
            }
        }
        // A ";" separates the two groups only when both have entries. Floor A (id 4, with a
        // segment) and floor B (id 9, without one) give
        // "setPassageModeTimeZone:A&4,;notPassageModeTimeZone:B&9,".
        if( !floorSetNormalOpen.toString().equals("") && !floorNotNormalOpen.toString().equals("")){
            floorSetNormalOpen.append(";");
        }
        // The trailing comma is cut from these lists but kept in floorNormalOpen.
        request.setAttribute("ids", retIds.toString().equals("") ? "" : retIds.substring(0, retIds.length() - 1));
        request.setAttribute("floorsName", floorsName.toString().equals("") ? "" : floorsName.substring(0, floorsName.length() - 1));
        request.setAttribute("floorNormalOpen", floorSetNormalOpen.toString() + floorNotNormalOpen.toString());
        request.setAttribute("disabledFloorsName", disabledFloorsName.toString().equals("") ? "" : disabledFloorsName.substring(0, disabledFloorsName.length() - 1));
        request.setAttribute("offlineFloorsName", offlineFloorsName.toString().equals("") ? "" : offlineFloorsName.substring(0, offlineFloorsName.length() - 1));
        request.setAttribute("type", type);
        // The type parameter is both stored for the page and returned as the result name. A
        // missing or empty type returns null before anything is read.
        return type;
    }

    public EleFloor getEleFloor() {
        return eleFloor;
    }

    public void setEleFloor(EleFloor eleFloor) {
        this.eleFloor = eleFloor;
    }
}
