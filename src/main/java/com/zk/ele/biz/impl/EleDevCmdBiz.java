/*
 * Turns person, card, biometric template, access level and option changes for a device into text
 * commands, and passes each one to EleCmdRouter through the private sendDevCmd method. Table
 * writes are DATA UPDATE or DATA DELETE followed by a table name and CRLF-terminated rows, flushed
 * every 2000 rows, or every 200 rows for fingerprint and face templates that carry template data.
 * Option writes are SET OPTIONS lists, split into batches of OPTION_COUNT entries where a call can
 * produce many. Void methods send queued commands (isImme false) and discard the reply, while
 * methods with a result send immediately and return the parsed reply or a value derived from it;
 * getTableDataFromDev lets the caller choose. Calls share no state apart from the constants and
 * the logger.
 */
package com.zk.ele.biz.impl;

import com.zk.base.util.BaseConstUtil;
import com.zk.bll.biz.impl.DevCmdBiz;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.EleLevelOptBean;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.resources.EleCmdRouter;
import com.zk.ele.util.EleDeviceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Service;

@Service
public class EleDevCmdBiz extends DevCmdBiz implements IEleDevCmdBiz {

    /**
     * Largest number of key=value options put into one SET OPTIONS command by the batching loops
     * in setFloorOptToDev and setReaderOptToDev.
     */
    private static final Integer OPTION_COUNT = 30;

    private static Logger logger = Logger.getLogger(EleDevCmdBiz.class);

    public final String OUTRELAYSETTING = "OutRelaySetting";


    /**
     * Wraps one command in a JSON envelope and returns the router's reply parsed as an int. A null
     * or blank command is not sent and yields BaseConstUtil.FAILED as a short, and a null reply
     * yields -2. Any exception, including a reply that is not an integer, is logged and also
     * yields FAILED, so callers never get an exception from here. The timeout varargs are read
     * only for immediate commands, and only the first value is used.
     */
    private int sendDevCmd(EleDevice dev, String cmd, boolean isImme,int...timeout) {
        try {
            if (cmd == null || "".equals(cmd.trim())) {
                return BaseConstUtil.FAILED.shortValue();
            }
            List<String> cmdList = new ArrayList<String>();
            JSONObject cmdJson = new JSONObject();
            cmdList.add(cmd);
            cmdJson.put("module", "ele");
            cmdJson.put("sn", dev.getSn());
            // cmdType carries the boolean immediate flag itself, not a numeric code.
            cmdJson.put("cmdType", isImme);
            cmdJson.put("commType", dev.getCommType());
            // cmd is sent as a list even though each call here puts exactly one command string in
            // it.
            cmdJson.put("cmd", cmdList);
            // A timeout passed with a queued command (isImme false) is dropped.
            if(isImme && timeout.length > 0){
                cmdJson.put("timeout", timeout[0]);
            }
            String ret = new EleCmdRouter().setCmdList(cmdJson);
            // -2 marks a missing reply, kept apart from the FAILED value used for bad input and
            // exceptions.
            if (ret == null) {
                return -2;
            }
            return Integer.parseInt(ret);
        } catch (Exception e) {
            logger.error("Exception:", e);
            return BaseConstUtil.FAILED.shortValue();
        }
    }

    @Override
    public int ctrlDev(EleDevice dev, String cmds) {
        // Sends the caller's raw command string immediately and returns the router's reply code.
        return this.sendDevCmd(dev, cmds, true);
    }

    @Override
    public void setDefWGFmtToDev(EleDevice dev, Collection<Map<String, Object>> wgOptColl) {
        // Only devices reporting the ~CardFormatFunOn capability get the formats; for any other
        // device the call does nothing. Each map contributes DefWGFmt_<wgCount>=<wgFmt>, so
        // wgCount 26 gives a DefWGFmt_26 entry. All entries go out in one SET OPTIONS command,
        // without batching and without the CRLF that the batched option methods append.
        if (EleDeviceUtil.isSupportFun(dev.getSn(), "~CardFormatFunOn")) {
            StringBuffer cmdStrBuf = new StringBuffer();
            for (Map<String, Object> optMap : wgOptColl) {
                cmdStrBuf.append(String.format("DefWGFmt_%s=%s,", optMap.get("wgCount"), optMap.get("wgFmt")));
            }
            // The loop leaves a trailing comma, which is cut off here; an empty collection sends
            // nothing.
            if (cmdStrBuf.length() > 0) {
                String cmd = String.format("%s %s", "SET OPTIONS",
                        cmdStrBuf.toString().substring(0, cmdStrBuf.length() - 1));
                this.sendDevCmd(dev, cmd, false);
            }
        }
    }

    @Override
    public void setFloorOptToDev(EleDevice dev, Collection<Map<String, Object>> floorOptColl) {

        // Each floor adds three options keyed by its number, so floorNo 2 yields Door2Drivertime,
        // Door2KeepOpenTimeZone and Door2ValidTZ. floorNo must parse as an int, or
        // NumberFormatException escapes this method.
        StringBuffer cmdStrBuf = new StringBuffer();
        for (Map<String, Object> floorOpt : floorOptColl) {
            int floorNo = Integer.parseInt(floorOpt.get("floorNo").toString());
            cmdStrBuf.append(String.format("Door%dDrivertime=%s,", floorNo, floorOpt.get("lockDelay")));
            cmdStrBuf.append(String.format("Door%dKeepOpenTimeZone=%s,", floorNo, floorOpt.get("passModeTimeSeg")));
            cmdStrBuf.append(String.format("Door%dValidTZ=%s,", floorNo, floorOpt.get("activeTimeSeg")));

        }

        // send the options in batches of OPTION_COUNT
        String[] optArray = cmdStrBuf.toString().split(",");
        int optCount = 0;
        StringBuffer optTempBuf = new StringBuffer();
        // Tokens are regrouped so that no command holds more than OPTION_COUNT options. With 11
        // floors, the 33 options go out as one command of 30 when the thirtieth is appended, then
        // one of 3 after the loop. With exactly 10 floors, the loop sends all 30 and leaves the
        // buffer empty, so nothing more is sent.
        for (String opt : optArray) {
            // Empty tokens from consecutive commas are skipped so they do not count toward a
            // batch.
            if (opt.equals("")) {
                continue;
            }
            if (optCount == 0) {
                optTempBuf.append(opt);
                optCount++;
            } else if (optCount <= OPTION_COUNT) {
                optTempBuf.append("," + opt);
                optCount++;
                if (optCount == OPTION_COUNT) {
                    String cmd = String.format("%s %s\r\n", "SET OPTIONS", optTempBuf.toString());
                    this.sendDevCmd(dev, cmd, false);
                    optCount = 0;
                    optTempBuf = new StringBuffer();
                }
            }
        }
        // Sends the final partial batch; the buffer is empty only when the options were an exact
        // multiple of OPTION_COUNT or there were none.
        if (!optTempBuf.toString().equals("")) {
            String cmd = String.format("%s %s\r\n", "SET OPTIONS", optTempBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delPersonFromDev(EleDevice dev, Collection<String> pinColl) {
        // Deletes users by pin from the user table, one Pin= row per pin and 2000 rows per DATA
        // DELETE command. For example, 4500 pins give two full commands inside the loop and one of
        // 500 after it. An empty collection sends nothing.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (String pin : pinColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\r\n", pin));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "user", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "user", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void setPersonFPTemplateToDev(EleDevice dev, List<EleBioTemplateBean> bioTemplateBeanList) {

        // Fingerprint rows are tab-separated fields ending in CRLF and carry the template data, so
        // they are flushed every 200 rows rather than every 2000; 450 beans give commands of 200,
        // 200 and 50 rows.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        String cmd = "";
        for (EleBioTemplateBean bioTemplateBean : bioTemplateBeanList) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tFingerID=%s\tValid=%s\tTemplate=%s\r\n",
                    bioTemplateBean.getPin(), bioTemplateBean.getTemplateNo(), bioTemplateBean.getValidType(),
                    bioTemplateBean.getTemplate()));

            if (cmdCount == 200) {
                cmd = String.format("%s %s %s", "DATA UPDATE", "templatev10", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdCount = 0;
                cmdStrBuf = new StringBuffer();
            }
        }

        if (cmdStrBuf.length() > 0) {
            cmd = String.format("%s %s %s", "DATA UPDATE", "templatev10", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delFPTemplateFromDev(EleDevice dev, Collection<String> pinColl) {
        // Rows carry only the pin, with no FingerID, unlike delPersonFPTemplateFromDev; they are
        // batched 2000 per command.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (String pin : pinColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\r\n", pin));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "templatev10", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "templatev10", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delPersonFPTemplateFromDev(EleDevice dev, Collection<Map<String, String>> templateOptColl) {
        // Deletes fingerprint rows identified by both pin and FingerID.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (Map<String, String> opt : templateOptColl) {
            // Entries with an empty templateNo are skipped and do not count toward the 2000-row
            // batch. A map without a templateNo key makes equals throw NullPointerException, which
            // is not caught here.
            if (opt.get("templateNo").equals("")) {
                continue;
            }
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tFingerID=%s\r\n", opt.get("pin"), opt.get("templateNo")));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "templatev10", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdCount = 0;
                cmdStrBuf = new StringBuffer();
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "templatev10", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void setPersonCardNoToDev(EleDevice dev, Collection<Map<String, String>> cardOptColl) {
        // Writes pin-to-card pairs to the usercard table, 2000 rows per command.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        String cmd = "";
        for (Map<String, String> cardOpt : cardOptColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tCardNo=%s\r\n", cardOpt.get("pin"), cardOpt.get("cardNo")));
            if (cmdCount == 2000) {
                cmd = String.format("%s %s %s", "DATA UPDATE",
                        "usercard", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdCount = 0;
                cmdStrBuf = new StringBuffer();
            }
        }
        if (cmdStrBuf.length() > 0) {
            cmd = String.format("%s %s %s", "DATA UPDATE", "usercard", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delCardNoFromDev(EleDevice dev, Collection<String> pinColl) {
        // Card deletions are keyed by pin alone, 2000 rows per command.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (String pin : pinColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\r\n", pin));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "usercard", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "usercard", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delPersonCardNoFromDev(EleDevice dev, Collection<Map<String, String>> cardOptColl) {

        // card rows go to the usercard table, fingerprint rows to the templatev10 table
        StringBuffer cmdStrBuf = new StringBuffer();
        // cmdCount counts rows in both buffers together, so a map with a templateNo adds two to
        // it.
        StringBuffer templateStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (Map<String, String> opt : cardOptColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tCardNo=%s\r\n", opt.get("pin"), opt.get("cardNo")));
            // Every map must hold a templateNo key. When its value is empty, the card row is
            // queued without a fingerprint row.
            if (!opt.get("templateNo").equals("")) {
                cmdCount++;
                templateStrBuf.append(String.format("Pin=%s\tFingerID=%s\r\n", opt.get("pin"), opt.get("templateNo")));
                // The check sits inside the template branch, so a mid-loop flush happens only on a
                // map that has a templateNo, once combined rows reach 2000, and both tables are
                // flushed together with usercard first. For example, 1000 maps that all have a
                // templateNo reach 2000 on the last one and go out as two commands of 1000 rows.
                // Maps without templates never trigger a flush, however many there are.
                if (cmdCount >= 2000) {
                    this.sendDevCmd(dev, String.format("%s %s %s", "DATA DELETE", "usercard", cmdStrBuf.toString()), false);
                    String cmd = String.format("%s %s %s", "DATA DELETE",
                            "templatev10", templateStrBuf.toString());
                    this.sendDevCmd(dev, cmd, false);
                    cmdCount = 0;
                    cmdStrBuf = new StringBuffer();
                    templateStrBuf = new StringBuffer();
                }
            }
        }
        // Leftover card rows and template rows are sent as separate commands, card rows first.
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "usercard", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
        if (templateStrBuf.length() > 0) {
            this.sendDevCmd(dev, String.format("%s %s %s", "DATA DELETE", "templatev10", templateStrBuf.toString()), false);
        }
    }

    @Override
    public void setPersonFaceTemplateToDev(EleDevice dev, Collection<Map<String, Object>> templateOptColl) {
        // Face rows carry template data like fingerprint rows and are batched every 200 into the
        // facev7 table. Values come from the map keys pin, templateNo, validType and template, and
        // a missing key is formatted as the text null.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        String cmd = "";
        for (Map<String, Object> templateOpt : templateOptColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tFaceID=%s\tValid=%s\tFace=%s\r\n", templateOpt.get("pin"),
                    templateOpt.get("templateNo"), templateOpt.get("validType"), templateOpt.get("template")));
            if (cmdCount == 200) {
                cmd = String.format("%s %s %s", "DATA UPDATE", "facev7", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdCount = 0;
                cmdStrBuf = new StringBuffer();
            }
        }
        if (cmdStrBuf.length() > 0) {
            cmd = String.format("%s %s %s", "DATA UPDATE", "facev7", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delFaceTemplateFromDev(EleDevice dev, Collection<String> pinColl) {
        // Face deletions by pin alone, 2000 rows per command.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (String pin : pinColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\r\n", pin));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "facev7", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "facev7", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delPersonFaceTemplateFromDev(EleDevice dev, Collection<Map<String, String>> templateOptColl) {
        // Unlike delPersonFPTemplateFromDev, entries with an empty templateNo are not skipped;
        // they are sent with an empty FaceID.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (Map<String, String> opt : templateOptColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tFaceID=%s\r\n", opt.get("pin"), opt.get("templateNo")));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "facev7", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdCount = 0;
                cmdStrBuf = new StringBuffer();
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA DELETE",
                    "facev7", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }

    }

    @Override
    public void setLevelToDev(EleDevice dev, List<EleLevelOptBean> levelOptList) {
        // Each bean becomes one userauthorize row that pairs a pin with a time zone id and a floor
        // number sent as AuthorizeDoorId, 2000 rows per command.
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (EleLevelOptBean levelOpt : levelOptList) {
            cmdCount++;
            cmdStrBuf.append(String.format("Pin=%s\tAuthorizeTimezoneId=%s\tAuthorizeDoorId=%s\r\n",
                    levelOpt.getPin(), levelOpt.getTimeSegId(), levelOpt.getAuthorizeFloorNo()));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", "DATA UPDATE",
                        "userauthorize", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", "DATA UPDATE",
                    "userauthorize", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public void delLevelFromDev(EleDevice dev, Collection<String> levelColl) {
        // A null or empty collection sends one DATA DELETE userauthorize command with no row
        // filter.
        if (levelColl == null || levelColl.size() == 0) {
            String cmd = String.format("%s %s", "DATA DELETE", "userauthorize");
            this.sendDevCmd(dev, cmd, false);
        } else {
            StringBuffer cmdStrBuf = new StringBuffer();
            int cmdCount = 0;
            String[] levelArray = null;
            for (String level : levelColl) {
                cmdCount++;
                // Each entry is either a pin or pin,floor. 1001,3 gives Pin=1001 and
                // AuthorizeDoorId=3 separated by a tab, while 1001 alone gives Pin=1001; any parts
                // after the second are ignored.
                levelArray = level.split(",");
                cmdStrBuf.append(levelArray.length > 1 ? String.format("Pin=%s\tAuthorizeDoorId=%s\r\n", levelArray[0], levelArray[1]) : String.format("Pin=%s\r\n", levelArray[0]));
                if (cmdCount == 2000) {
                    String cmd = String.format("%s %s %s", "DATA DELETE",
                            "userauthorize", cmdStrBuf.toString());
                    this.sendDevCmd(dev, cmd, false);
                    cmdStrBuf = new StringBuffer();
                    cmdCount = 0;
                }
            }
            if (cmdStrBuf.length() > 0) {
                String cmd = String.format("%s %s %s", "DATA DELETE",
                        "userauthorize", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
            }
        }
    }

    /**
     * Builds, but does not send, a SET OPTIONS command that sets optName to 0 for doors 1 up to
     * the size of the device's floor list, numbered by position. For example, 3 floors with
     * optName Drivertime give SET OPTIONS Door1Drivertime=0,Door2Drivertime=0,Door3Drivertime=0.
     * An empty floor list leaves only SET OPTIONS and a trailing space.
     */
    public String getClearOptCmd(EleDevice dev, String optName) {
        int floorCount = dev.getFloorList().size();
        StringBuffer optStrBuf = new StringBuffer();
        for (int i = 1; i <= floorCount; i++) {
            if (i == 1) {
                optStrBuf.append(String.format("Door%s%s=0", i, optName));
            } else {
                optStrBuf.append(String.format(",Door%s%s=0", i, optName));
            }
        }
        return String.format("%s %s", "SET OPTIONS", optStrBuf.toString());
    }

    @Override
    public int getTableDataFromDev(EleDevice dev, String tableName, boolean isGetNewLog, boolean isImme) {
        // Queries all fields of tableName. With isGetNewLog, the filter is NewRecord instead of *,
        // e.g. DATA QUERY tablename=X,fielddesc=*,filter=NewRecord.
        String field = "*";
        String filter = "*";
        if (isGetNewLog) {
            filter = "NewRecord";
        }
        String cmd = String.format("%s tablename=%s,fielddesc=%s,filter=%s\r\n", "DATA QUERY",
                tableName, field, filter);
        return this.sendDevCmd(dev, cmd, isImme);
    }

    @Override
    public void clearDataByTableFromDev(EleDevice dev, String tableName) {
        // Sends DATA DELETE tableName * as a queued command and discards the reply.
        this.sendDevCmd(dev, String.format("%s %s *\r\n", "DATA DELETE", tableName), false);
    }

    @Override
    public void setLoseCardToDev(EleDevice dev, Collection<String> cardNoColl) {
        setOrDelLoseCard(dev, cardNoColl, "set");
    }

    @Override
    public void delLoseCardFromDev(EleDevice dev, Collection<String> cardNoColl) {
        setOrDelLoseCard(dev, cardNoColl, "del");
    }

    private void setOrDelLoseCard(EleDevice dev, Collection<String> cardNoColl, String opType) {
        // Any opType other than set performs a delete. Both entry points share the same 2000-row
        // batching into the losscard table.
        String operater = "set".equals(opType) ? "DATA UPDATE" : "DATA DELETE";
        StringBuffer cmdStrBuf = new StringBuffer();
        int cmdCount = 0;
        for (String cardNo : cardNoColl) {
            cmdCount++;
            cmdStrBuf.append(String.format("CardNo=%s\r\n", cardNo));
            if (cmdCount == 2000) {
                String cmd = String.format("%s %s %s", operater, "losscard", cmdStrBuf.toString());
                this.sendDevCmd(dev, cmd, false);
                cmdStrBuf = new StringBuffer();
                cmdCount = 0;
            }
        }
        if (cmdStrBuf.length() > 0) {
            String cmd = String.format("%s %s %s", operater, "losscard", cmdStrBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }
    }

    @Override
    public int updateFirmVer(EleDevice dev,int...timeout) {
        // Immediate query of FirmVer alone. The timeout varargs go straight to sendDevCmd, which
        // uses the first value if one is given.
        String cmd = "GET OPTIONS" + " " + "FirmVer";
        return this.sendDevCmd(dev, cmd, true,timeout);
    }

    @Override
    public int getOptFromDev(EleDevice dev, int...timeout) {
        // Requests firmware, capability and network options in one immediate GET OPTIONS command
        // and returns the reply code. ~CardFormatFunOn among them is the same key that
        // setDefWGFmtToDev checks.
        String cmd = "GET OPTIONS" + " " + "FirmVer"
                + "," + "~DeviceName" + "," + "~IsOnlyRFMachine"
                + "," + "~MaxUserCount" + "," + "~MaxAttLogCount" + "," + "~MaxUserFingerCount"
                + "," + "MThreshold"
                + "," + "NetMask" + "," + "GATEIPAddress"
                + "," + "~REXInputFunOn"
                + "," + "~CardFormatFunOn"
                + "," + "~SupAuthrizeFunOn"
                + "," + "~RelayStateFunOn"
                + "," + "~Ext485ReaderFunOn"
                + "," + "~TimeAPBFunOn"
                + "," + "~CtlAllRelayFunOn"
                + "," + "~LossCardFunOn"
                + "," + "DisableUserFunOn";
        return this.sendDevCmd(dev, cmd, true,timeout);
    }

    @Override
    public int getTableDataCountFromDev(EleDevice dev, String tableName) {
        // Immediate DATA COUNT for one table; no CRLF is appended here.
        String cmd = "DATA COUNT" + " " + tableName;
        return this.sendDevCmd(dev, cmd, true);
    }

    @Override
    public boolean updateRs485Addr(EleDevice dev, short comAddr) {
        // Success means a nonnegative reply, so a missing reply (-2) counts as failure.
        int ret = this.sendDevCmd(dev, String.format("%s DeviceID=%d\r\n", "SET OPTIONS", comAddr), true);
        return ret >= 0 ? true : false;
    }

    /**
     * Sets the server IP and port in one immediate command and returns the raw reply code, unlike
     * updateRs485Addr, which reduces it to a boolean.
     */
    public int updateDevWebServerAddr(EleDevice dev, String webServerIP, short webServerPort) {
        return this.sendDevCmd(dev, String.format("%s WebServerIP=%s,WebServerPort=%d\r\n", "SET OPTIONS", webServerIP, webServerPort), true);
    }

    @Override
    public void setReaderOptToDev(EleDevice dev, Collection<Map<String, Object>> readerOptColl) {

        StringBuffer cmdStrBuf = new StringBuffer();
        for (Map<String, Object> readerOpt : readerOptColl) {
            // The presence of the wiegandFmtFunOn key, not its value, turns on reader format
            // handling. wgType 1 selects automatic format matching, and any other value sets
            // Reader1WGType to wgFmt and turns matching off. wgType must be present whenever that
            // key is, since toString on null throws.
            if (readerOpt.containsKey("wiegandFmtFunOn")) {
                String cmdStr = "";
                String wgType = readerOpt.get("wgType").toString();
                if ("1".equals(wgType)) {
                    cmdStr = "Reader1AutoMatch=1,";
                } else {
                    cmdStr = String.format("Reader1WGType=%s,Reader1AutoMatch=0,", readerOpt.get("wgFmt"));
                }
                cmdStrBuf.append(cmdStr);
            }

            // actionInterval brings verifyType along with it. Both are written for door 1 only, as
            // the reader options are for reader 1 only, so several maps repeat the same keys.
            if (readerOpt.containsKey("actionInterval")) {
                cmdStrBuf.append(String.format("Door1Intertime=%s,", readerOpt.get("actionInterval")));
                cmdStrBuf.append(String.format("Door1VerifyType=%s,", readerOpt.get("verifyType")));
            }
        }

        // Same OPTION_COUNT batching as setFloorOptToDev; a map that holds neither key adds
        // nothing.
        String[] optArray = cmdStrBuf.toString().split(",");
        int optCount = 0;
        StringBuffer optTempBuf = new StringBuffer();
        for (String opt : optArray) {

            if (opt.equals("")) {
                continue;
            }

            if (optCount == 0) {
                optTempBuf.append(opt);
                optCount++;
            } else if (optCount <= OPTION_COUNT) {
                optTempBuf.append("," + opt);
                optCount++;
                if (optCount == OPTION_COUNT) {
                    String cmd = String.format("%s %s\r\n", "SET OPTIONS", optTempBuf.toString());
                    this.sendDevCmd(dev, cmd, false);
                    optCount = 0;
                    optTempBuf = new StringBuffer();
                }
            }
        }
        if (!optTempBuf.toString().equals("")) {
            String cmd = String.format("%s %s\r\n", "SET OPTIONS", optTempBuf.toString());
            this.sendDevCmd(dev, cmd, false);
        }

    }
}
