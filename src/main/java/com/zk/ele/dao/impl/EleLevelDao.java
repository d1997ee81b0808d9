/*
 * Elevator access level queries: counting and listing the persons, floors and devices of levels,
 * removing level-person links, and building per-device rows of level, time segment and floors.
 * Most methods format a keyed HQL or SQL template with comma-separated id strings. getPersonLevel
 * and getDevLevel instead bind integer ids through placeholders from getInPlaceholders. They then
 * run one extra query per result row to fill column 2 with a comma-joined list of floor numbers.
 * getPersonCount limits its count to the current user's departments when asked.
 */
package com.zk.ele.dao.impl;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.dao.impl.LevelDao;
import com.zk.bll.util.BllDataUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.dao.IEleLevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 电梯分级Dao。<br>
 */
@Repository
public class EleLevelDao extends LevelDao<EleLevel> implements IEleLevelDao {
	@Override
	public List<?> getPersonCount(short status, Object levelId, short personType, String deptFilter) {
		// An empty condition leaves the count unfiltered for superusers, or when deptFilter is
		// anything other than "true".
		String condition = ""; // 过滤用户条件
		AuthUser user = AuthPermUtil.getCurrentUser();
		// 是否超级用户,参数是否为true
		if (!user.getIsSuperuser() && (deptFilter != null && deptFilter.equals("true"))) {
			// 属于任意部门
			if (!"".equals(user.deptIds())) {
				// A null deptIds passes the empty-string check above, and defaultString turns it
				// into "-1", so the IN clause still gets a value.
				String deptIds = StringUtils.defaultString(user.deptIds(), "-1");
				// The condition is appended before String.format runs, so it joins the template
				// text and must not contain a percent sign.
				condition = " and e.person.dept.id  in(" + deptIds + ")";
			}
		}
		// The format arguments fill the template in order: status, levelId, personType.
		return find(String.format(SQLUtil.getHQL("ele.levelDao.getPersonCountByStatusAndLevelIdAndPersonType") + condition, status, levelId, personType));
	}

	@Override
	public void delLevelPersonByLevelIds(String levelIds) {
		this.excuteSQL(String.format(SQLUtil.getSQL("ele.levelBiz.delLevelPersonByLevelIdScope"), levelIds));
	}

	@Override
	public Long getLevelPersonCount(Integer levelId) {
		// Joins the person collection of the level with this id and counts the joined rows.
		// uniqueResult yields that single Long.
		Criteria criteria = createCriteria().add(Restrictions.idEq(levelId)).createCriteria("elePersonSet").setProjection(Projections.rowCount());
		return (Long) criteria.uniqueResult();
	}

	@Override
	public Long getLevelFloorCount(Integer levelId) {
		// Works the same way as the person count, but over the level's floor collection.
		Criteria criteria = createCriteria().add(Restrictions.idEq(levelId)).createCriteria("eleFloorSet").setProjection(Projections.rowCount());
		return (Long) criteria.uniqueResult();
	}

	@Override
	public void delLevelPersonByIds(String ids) {
		excuteSQL(String.format(SQLUtil.getSQL("ele.levelBiz.delLevelPersonByPersonIdScope"), ids));
	}

	@Override
	public List<EleDevice> getDeviceByFloorId(String floorIds) {
		// Splits the comma list and binds the pieces, still strings, as the named collection
		// parameter "list". For example "5,8" becomes the two items "5" and "8".
		List<Object> floorIdList = BllDataUtil.arrayToList(floorIds.split(","));
		return findByNamedParams(SQLUtil.getHQL("ele.levelBiz.getDevByFloorIdList"), "list", floorIdList);
	}

	@Override
	public List<Object[]> getPersonLevel(EleDevice device, String personIds) {
		// Parameter 0 is the device id and the person ids follow in order. Each id is trimmed and
		// parsed, so "3, 7" gives {devId, 3, 7}, and a non-numeric piece throws
		// NumberFormatException.
		String[] personIdArray = personIds.split(",");
		Object[] params = new Object[personIdArray.length + 1];
		params[0] = device.getId();
		for (int i = 0; i < personIdArray.length; i++) {
			params[i + 1] = Integer.valueOf(personIdArray[i].trim());
		}
		// The loop below depends on this column order: index 2 is the empty floorNos slot, 3 is
		// level_id, 4 is person_id and 5 is dev_id.
		String sql = "SELECT DISTINCT R4.pin AS PIN, R2.timeseg_id,'' AS floorNos,L.level_id,R3.person_id,R1.dev_id FROM ele_level_floor L LEFT JOIN ele_floor R1 ON R1.id=L.floor_id LEFT JOIN ele_level R2 ON R2.id = L.level_id LEFT JOIN ele_level_person R3 ON R3.level_id = L.level_id LEFT JOIN pers_person R4 ON R4.id = R3.person_id WHERE R1.dev_id=?"
				+ " AND R3.person_id in (" + getInPlaceholders(personIdArray.length) + ") GROUP BY L.level_id,R1.dev_id,R2.timeseg_id,R3.person_id,R4.pin";
		List<Object[]> objList = this.findBySQL(sql, params);
		if (Validator.isNotNull(objList)) {
			// This query lists the floor numbers that one level grants to one person on one
			// device.
			sql = "SELECT NR1.floor_no FROM ele_level_floor NL INNER JOIN ele_level_person NR ON NL.level_id=NR.level_id LEFT JOIN ele_floor NR1 ON NR1.id=NL.floor_id WHERE NL.level_id=? and NR.person_id=? AND NR1.dev_id=?";
			for (Object[] objects : objList) {
				StringBuffer sb = new StringBuffer();
				// Takes level_id, person_id and dev_id from indexes 3, 4 and 5 of the current row,
				// in that order.
				List floorNoList = this.findBySQL(sql, new Object[] { objects[3], objects[4], objects[5] });
				for (Object floorNo : floorNoList) {
					sb.append(floorNo + ",");
				}
				// Floors 1, 2 and 5 give "1,2,5,", then "1,2,5" after the trailing comma is cut. A
				// row with no floors keeps the empty string from the query.
				if (sb.length() > 0) {
					sb = new StringBuffer(sb.toString().subSequence(0, sb.length() - 1));
					objects[2] = sb.toString();
				}
			}
		}
		return objList;
	}

	@Override
	public List<Object> getEntityFromLevel(String type, String levelId, String entityIds) {
		String sql = "";
		// Any type other than "person" uses the floor template.
		if ("person".equals(type)) {
			sql = SQLUtil.getSQL("ele.levelBiz.getPersonIdByLevelIdAndPersonId");
		} else {
			sql = SQLUtil.getSQL("ele.levelBiz.getFloorIdByLevelIdAndFloorId");
		}
		// levelId is trimmed before it is inserted; entityIds is inserted unchanged.
		return this.findBySQL(String.format(sql, levelId.trim(), entityIds));
	}

	@Override
	public List<Object> getPersonIdByLevelId(String levelId) {
		return findBySQL(String.format(SQLUtil.getSQL("ele.levelBiz.getPersonIdByLevelId"), levelId));
	}

	@Override
	public List<String> getDevIdByPersonLevel(String personIds) {
		return this.find(String.format(SQLUtil.getHQL("ele.levelBiz.getDevIdByIdScope"), personIds));
	}

	@Override
	public List<Object[]> getPersonInfoByParam(String ids) {
		// The short value 0 fills the first placeholder and ids the second.
		return find(String.format(SQLUtil.getHQL("ele.levelBiz.getPersonInfoByParam"), (short) 0, ids));
	}

	@Override
	public List<Object[]> getFpInfoByIdScope(String personIds) {
		return find(String.format(SQLUtil.getHQL("ele.levelBiz.getFpInfoByIdScope"), personIds));
	}

	@Override
	public List<Integer> getPersonLevelId(List<Object> personIds) {
		return this.findByNamedParams(SQLUtil.getHQL("ele.levelBiz.getLevelIdByPersonIdList"), "list", personIds);
	}

	@Override
	public List<Object> getPersonIdByDevId(Integer devId) {
		return find(String.format(SQLUtil.getHQL("ele.levelBiz.getPersonIdByDevId"), devId));
	}

	@Override
	public List<Object[]> getLossCardPersonByCardNo(List<Object> cardNoList) {
		// Three fixed short values fill the template first, then cardNoList is bound as the named
		// collection parameter "list".
		return findByNamedParams(String.format(SQLUtil.getHQL("ele.levelBiz.getLossCardPersonByCardNo"), (short) 0, Short.valueOf("3"), Short.valueOf("1")), "list", cardNoList);
	}

	@Override
	public void delBatchLevel(String levelIds, String perIds) {
		excuteSQL(String.format(SQLUtil.getSQL("ele.levelBiz.delPersonByLevel"), levelIds, perIds));
	}

	@Override
	public List<EleLevel> getLevelIdsByPersonId(String personIdScope) {
		return this.findEntity(String.format(SQLUtil.getHQL("ele.levelBiz.getLevelByPersonId"), personIdScope));
	}

	@Override
	public List<Object[]> getDevLevel(String ids) {
		// Each id is trimmed and parsed to an Integer, then bound in order. For example "2,4"
		// gives params {2, 4} and the placeholder text "?,?".
		String[] idArray = ids.split(",");
		Object[] params = new Object[idArray.length];
		for (int i = 0; i < idArray.length; i++) {
			params[i] = Integer.valueOf(idArray[i].trim());
		}
		// The loop below relies on this row layout: 0 is dev_id, 1 timeseg_id, 2 the floorNos slot
		// and 3 level_id.
		String sql = "SELECT DISTINCT R1.dev_id,R2.timeseg_id,'' AS floorNos,L.level_id  FROM ele_level_floor L  LEFT JOIN ele_floor R1  ON R1.id = L.floor_id  LEFT JOIN ele_level R2  ON R2.id = L.level_id  WHERE R2.id IN (" + getInPlaceholders(idArray.length)
				+ ")  GROUP BY L.level_id,  R1.dev_id,  R2.timeseg_id";
		List<Object[]> objList = this.findBySQL(sql, params);
		if (Validator.isNotNull(objList)) {
			sql = "SELECT NR1.floor_no FROM  ele_level_floor NL LEFT JOIN ele_floor NR1  ON NR1.id = NL.floor_id  WHERE NL.level_id = ? AND NR1.dev_id = ?";
			for (Object[] objects : objList) {
				StringBuffer sb = new StringBuffer();
				// Takes level_id from index 3 and dev_id from index 0, then joins the returned
				// floor numbers into index 2 as in getPersonLevel.
				List floorNoList = this.findBySQL(sql, new Object[] { objects[3], objects[0] });
				for (Object floorNo : floorNoList) {
					sb.append(floorNo + ",");
				}
				if (sb.length() > 0) {
					sb = new StringBuffer(sb.toString().subSequence(0, sb.length() - 1));
					objects[2] = sb.toString();
				}
			}
		}
		return objList;
	}

	/**
	 * Produces count question marks separated by commas. A count of 3 gives "?,?,?" and a count of
	 * 0 gives an empty string.
	 */
	private static String getInPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
}
