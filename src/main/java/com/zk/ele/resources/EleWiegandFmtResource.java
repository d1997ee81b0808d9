/*
 * Serves POST endpoints under /ele_wiegandFmt for Wiegand card formats. update can send a default
 * format and count to every device reporting "~CardFormatFunOn", and then sends reader options
 * built from the format named by "id". isExistWG checks a comma-separated id list against the
 * readers. Both reply {"return": code}, and any exception is logged and leaves FAILED.
 */
package com.zk.ele.resources;

import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.SQLUtil;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleReader;
import com.zk.ele.util.EleDeviceUtil;
import com.zk.pers.biz.IPersWiegandFmtBiz;
import com.zk.pers.entity.PersWiegandFmt;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
@Path("/ele_wiegandFmt")
public class EleWiegandFmtResource {
	
	private static final Logger logger = Logger.getLogger(EleWiegandFmtResource.class);
	private IEleDevLogicBiz eleDevLogicBiz;
	private IEleDeviceBiz eleDevBiz;
	private IPersWiegandFmtBiz persWiegandFmtBiz;
	private IEleReaderBiz eleReaderBiz;
	
	public EleWiegandFmtResource(IEleDevLogicBiz eleDevLogicBiz, IEleDeviceBiz eleDevBiz, IPersWiegandFmtBiz persWiegandFmtBiz,
							IEleReaderBiz eleReaderBiz) {
		this.eleDevLogicBiz = eleDevLogicBiz;
		this.eleDevBiz = eleDevBiz;
		this.persWiegandFmtBiz = persWiegandFmtBiz;
		this.eleReaderBiz = eleReaderBiz;
	}
	
	@POST
	@Path("/update")
	@Produces({ "application/json", "application/xml" })
	public String sendWGFmtCmd(JSONObject jsonObject) {
		short ret = BaseConstUtil.FAILED;
		try{
			if( jsonObject.has("defWGId") ){
				int defWGId = jsonObject.getInt("defWGId");
				String wgFmt = "";
				String wgCount = "";
				// A defWGId of 0 takes the count from wgCount in the body and leaves the format
				// empty. Otherwise the stored format gives "cardFmt:parityFmt" and its count; if
				// no format is found, both values stay "" and are still sent.
				if( 0 == defWGId ) {
					wgCount = jsonObject.getString("wgCount").toString();
				} else {
					PersWiegandFmt model = persWiegandFmtBiz.get(defWGId);
					if( model != null ) {
						wgFmt = model.getCardFmt() + ":" + model.getParityFmt();
						wgCount = model.getWiegandCount().toString();
					}
				}
				
				List<EleDevice> devList = eleDevBiz.getAll();
				for(EleDevice dev : devList) {
					if(EleDeviceUtil.isSupportFun(dev.getSn(), "~CardFormatFunOn")){
						eleDevLogicBiz.setDefWGFmtToDev(dev, wgCount, wgFmt);
					}
				}
			}
			
			// "id" is read whatever defWGId was, so a body without it ends in FAILED even after
			// the default format has been pushed.
			String id = jsonObject.getString("id").toString();
			PersWiegandFmt model = persWiegandFmtBiz.get(Integer.parseInt(id)); 
			if( model != null ) {
				String wgFmt = model.getCardFmt() + ":" + model.getParityFmt();
				eleDevLogicBiz.setReaderWGOptToDev(id,wgFmt);
			}
			ret = BaseConstUtil.SUCCESS;
		}catch(Exception e){
			logger.error("Exception:", e);
		}
		return "{\"return\":\"" + ret + "\"}";
	}
	
	/**
	 * 检测是否有读头使用这些韦根格式
	 */
	@POST
	@Path("/isExistWG")
	@Produces({ "application/json", "application/xml" })
	public String isExistWG(JSONObject jsonObject) {
		short ret = BaseConstUtil.FAILED;
		try{
			String ids = jsonObject.getString("ids").toString();
			
			// only digits and commas may reach the query
			List<EleReader> readerList = eleReaderBiz.findEntity(String.format(SQLUtil.getHQL("ele.wiegandFmtResource.getReaderByWGIdScope"),ids.replaceAll("[^0-9,]", "")));
			// SUCCESS means that no reader refers to any of the given format ids.
			if (readerList.size() == 0) {
				ret = BaseConstUtil.SUCCESS;
			}
		}catch(Exception e){
			logger.error("Exception:", e);
		}
		return "{\"return\":\"" + ret + "\"}";
	}
	
}
