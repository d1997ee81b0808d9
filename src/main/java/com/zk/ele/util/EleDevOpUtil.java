/*
 * Polls Redis for the results of device query commands and reports each result through a
 * ProcessUtil progress object. The caller's id list is consumed as results arrive, so it must be
 * mutable. Each round scans the list and handles finished entries, then sleeps four seconds and
 * charges that time against the budget. The method returns true once the list is empty, and false
 * on timeout or any exception.
 */
package com.zk.ele.util;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.ProcessUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.impl.EleDeviceBiz;
import com.zk.ele.entity.EleDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class EleDevOpUtil {
	private final static Logger logger = Logger.getLogger(EleDevOpUtil.class);

	/**
	 * Resolved from the Spring context when the class loads.
	 */
	private static EleDeviceBiz eleDeviceBiz = ApplicationContextUtil.getContext().getBean(EleDeviceBiz.class);
	private static DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();
	
	public static boolean dealQueryDataFromRedis(List<Integer> cmdIdList, int timeout, ProcessUtil dealRate, boolean newLog){
		boolean ret = false;
		StringBuffer key = null;
		EleDevice dev = null;
		// Captured before any removal, so progress is measured against the original count. It is
		// nonzero whenever a division runs, because an empty list returns at the first check.
		int cmdLen = cmdIdList.size();
		// The budget is in milliseconds and drops by 4000 per round: a timeout of 10000 polls at
		// 10000, 6000 and 2000, and -2000 ends the loop.
		int time =timeout;
		try {
			int lastCmdId = 0;
			Map<Integer,Integer> budgetByCmdId = new HashMap<Integer,Integer>();
			while(time > 0) {

				if(cmdIdList.size() == 0){
					ret = true;
					break;
				}
				for(int j=0;j<cmdIdList.size();j++){
					key = new StringBuffer("").append("QUERY_DATA_CMDID_").append(cmdIdList.get(j));
					if(EleRedisUtil.exists(key.toString())){
						JSONObject tempJson = EleRedisUtil.getJson(key.toString());
						// The first "timeout" seen for a command replaces the remaining budget.
						// Later rounds restore that command's stored budget whenever the current
						// id changes; every stored budget counts down with the rounds.
						if(tempJson.has("timeout")){
							if(!budgetByCmdId.containsKey(cmdIdList.get(j))){
								lastCmdId = cmdIdList.get(j);
								time = tempJson.getInt("timeout");
								budgetByCmdId.put(cmdIdList.get(j), time);
							} else {
								if(lastCmdId == cmdIdList.get(j)){
									budgetByCmdId.put(cmdIdList.get(j),time);
								} else if(lastCmdId != cmdIdList.get(j)) {
									lastCmdId = cmdIdList.get(j);
									time = budgetByCmdId.get(cmdIdList.get(j));
								}
							}
						}
						// The entry's "sn" selects the device whose alias starts every progress
						// message for this command.
						dev = eleDeviceBiz.getDevBySN(tempJson.getString("sn"));
						if(tempJson.has("exception")){
							// This is remove(int), so it removes the element at position j, not
							// the element equal to the id; j-- keeps the next one in this round.
							cmdIdList.remove(j--);
							// The percentage goes from 20 to 50 with the share of commands done.
							// For example, with 3 commands and 1 done, 20+30*1/3 = 30. A serial
							// that matches no device gets no message.
							if(Validator.isNotNull(dev)){
								dealRate.setProcess(dealRate.new ProcessBean(100, 20+30*(cmdLen-cmdIdList.size())/cmdLen, dev.getAlias()+":${ele_dev_getInfoFail}<br/>"+dev.getAlias()+":"+tempJson.getString("exception")));
							}
							//重置缓存。
							EleRedisUtil.del(key.toString());
						}else if(tempJson.getInt("packCnt") == tempJson.getInt("packIdx")){
							if(tempJson.has("exception")){
								dealRate.setProcess(dealRate.new ProcessBean(100, 20+30*(cmdLen-cmdIdList.size())/cmdLen, dev.getAlias()+":${ele_dev_getInfoFail}<br/>"+dev.getAlias()+":"+tempJson.getString("exception")));
							}else{
								String commRet = "";
								cmdIdList.remove(j--);
								if(Validator.isNotNull(dev)){
									// Zero means nothing came back, positive counts are broken
									// down into inserted, updated and duplicate rows, and negative
									// values are looked up in the commStatus dictionary.
									int count = tempJson.getInt("count");
									if(count == 0){
										dealRate.setProcess(dealRate.new ProcessBean(100, 20+30*(cmdLen-cmdIdList.size())/cmdLen, dev.getAlias()+":${ele_dev_getInfoSuccess}"+"<br/>"+(newLog?"${ele_dev_noNewData}":"${ele_dev_noData}")+"<br/>"));
									}else if(count > 0){
										dealRate.setProcess(dealRate.new ProcessBean(100, 20+30*(cmdLen-cmdIdList.size())/cmdLen,
												dev.getAlias()+":${ele_dev_getInfoSuccess}"+"<br/>"
														+"${common_dev_getTotal}"+" "+tempJson.getString("count")+" "+"${common_dev_record}"+","
														+"${common_dev_duplicateData}"+" "+((Long.valueOf(tempJson.getString("count"))-Long.valueOf(tempJson.getString("update"))-Long.valueOf(tempJson.getString("insert"))))+" "+"${common_dev_record}"+","
														+"${common_dev_insertData}"+" "+tempJson.getString("insert")+" "+"${common_dev_record}"+","
														+"${common_dev_updateData}"+" "+tempJson.getString("update")+" "+"${common_dev_record}"+"<br/>"));
									}else if(count < 0){
										commRet = dictionary.getDictionarysMap().get("commStatus").get(String.valueOf(count));
										// An unknown negative code still produces a message: the
										// server-error placeholder followed by the code.
										if(commRet == null){
											commRet = "${common_prompt_serverError}" + String.valueOf(count);
										}
										dealRate.setProcess(dealRate.new ProcessBean(100, 20+30*(cmdLen-cmdIdList.size())/cmdLen, dev.getAlias()+":${ele_dev_getInfoFail}"+"<br/>"+commRet+"<br/>"));
									}
								}
							}
							//重置缓存。
							EleRedisUtil.del(key.toString());
							if(cmdIdList.size() == 0){
								ret = true;
								// This break leaves only the for loop. The while loop still sleeps
								// one more round before its empty-list check ends it, with ret
								// already true.
								break;
							}
						}
					}
				}
				Thread.sleep(4000);
				time -= 4000;
				for (Map.Entry<Integer,Integer> budget : budgetByCmdId.entrySet()) {
					budget.setValue(budget.getValue() - 4000);
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return ret;
	}
}
