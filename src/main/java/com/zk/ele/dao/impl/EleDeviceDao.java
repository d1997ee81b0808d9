/*
 * Elevator device queries built on the shared device DAO. Most methods either fetch an HQL
 * template by key from SQLUtil, fill its placeholders with String.format and run it through the
 * inherited find, findEntity or excuteHql, or build a Hibernate Criteria over the device entity.
 * Two queries take a permission fragment from AuthPermUtil for the current user. That fragment is
 * built for a fixed alias, "a" for devices and "e" for floors, so the matching template has to
 * declare that alias.
 */
package com.zk.ele.dao.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.dao.impl.DeviceDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IEleDeviceDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 电梯设备Dao。<br>
 */
@Repository
public class EleDeviceDao extends DeviceDao<EleDevice> implements IEleDeviceDao {
	@Override
	public List<EleDevice> getDevByTypeAndAuth(Short commType, String filterCondition) {
		// filterCondition is concatenated directly after the formatted template, so it must supply
		// its own leading space and connective, and an empty string leaves the query unfiltered.
		String hql = String.format(SQLUtil.getHQL("ele.globalLinkageBiz.getDevIdAndAliasByType"), commType);
		hql += filterCondition;
		return find(hql);
	}

	@Override
	public List<EleDevice> getDevCountByPro(String property) {
		Criteria criteria = createCriteria();
		// Only the named property is projected, with no distinct, so one value comes back per
		// device row and duplicates are kept.
		criteria.setProjection(Projections.property(property));
		return criteria.list();
	}

	@Override
	public List<String> getAllFwVersion() {
		Criteria criteria = createCriteria();
		// The distinct projection returns each firmware version once, however many devices share
		// it.
		criteria.setProjection(Projections.distinct(Projections.projectionList().add(Property.forName("fwVersion"))));
		return criteria.list();
	}

	@Override
	public int getDevByComAddressAndModeNotEqId(short deviceMode, short comAddress, int devId) {
		Criteria criteria = createCriteria();
		// The device itself is excluded, so saving an existing device does not match its own row.
		// A result of 0 means no other device has this mode and comAddress pair.
		criteria.add(Restrictions.not(Restrictions.idEq(devId)));
		criteria.add(Restrictions.eq("deviceMode", deviceMode));
		criteria.add(Restrictions.eq("comAddress", comAddress));
		// Every matching entity is loaded and the list is counted in memory; no count projection
		// is used.
		return criteria.list().size();
	}

	@Override
	public List<String> getDevSn() {
		Criteria criteria = createCriteria();
		criteria.setProjection(Projections.distinct(Projections.projectionList().add(Property.forName("sn"))));
		return criteria.list();
	}

	@Override
	public List<?> getAreaIdByParentIsNull() {
		String hql = SQLUtil.getHQL("ele.deviceAction.getAreaIdByParentIsNull");
		return find(hql);
	}

	@Override
	public int getBeforeLicensedCount() {
		String hql = SQLUtil.getHQL("ele.deviceAction.getDevCount");
		List<?> eleSns = find(hql);
		// The query must return at least one row whose first value is a Long, otherwise get(0) or
		// the cast throws.
		long eleDevCount = (Long) eleSns.get(0);
		return (int) eleDevCount;
	}

	@Override
	public void delChannelBind(EleDevice device) {
		int devId = device.getId();
		// The id and the simple class name "EleDevice" fill the template, so the removed bindings
		// are the ones recorded against this entity type and id.
		String delHql = String.format(SQLUtil.getHQL("ele.deviceBiz.delChannel2EntityByEntityId"), devId, EleDevice.class.getSimpleName());
		excuteHql(delHql);
	}

	@Override
	public void setFloorsLockDelay(String floorIds, short delay) {
		// delay fills the first placeholder and floorIds the second. floorIds is inserted as text,
		// for example "3,7".
		excuteHql(String.format(SQLUtil.getHQL("ele.floorBiz.setFloorsLockDelay"), delay, floorIds));
	}

	@Override
	public List<Object[]> getDevInfoByFilter() {
		return find(String.format(SQLUtil.getHQL("ele.deviceBiz.getDevInfoByFilter"), AuthPermUtil.getFilterHqlByUser(EleDevice.class, "a")));
	}

	@Override
	public List<Object[]> getFloorAndDevByFilter() {
		return find(String.format(SQLUtil.getHQL("ele.deviceBiz.getFloorAndDevByFilter"), AuthPermUtil.getFilterHqlByUser(EleFloor.class, "e")));
	}

	@Override
	public List<EleDevice> getDevByLevel(String levelIds) {
		String hql = String.format(SQLUtil.getHQL("ele.levelBiz.getDevByLevelIdScope"), levelIds);
		return findEntity(hql);
	}
}
