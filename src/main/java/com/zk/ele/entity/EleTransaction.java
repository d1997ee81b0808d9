/*
 * Transaction subtype built from a device and a person. It adds a lookup through VidDataUtil on
 * the inherited vidLinkageHandle.
 */
package com.zk.ele.entity;

import com.zk.auth.bean.AuthSingleTableFilterSupport;
import com.zk.bll.entity.Transaction;
import com.zk.pers.entity.PersPerson;
import com.zk.vid.util.VidDataUtil;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class EleTransaction extends Transaction implements AuthSingleTableFilterSupport, Serializable  {

    private static final Logger logger = Logger.getLogger(EleTransaction.class);
    private static final long serialVersionUID = 1L;

    public EleTransaction() {
    }
    /**
     * device must be non-null; its id, serial number and alias are copied in.
     */
    public EleTransaction(EleDevice device, PersPerson person) {
        this.setDevId(device.getId());
        this.setDevSn(device.getSn());
        this.setDevAlias(device.getAlias());
        this.setPerson(person);
    }
    
    /**
     * Any exception from the lookup is logged and becomes an empty string, so callers cannot tell
     * a failure from an empty result.
     */
    public String getIsExistVidLinkage() {
    	String strRet = "";
    	try {
    		strRet = VidDataUtil.isExistVidLinkage(this.vidLinkageHandle);
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
    	return strRet;
    }

}
