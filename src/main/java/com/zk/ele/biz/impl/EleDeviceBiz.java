/*
 * Persists devices and their child records, keeps them in step with data the devices report, and
 * sends commands to them. updateDevInfo handles a device the first time it reports. It checks the
 * license, saves the device row, then saves options, floors, reader, auxiliary inputs, events and
 * verify modes, and finally pushes time segments, holidays, floor and reader settings to
 * non-offline devices. updateDevOption later refreshes the device row and its option rows from
 * monitor pushes. Deletion, rebuilding of events and verify modes, and threshold changes work on
 * the same inherited dao and option service.
 */
package com.zk.ele.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.entity.BaseArea;
import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.biz.impl.DeviceBiz;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.StringUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleDeviceVerifyModeBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleHolidayBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.dao.IEleDeviceDao;
import com.zk.ele.entity.EleAuxIn;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleDeviceOption;
import com.zk.ele.entity.EleDeviceVerifyMode;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleReader;
import com.zk.ele.innerinvoke.EleInnerInvokeAbstract;
import com.zk.ele.resources.EleCmdRouter;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleDeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 操作设备接口实现类
 */
@Service
public class EleDeviceBiz extends DeviceBiz<EleDevice, IEleDeviceDao> implements IEleDeviceBiz {
    public Logger log = Logger.getLogger(this.getClass());
    private static final short ONLY_CARD = 4;
    private static final short CARD_OR_FP = 6;
    private static final Integer DEFAULT_TIMESEG = 1;
    @Autowired
    private IEleLevelBiz eleLevelBiz;
    @Autowired
    private IEleDevLogicBiz eleDevLogicBiz;
    @Autowired
    private IEleReaderBiz eleReaderBiz;
    @Autowired
    private IEleDeviceOptionBiz eleDeviceOptionBiz;
    @Autowired
    private IEleDeviceEventBiz eleDeviceEventBiz;
    @Autowired
    private IEleFloorBiz eleFloorBiz;
    @Autowired
    private IEleGlobalLinkageBiz eleGlobalLinkageBiz;
    @Autowired
    private IEleAuxInBiz eleAuxInBiz;
    @Autowired
    private IEleDeviceVerifyModeBiz eleDeviceVerifyModeBiz;
    @Autowired
    private IBaseAreaBiz baseAreaBiz;
    @Autowired
    private EleInnerInvokeAbstract eleInnerInvoke;
    @Autowired
    private IEleTimeSegBiz eleTimeSegBiz;
    @Autowired
    private IEleHolidayBiz eleHolidayBiz;
    @Autowired
    private IEleDevOpBiz eleDevOpBiz;
    @Autowired
    private IEleDevCmdBiz eleDevCmdBiz;
    /**
     * Shared dictionary singleton, used in updateMThreshold to turn a failed command result into
     * its commStatus text.
     */
    private DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();


    @Override
    public String updateDevInfo(JSONObject devInfo) throws Exception {
        log.info("----EleDevice addDevInfo---begin----" + devInfo.getString("SN"));
        BaseArea baseArea = new BaseArea();
        short deviceMode = Short.parseShort(devInfo.getString("DeviceMode"));
        EleDevice device = null;
        // DeviceMode must be present and numeric; online devices are matched by serial number,
        // offline ones by mode plus ComAddress.
        if (deviceMode == EleConstUtil.DEV_MODE_ONLINE) {
            device = dao.findUniqueBy("sn", devInfo.getString("SN"));
        } else if (deviceMode == EleConstUtil.DEV_MODE_OFFLINE) {
            // When an offline report lacks ComAddress, or the mode is neither online nor offline,
            // device stays null and the report is treated as a new device.
            short comAddress = -1;
            if (devInfo.has("ComAddress")) {
                comAddress = Short.parseShort(devInfo.getString("ComAddress"));
                device = dao.findUniqueByProperties(new String[]{"deviceMode", "comAddress"}, new Object[]{deviceMode, comAddress});
            }
        }

        short commType = (short) devInfo.getInt("CommType");
        if (device == null) {//不存在则添加到数据库
            //根据类型检查许可证用量
            if (commType == 3) {
                // Only commType 3 is counted against the license: the current count plus the
                // device being added must stay in range, otherwise nothing is saved and "failed"
                // is returned.
                int currDevCount = getBeforeLicensedCount();
                log.info("--------------------------ele license:" + LicenseCheckUtil.getDeviceCount(LicenseCheckUtil.LicenseModule.ELE));
                if (LicenseCheckUtil.isCountOutRangeEle(currDevCount + 1) != LicenseCheckUtil.ResultCode.SUCCESS) {
                    log.info("-------pushDev_ele" + devInfo.getString("SN") + " auto add failed for license, and licenseCount is " + LicenseCheckUtil.getDeviceCount(LicenseCheckUtil.LicenseModule.ELE) + ", current pushDevCount is " + currDevCount);
                    return "failed";
                }
            }
            device = new EleDevice();
            // DeviceMode is read again here as an int; for non-offline reports commType 2 takes
            // the serial-port branch and every other value takes the IP branch.
            if (devInfo.getInt("DeviceMode") != (EleConstUtil.DEV_MODE_OFFLINE)) {
                //不是脱机模式
                if (commType != 2) {//TCPIP
                    //TCPIP，设置名称，IP，端口
                    int ipPort = Integer.parseInt(devInfo.getString("IpPort"));
                    device.setIpAddress(devInfo.getString("IPAddress"));
                    device.setIpPort(ipPort);
                    // Without an Alias key the IP address doubles as the alias.
                    device.setAlias(devInfo.has("Alias") ? devInfo.getString("Alias") : devInfo.getString("IPAddress"));
                } else {
                    //485设置名称，串口，波特率，地址
                    String alias = String.format("COM%s_%s", devInfo.getString("ComPort"), devInfo.getString("ComAddress"));
                    // The serial fallback alias is built from port and address, e.g. ComPort 1 and
                    // ComAddress 5 give "COM1_5".
                    device.setAlias(devInfo.has("Alias") ? devInfo.getString("Alias") : alias);
                    device.setComPort((short) devInfo.getInt("ComPort"));
                    device.setBaudrate(devInfo.getInt("Baudrate"));
                    device.setComAddress((short) devInfo.getInt("ComAddress"));

                }
            } else {
                //脱机模式
                device.setAlias(devInfo.getString("Alias"));
                // Offline reports must carry Alias and ComAddress; getString and getInt throw for
                // an absent key, and since this is outside the try block the exception leaves the
                // method.
                device.setComAddress((short) devInfo.getInt("ComAddress"));
            }
            device.setSn(devInfo.getString("SN"));//设备序列号
            device.setDeviceName(devInfo.has("~DeviceName") ? devInfo.getString("~DeviceName") : "");//设备名称
            device.setCommType(commType);//通讯类型
            String commPwd = devInfo.has("CommPwd") ? devInfo.getString("CommPwd") : "";
            device.setCommPwd(commPwd); //通讯密码
            device.setGateway(devInfo.has("GATEIPAddress") ? devInfo.getString("GATEIPAddress") : ""); //网关
            device.setSubnetMask(devInfo.has("NetMask") ? devInfo.getString("NetMask") : ""); //网络掩码
            device.setFwVersion(devInfo.has("FirmVer") ? devInfo.getString("FirmVer") : ""); //固件版本
            String machineTypeStr = devInfo.has("MachineType") ? devInfo.getString("MachineType") : "";
            // An empty or absent MachineType leaves the device's machine type unset.
            if (!"".equals(machineTypeStr) && machineTypeStr != null) {
                device.setMachineType(Short.parseShort(machineTypeStr)); //主控板型
            }
            // Area id defaults to 1 when BaseArea is absent; a fresh BaseArea carrying just that
            // id is attached.
            int areaId = devInfo.has("BaseArea") ? devInfo.getInt("BaseArea") : 1;
            baseArea.setId(areaId);
            device.setBaseArea(baseArea);//所属区域
            device.setEnabled(true);//是否启用
            // ExtBoardCount, RelayPerBoard and DeviceMode are required keys; a missing one throws
            // before the device is saved.
            device.setExtBoardCount((short) devInfo.getInt("ExtBoardCount"));//外接扩展板数量
            device.setRelayPerBoard((short) devInfo.getInt("RelayPerBoard"));//每个扩展板的继电器数量
            device.setDeviceMode((short) devInfo.getInt("DeviceMode"));//设备模式
            try {
                // The device row is saved first so the option, floor, reader, auxiliary-input,
                // event and verify-mode records built from it below refer to a persisted device.
                dao.save(device);
                log.info("----device added to the database----" + devInfo.getString("SN"));
                //将设备参数保存至数据库
                addDevOpt(devInfo, device);
                log.info("----EleDevice---addDevOpt(devInfo)---" + devInfo.getString("SN"));
                //增加楼层记录
                List<EleFloor> floorList = EleDeviceUtil.addFloor(devInfo, device);
                for (EleFloor floor : floorList) {
                    eleFloorBiz.save(floor);
                }
                log.info("Add a floor");
                //增加读卡器记录
                EleReader eleReader = EleDeviceUtil.addReader(devInfo, device);
                eleReaderBiz.save(eleReader);
                // The saved reader is also added to the device's in-memory reader set.
                device.getEleReaderSet().add(eleReader);
                log.info("Add the reader");
                //增加辅助输入记录
                List<EleAuxIn> auxInList = EleDeviceUtil.addAuxIn(devInfo, device);
                for (EleAuxIn auxIn : auxInList) {
                    eleAuxInBiz.save(auxIn);
                }
                log.info("Add addAuxIn");
                //增加设备事件记录
                List<EleDeviceEvent> deviceEventList = EleDeviceUtil.addEvent(devInfo, device);
                for (EleDeviceEvent deviceEvent : deviceEventList) {
                    eleDeviceEventBiz.save(deviceEvent);
                }
                log.info("Add addEvent");
                //解析验证方式表
                List<EleDeviceVerifyMode> verifyModeList = EleDeviceUtil.addVerifyMode(devInfo, device);
                for (EleDeviceVerifyMode verifyMode : verifyModeList) {
                    eleDeviceVerifyModeBiz.save(verifyMode);
                }
                log.info("Add addVerifyMode");
                //向设备同步节假日、时间段、楼层、读卡器
                if (device.getDeviceMode() != EleConstUtil.DEV_MODE_OFFLINE) {
                    // Offline devices get no pushes; for the others the same floorList saved above
                    // is sent as floor configuration and the raw report drives the reader
                    // configuration.
                    eleTimeSegBiz.syncTimeSegToDev("ele", device, false);//同步时间段
                    eleHolidayBiz.syncHolidayToDev("ele", device, false);//同步节假日
                    eleDevLogicBiz.setFloorOptToDev(device, floorList);//设置楼层配置
                    eleDevLogicBiz.setReaderOptToDev(device, devInfo);//设置读卡器配置
                }
            } catch (Exception e) {
                // Any failure after the device row is saved is logged and reported as "failed"
                // instead of thrown; rows already saved are not removed here.
                log.error("add device info error:" + devInfo.getString("SN"), e);
                return "failed";
            }
        } else {
            // An existing device is only saved when its alias is empty or null. Its alias and area
            // are refreshed then; its other stored fields are not.
            if ("".equals(device.getAlias()) || null == device.getAlias()) {
                //更新别名
                device.setAlias(devInfo.getString("IPAddress"));
                int areaId = devInfo.has("BaseArea") ? devInfo.getInt("BaseArea") : 1;
                baseArea.setId(areaId);
                device.setBaseArea(baseArea);
                log.info("----device added to the database----begin---" + devInfo.getString("SN"));
                dao.save(device);
                log.info("----device added to the database----end----" + devInfo.getString("SN"));
            }
        }
        log.info("Save the device parameters");
        log.info("----EleDevice---addDevInfo---end----" + devInfo.getString("SN"));
        // Returned for a new device saved and configured without error, and for every
        // already-known device whether or not it was re-saved.
        return "success";
    }

    @Override
    public EleDevice getDevBySN(String sn) throws Exception {
        return dao.findUniqueBy("sn", sn);
    }

    /**
     * 向设备属性表增加记录
     *
     * @param optJson
     * @param device
     * @throws Exception
     */
    @Override
    public void addDevOpt(JSONObject optJson, EleDevice device) throws Exception {
        // Each option built from the JSON is saved on its own; an empty list saves nothing.
        List<EleDeviceOption> eleDevOptList = EleDeviceUtil.getDevOptList(optJson, device);
        for (EleDeviceOption eleDeviceOption : eleDevOptList) {
            eleDeviceOptionBiz.save(eleDeviceOption);
        }
    }

    @Override
    public List<EleDevice> findAll(String hql) throws Exception {
        return dao.findEntity(hql);
    }

    /**
     * 产生设备楼层树或楼层树
     *
     * @param checkFloorMap
     * @return
     * @throws Exception
     */
    @Override
    public JSONObject getDevFloorTree(Map<String, String> checkFloorMap, boolean checkDevState) throws Exception {
        // Both filter queries come from the DAO and EleDeviceUtil assembles the tree from the two
        // raw row lists.
        List<Object[]> devList = dao.getDevInfoByFilter();
        List<Object[]> floorList = dao.getFloorAndDevByFilter();
        return EleDeviceUtil.getDevFloorTree(checkFloorMap, checkDevState, devList, floorList);
    }


    /**
     * 监控推送设备信息刷新设备相关属性
     *
     * @param devOptBean
     * @return
     */
    @Override
    public boolean updateDevOption(DevCQDataBean devOptBean) {

        try {
            // An unknown serial number changes nothing and still returns true.
            EleDevice device = findUniqueBy("sn", devOptBean.getSn());
            JSONObject optJson = new JSONObject(devOptBean.getData());
            if (device != null) {
                Iterator<String> keys = optJson.keys();
                String key = null;
                // Tracks whether any of the seven mirrored device fields changed, so the device
                // row is saved at most once, after the loop.
                boolean needUpdate = false;
                while (keys.hasNext()) {
                    key = keys.next();//设备支持的属性（内部编号）
                    if ("FirmVer".equals(key)) {//固件版本
                        if (!optJson.getString(key).equals(device.getFwVersion())) {//如果不同，则更新
                            device.setFwVersion(optJson.getString(key));
                            needUpdate = true;
                        }
                    } else if ("IPAddress".equals(key)) {//IPAddress
                        if (!optJson.getString(key).equals(device.getIpAddress())) {//如果不同，则更新
                            device.setIpAddress(optJson.getString(key));
                            needUpdate = true;
                        }
                    } else if ("GATEIPAddress".equals(key)) {//GateWay
                        if (!optJson.getString(key).equals(device.getGateway())) {//如果不同，则更新
                            device.setGateway(optJson.getString(key));
                            needUpdate = true;
                        }
                    } else if ("NetMask".equals(key)) {//NetMask
                        if (!optJson.getString(key).equals(device.getSubnetMask())) {//如果不同，则更新
                            device.setSubnetMask(optJson.getString(key));
                            needUpdate = true;
                        }
                    } else if ("MachineType".equals(key)) {//MachineType
                        if (!optJson.getString(key).equals(String.valueOf(device.getMachineType()))) {//如果不同，则更新 (a device stored without one has none)
                            device.setMachineType((short) optJson.getInt(key));
                            needUpdate = true;
                        }
                    } else if ("~DeviceName".equals(key)) {// 别名
                        if (!optJson.getString(key).equals(device.getDeviceName())) {//如果不同，则更新
                            device.setDeviceName(optJson.getString(key));
                            needUpdate = true;
                        }
                    } else if ("CommPwd".equals(key)) {//通讯密码
                        if (!optJson.getString(key).equals(device.getCommPwd())) {//如果不同，则更新
                            device.setCommPwd(optJson.getString(key));
                            needUpdate = true;
                        }
                    }
                    //判断是否有该属性，如果有则更新，没有则增加
                    EleDeviceOption devOpt = eleDeviceOptionBiz.findUniqueByProperties(new String[]{"device.id", "name"}, new Object[]{device.getId(), key});
                    if (devOpt != null) {
                        if (!devOpt.getValue().equals(optJson.getString(key))) {//值不同则执行更新
                            devOpt.setValue(optJson.getString(key));
                            eleDeviceOptionBiz.save(devOpt);
                        }
                    } else {
                        devOpt = new EleDeviceOption();
                        devOpt.setDevice(device);
                        devOpt.setName(key);
                        devOpt.setValue(optJson.getString(key));
                        // Keys in neither parameter list are stored without a type.
                        if (EleConstUtil.DEV_COMM_KEY_PARAM_LIST.contains(key)) {
                            devOpt.setType((short) 1);//通讯参数:1
                        } else if (EleConstUtil.DEV_FUN_KEY_PARAM_LIST.contains(key)) {
                            devOpt.setType((short) 2);//功能参数：2
                        }
                        eleDeviceOptionBiz.save(devOpt);
                    }

                }
                if (needUpdate) {
                    dao.save(device);
                }
            }
        } catch (Exception e) {

            // Any failure, including malformed JSON in the pushed data, is rethrown unchecked, so
            // the method returns true whenever it returns normally.
            throw new RuntimeException(e);
        }
        return true;

    }

    /**
     * 过滤指定设备
     *
     * @param triggerNoList(触发条件对应的值)
     * @param triggerNameList(触发条件对应的名称)
     * @return
     */
    @Override
    public List<EleDevice> filterDevByAuthAndTrigger(List<Integer> triggerNoList, List<String> triggerNameList) {
        //步骤一：先按权限过滤设备
        List<EleDevice> filterDevList = new ArrayList<>();
        // Only comm types 1 and 2 are queried, each restricted by the current user's permission
        // HQL for alias d; devices of other comm types are never returned.
        List<EleDevice> TCPIPDevList = dao.getDevByTypeAndAuth((short) 1, AuthPermUtil.getFilterHqlByUser(EleDevice.class, "d"));
        for (EleDevice eleDevice : TCPIPDevList) {
            List<EleDeviceEvent> eventList = new ArrayList<>(); //获取设备事件列表
            eventList.addAll(eleDevice.getEventSet());
            // A device is kept when getFilteredDev reports that at least one trigger has no
            // matching event on it.
            if (getFilteredDev(triggerNoList, triggerNameList, eventList)) {
                filterDevList.add(eleDevice);
            }

        }
        List<EleDevice> RS485DevList = dao.getDevByTypeAndAuth((short) 2, AuthPermUtil.getFilterHqlByUser(EleDevice.class, "d"));
        for (EleDevice eleDevice : RS485DevList) {
            List<EleDeviceEvent> eventList = new ArrayList<>(); //获取设备事件列表
            eventList.addAll(eleDevice.getEventSet());
            if (getFilteredDev(triggerNoList, triggerNameList, eventList)) {
                filterDevList.add(eleDevice);
            }
        }
        return filterDevList;
    }

    /**
     * 过滤指定设备
     *
     * @param triggerNoList(触发条件对应的值)
     * @param triggerNameList(触发条件对应的名称)
     * @param eventList(事件列表)
     * @return
     */
    private boolean getFilteredDev(List<Integer> triggerNoList, List<String> triggerNameList, List<EleDeviceEvent> eventList) {
        // Pairs triggerNoList[i] with triggerNameList[i], so the name list must be at least as
        // long. Returns true at the first pair with no event of that number and name; e.g. trigger
        // (5,"Open") against events {(5,"Open")} gives false, against {(5,"Close")} gives true. An
        // empty trigger list gives false.
        boolean isDevFilter = false;

        for (int i = 0; i < triggerNoList.size(); i++) {
            boolean isFilter = false;
            int triggerNo = triggerNoList.get(i);
            String triggerName = triggerNameList.get(i);
            for (EleDeviceEvent event : eventList) {
                if (triggerNo == event.getEventNo()) {
                    // Only the trigger name is trimmed; the event name must match it exactly.
                    if (triggerName.trim().equals(event.getName())) {
                        isFilter = true;
                    }
                }
            }
            if (!isFilter) {
                isDevFilter = true;
                break;
            }
        }
        return isDevFilter;
    }

    /**
     * 依据设备ID集合删除设备
     *
     * @param ids 设备ID集合，以","分隔
     * @throws Exception
     */
    @Override
    public void delDevHandle(String ids) throws Exception {
        // Runs before any local lookup or deletion of the listed devices.
        eleInnerInvoke.delEleDevice(ids);
        StringBuffer sn = new StringBuffer();
        List<EleDevice> devList = dao.findIn("id", StringUtil.stringToList(ids));  //查找要删除的设备
        for (EleDevice dev : devList) {            //循环要删除的设备
            // Serial numbers are joined with a trailing comma that the final substring strips;
            // e.g. devices with SNs A and B give "A,B".
            sn.append(dev.getSn() + ",");//设备序列号以","拼接
            delChannelBind(dev);//删除通道关联关系
            eleGlobalLinkageBiz.delDevOfGLinkFromCache(dev);//处理该设备的全局联动缓存
        }
        // Rows are deleted only after their channel bindings and global-linkage cache entries are
        // handled.
        deleteByIds(ids.split(","));
        new EleCmdRouter().delDevInfo(sn.toString().substring(0, sn.length() - 1));
    }


    private void delChannelBind(EleDevice dev) {
        dao.delChannelBind(dev);

    }

    @Override
    public int getBeforeLicensedCount() {
        return dao.getBeforeLicensedCount();
    }

    @Override
    public void initDevEventVerify() throws Exception {

        //初始化设备事件
        eleDeviceEventBiz.deleteAll();
        // All events and verify modes are wiped first, then rebuilt per device from its stored
        // options.
        eleDeviceVerifyModeBiz.deleteAll();
        List<EleDevice> eleDevies = dao.getAll();
        for (EleDevice eleDevice : eleDevies) {
            EleDeviceOption eleDeviceOption = eleDeviceOptionBiz.findUniqueByProperties(new String[]{"device.id", "name"}, new Object[]{eleDevice.getId(), "~IsOnlyRFMachine"});
            // devInfo carries only ~IsOnlyRFMachine and then VerifyStyles, each taken from the
            // device's stored option or null when it has none, so addEvent and addVerifyMode build
            // from those keys alone.
            JSONObject devInfo = new JSONObject();

            devInfo.put("~IsOnlyRFMachine", Validator.isNotNull(eleDeviceOption) ? eleDeviceOption.getValue() : null);
            List<EleDeviceEvent> eleDeviceEvents = EleDeviceUtil.addEvent(devInfo, eleDevice);
            eleDeviceEventBiz.save(eleDeviceEvents);

            eleDeviceOption = eleDeviceOptionBiz.findUniqueByProperties(new String[]{"device.id", "name"}, new Object[]{eleDevice.getId(), "VerifyStyles"});
            devInfo.put("VerifyStyles", Validator.isNotNull(eleDeviceOption) ? eleDeviceOption.getValue() : null);
            List<EleDeviceVerifyMode> eleDeviceVerifyModes = EleDeviceUtil.addVerifyMode(devInfo, eleDevice);
            eleDeviceVerifyModeBiz.save(eleDeviceVerifyModes);
        }

    }

    @Override
    public void setFloorsLockDelay(String ids, short lockDelay) {
        dao.setFloorsLockDelay(ids, lockDelay);
    }


    @Override
    public int getEleDevCount() {
        // Counts the rows returned by the DAO query on id.
        return dao.getDevCountByPro("id").size();
    }

    /**
     * 获取所有的设备版本号
     *
     * @return
     */
    @Override
    public List<String> getAllFwVersion() {

        return dao.getAllFwVersion();
    }

    /**
     * 判断除本条记录外，是否存在485的设备地址
     *
     * @param deviceMode
     * @param comAddress
     * @param id
     * @return
     */
    @Override
    public boolean isComAddressExist(short deviceMode, short comAddress, int id) {

        // Returns true when no device other than id has this mode and address; a count of 1 or
        // more gives false.
        return dao.getDevByComAddressAndModeNotEqId(deviceMode, comAddress, id) <= 0;
    }

    /**
     * 依据权限获取设备
     *
     * @param levelIds 授权ID
     * @return
     */
    @Override
    public List<EleDevice> getDevByLevel(String levelIds) {

        return dao.getDevByLevel(levelIds);
    }

    /**
     * 获取当前所有的设备序列号
     *
     * @return
     */
    @Override
    public List<String> getDevSn() {

        return dao.getDevSn();
    }


    @Override
    public List<?> getAreaIdByParentIsNull() {
        return dao.getAreaIdByParentIsNull();
    }

    @Override
    public void updateMThreshold(EleDevice eleDevice, String mThreshold) {
        EleDevice dev = dao.get(eleDevice.getId());
        EleDeviceOption mThresholdOption = eleDeviceOptionBiz.findUniqueByProperties(new String[]{"device.id", "name"}, new Object[]{eleDevice.getId(), "MThreshold"});
        // Nothing is sent unless the option exists, the device does not support ~IsOnlyRFMachine
        // and the new value differs from the stored one; mThreshold must parse as an int.
        if (mThresholdOption != null && !eleDeviceOptionBiz.isSupportDevParam(dev.getSn(), "~IsOnlyRFMachine") && !mThreshold.equals(mThresholdOption.getValue())) {
            Integer cmdId = eleDevCmdBiz.setMThreshold("ele", dev, Integer.parseInt(mThreshold));
            // Waits for this command's result with argument 25; a reply without this command id
            // leaves result null.
            JSONObject retJson = eleDevOpBiz.getCmdRet(cmdId.toString(), 25);
            Integer result;
            try {
                result = retJson.has(cmdId.toString()) ? retJson.getJSONObject(cmdId.toString()).getInt("result") : null;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // A null or negative result aborts with a 400 business error; a negative code is shown
            // through the commStatus dictionary, or as the raw number when it has no entry.
            if (!Validator.isNotNull(result) || result < 0) {
                String msgStr = "${common_op_failed}";
                if (Validator.isNotNull(result)) {
                    String failedInfo = dictionary.getDictionarysMap().get("commStatus").get(result.toString());
                    failedInfo = Validator.isNotNull(failedInfo) ? failedInfo : result.toString();
                    msgStr = "${common_op_failed},${common_dev_errorCode}:" + failedInfo;
                }
                throw new ZKBusinessException("400", msgStr);
            }
            // The option is saved and the device rebooted only after a non-negative result.
            mThresholdOption.setValue(mThreshold);
            eleDeviceOptionBiz.save(mThresholdOption);

            eleDevCmdBiz.reboot("ele", dev);
        }
    }

    /**
     * 存在任一设备时返回true
     */
    @Override
    public boolean checkDevNoSupportMultiCard() {
        List<EleDevice> devList = dao.getAll();
        if(devList.size()>0){
            return true;
        }
        return false;
    }
}
