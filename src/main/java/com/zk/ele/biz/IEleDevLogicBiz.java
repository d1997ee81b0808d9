package com.zk.ele.biz;

import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.Collection;

import org.codehaus.jettison.json.JSONObject;

/**
 * Device settings driven by logical data. setDefWGFmtToDev here takes a Wiegand count and format,
 * unlike the IEleDevCmdBiz version, which takes prepared rows. setReaderWGOptToDev addresses the
 * readers by Wiegand format id rather than by EleDevice.
 */
public interface IEleDevLogicBiz {

	/**
	 * <p>setDefWGFmtToDev(设置个人韦根格式)</p>
	 * @param  device
	 * @param  wgCount
	 * @param  wgFmt
	 * @return void
	 */
	public abstract void setDefWGFmtToDev(EleDevice device, String wgCount,
			String wgFmt);

	/**
	 * <p>setAllDefWGFmtToDev(设置默认韦根格式)</p>
	 * @param  device
	 * @return void
	 * @throws Exception
	 */
	public abstract void setAllDefWGFmtToDev(EleDevice device) throws Exception;

	/**
	 * <p>setFloorOptToDev(设置层信息到设备)</p>
	 * @param  dev
	 * @param  floorColl
	 * @return void
	 */
	public abstract void setFloorOptToDev(EleDevice dev,
			Collection<EleFloor> floorColl);

	/**
	 * <p>setReaderOptToDev(设置读头)</p>
	 * @param  dev
	 * @param  devInfo
	 * @return void
	 */
	public abstract void setReaderOptToDev(EleDevice dev, JSONObject devInfo);
	/**
	 * setReaderWGOptToDev(设置韦根到读头)
	 *   description:
	 * @param  wgId
	 * @param wgFmt
	 * @throws
	 * @return void
	 */
	public void setReaderWGOptToDev(String wgId,String wgFmt);

}
