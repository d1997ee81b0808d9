/*
 * Global linkage DAO that adds queries and deletes on the persons tied to a linkage, by linkage
 * id, person ids or link-person ids.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkage;

import java.util.List;

public interface IEleGlobalLinkageDao extends IBaseDao<EleGlobalLinkage> {

	void delPersonByLinkId(Integer linkId);

	Integer getPersonIdCountByLinkIdAndPersonId(String linkId, String personId);

	List<Integer> getPersonIdByLinkId(String linkId);

	void delPersonByLinkIdAndPersId(String linkId, String personIds);

	void delPersonByIds(String ids);

}
