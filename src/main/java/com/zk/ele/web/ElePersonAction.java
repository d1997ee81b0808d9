/*
 * Web controller for the elevator side of personnel records: it lists persons for pickers with
 * department, PIN range, card and level filters, edits and deletes elevator person records, and
 * issues a card to a person found by card number. Filters are appended as HQL fragments to the
 * inherited pager before the parent getAll runs the query. Card issuing saves a card record and an
 * issue-card record through the personnel services, then reports the issue to the elevator
 * business object. Actions either reply "ok" or "400" through writerRetResult and return null, or
 * fill request attributes and return a view name.
 */
package com.zk.ele.web;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.util.PageUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleConstUtil;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersIssueCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersIssueCard;
import com.zk.pers.entity.PersPerson;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class ElePersonAction extends CrudAction<ElePerson, IElePersonBiz> {

	private static final Logger logger = Logger
			.getLogger(ElePersonAction.class);

	/**
	 * Holds the values from the request; getAll uses it as the query entity and edit applies it to
	 * each selected person.
	 */
	private ElePerson elePerson = new ElePerson();
	
	@Autowired
	private IPersPersonBiz persPersonBiz;
	
	@Autowired
	private IPersCardBiz persCardBiz;
	
	@Autowired
	private IPersIssueCardBiz persIssueCardBiz;

	/**
	 * Each step adds one HQL condition, and the last always keeps persons whose status is not 1
	 * and whose personType is 0. Any exception is logged and not rethrown.
	 */
	@Override
	public String getAll() {
		try {
			String filterPersonIds = request.getParameter("filterPersonIds");
			
			String beginPin = request.getParameter("beginPin");
			String endPin = request.getParameter("endPin");
			boolean noValidCard = false;
			String filterDept = request.getParameter("filterDept");
			AuthUser user = AuthPermUtil.getCurrentUser();
			// Only a non-superuser who sends filterDept=true and has at least one department is
			// limited to those departments; a null deptIds falls back to "-1".
			if (!user.getIsSuperuser() && filterDept != null
					&& ("true").equals(filterDept)
					&& user.getDeptSet().size() > 0) {
				//只查询有权限的人员
				String deptids = StringUtils.defaultString(user.deptIds(), "-1");
				pager.putConnectHql(" and"+PageUtil.processInConnectHql("in", "e.person.dept.id", deptids));
			}
			if (filterPersonIds != null) {
				//包含无卡人员
				noValidCard = filterPersonIds.contains("noValidCard");
				// noValidCard becomes the id -1 before stripping, so it stays a number in the
				// not-in list.
				filterPersonIds = filterPersonIds.replaceAll("noValidCard",
						"-1");
				filterPersonIds = filterPersonIds.replaceAll("[^0-9,-]", "");
				String hql = "";
				// a blank PIN bound, or one without digits where PINs are numbers, sets no bound
				if (StringUtils.isNotBlank(beginPin)) {
					// With pers.pinSupportLetter false, PINs compare as integers after keeping
					// only digits, so beginPin "A12" gives " and cast(e.person.pin,int) >= 12";
					// otherwise they compare as strings with single quotes doubled.
					if ("false".equals(PropertiesUtil.getValue("pers.pinSupportLetter").trim())) {
						hql = beginPin.matches(".*[0-9].*") ? " and cast(e.person.pin,int) >= " + beginPin.replaceAll("[^0-9]", "") : "";
					} else {
						hql = " and e.person.pin>='" + beginPin.replace("'", "''") + "'";
					}

				}
				if (StringUtils.isNotBlank(endPin)) {
					if ("false".equals(PropertiesUtil.getValue("pers.pinSupportLetter").trim())) {
						hql += endPin.matches(".*[0-9].*") ? " and cast(e.person.pin,int) <=" + endPin.replaceAll("[^0-9]", "") : "";
					} else {
						hql += " and e.person.pin<='" + endPin.replace("'", "''") + "'";
					}

				}
				// The PIN bounds take effect only together with filterPersonIds, because this
				// whole block runs only when that parameter is present.
				hql = hql +" and"+ PageUtil.processInConnectHql("not in",
						"e.person.id", filterPersonIds);
				pager.putConnectHql(hql);
			}
			
			if(StringUtils.isNotBlank(request.getParameter("filterOperationId"))){
				//过滤已经存在的该操作组里的人
				pager.putConnectHql(" and not exists("
						+ "select ep.id from ElePerson ep inner join ep.eleLevelSet as el where e.id=ep.id"
						+ " and el.id="+request.getParameter("filterOperationId").replaceAll("[^0-9]", "")+")");
			}
			if(StringUtils.isNotBlank(request.getParameter("filterValidCard"))){
				//过滤无有效卡号的员工
				pager.putJoinTableHql("left join e.person.persCardSet pc");
				pager.putConnectHql(" and pc.cardNo is null");
			}
			
			String personIds = request.getParameter("findPersonIds");
			if (personIds != null && !"".equals(personIds)) {
				personIds = personIds.replaceAll("[^0-9,-]", "");
				pager.putConnectHql(" and"+PageUtil.processInConnectHql("in", "e.person.id", personIds));
			}
			String filterHideId = request
					.getParameter("filterHideId");
			if (filterHideId != null && !"".equals(filterHideId)) {
				// The stripped level ids fill the SQL template through String.format, and the
				// person ids it returns are prefixed with -1 so the in-list is never empty; for
				// example rows 8 and 12 give "-1,8,12".
				String sql = String.format(SQLUtil.
						getSQL("ele.personAction.getPersonIdByLevelIdScope"),filterHideId.replaceAll("[^0-9,-]", ""));
			    List<?>list = biz.findBySQL(sql);
			    StringBuffer personId = new StringBuffer();
			    personId.append("-1");
			    for(int i=0;i<list.size();i++){
			    	personId.append(","+list.get(i));
			    }
			    pager.putConnectHql(" and "+ PageUtil.processInConnectHql("in", "e.person.id",personId.toString()));
			}
			pager.putConnectHql(" and e.person.status != 1 and e.person.personType =0");
			// The parent getAll reads entity, so it is set after all filters and before that call.
			entity = elePerson;
			super.getAll();
			
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return null;
	}

	/**
	 * Applies the bound elePerson to each id in the comma list entityId; an exception stops the
	 * loop with earlier ids already changed and replies "400".
	 */
	public String edit() {
		try {
			String ids = request.getParameter("entityId");
			String[] personIds = ids.split(",");
			for (String id : personIds) {
				biz.editElePerson(elePerson, id);
			}
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	

	
	@LogDB(items = @LogDBItem(idsNameInReq = "id", entityClass = "ElePerson", entityFields = { "person.pin","person.name" }))
	public String delById(){
		try {
			int id = Integer.parseInt(request.getParameter("id"));
			biz.deleteById(id);
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	@LogDB(items = @LogDBItem(idsNameInReq = "id", entityClass = "ElePerson", entityFields = { "person.pin","person.name" }))
	public String delByIds(){
		try {
			String[] ids = request.getParameter("ids").split(",");
			biz.deleteByIds(ids);
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	
	/**
	 * editPage is first set to "" and then to "true" in every case, so the page sees "true". A
	 * missing elevator record is logged and tempList is left unset.
	 */
	public String getById() {
		ElePerson tempElePerson = null;
		String id = request.getParameter("id");
		if (Validator.isNotNull(id)) {
			tempElePerson = biz.get(Integer.parseInt(id));
			request.setAttribute("tempElePerson", tempElePerson);
			request.setAttribute("editPage", "");
			if (tempElePerson != null) {
				Set<EleLevel> tempList = tempElePerson.getEleLevelSet();
				request.setAttribute("tempList", tempList );
			} else {
				// 如果per_person的数据在ele_person中没有，则为异常脏数据
				logger.error("per_person ele_person data not sync");
			}
		}
		request.setAttribute("editPage", "true");
		return "editPersonPage";	
	}
	
	public ElePerson getElePerson() {
		return elePerson;
	}

	public void setElePerson(ElePerson elePerson) {
		this.elePerson = elePerson;
	}
	
	/**
	 * Lists the ids of the person's current levels for the level picker to hide; a person with no
	 * levels yields "", while a null or empty id yields NO_FILTER_IDS.
	 */
	public String filterPersonLevel(){
		String idFromReq = request.getParameter("id");
		 if (!"".equals(idFromReq)&&idFromReq != null){
			
			 ElePerson elePerson = biz.get(Integer.parseInt(idFromReq));
			 // a person without an elevator record (see getById) holds no level
			 Set<EleLevel> eleLevelSet = elePerson != null ? elePerson.getEleLevelSet() : Collections.<EleLevel>emptySet();
			 String filterLevelIds = "";
			 if(eleLevelSet.size() > 0){
				 for(EleLevel level:eleLevelSet){
					 filterLevelIds+=level.getId()+",";
				 }
				 filterLevelIds = filterLevelIds.substring(0, filterLevelIds.lastIndexOf(","));
			 }
			request.setAttribute("filterLevelIds", filterLevelIds);
		}else{
			 request.setAttribute("filterLevelIds", EleConstUtil.NO_FILTER_IDS);
		 }
		return "level";
	}
	
	/**
	 * When a card with this number exists, cardNoExist is "true" and its owner's PIN is passed;
	 * otherwise "false" with an empty PIN. The person filter is always set to NO_FILTER_IDS.
	 */
	public String filterPersonByVaildCard() throws Exception {
		try {
			String cardNo = request.getParameter("cardNo");
			PersCard persCard = persCardBiz.findUniqueBy("cardNo",cardNo) ;
			String cardNoExist = "false";
			String personPin = "";
			if(persCard != null ){
				cardNoExist = "true";
				personPin = persCard.getPerson().getPin();
			}
			request.setAttribute("cardNoExist", cardNoExist );
			request.setAttribute("cardNo", cardNo);
			request.setAttribute("filterPersonIds", EleConstUtil.NO_FILTER_IDS);
			request.setAttribute("personPin", personPin);
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return "cardNoToPerson";
	}
	
	/**
	 * Issues cardNo to personId: saves a card of type 0 and state 1 linked to the person, saves an
	 * issue-card record copying the PIN and names, then calls issuedCard with the person's id. Any
	 * exception in these steps replies "400".
	 */
	public String setCardNoToPerson() {
		try {
			String cardNo = request.getParameter("cardNo");
			String personId = request.getParameter("personId");
			PersPerson person = persPersonBiz.get(Integer.parseInt(personId));
		
			PersCard persCard = new PersCard();
			persCard.setCardNo(cardNo);
			persCard.setCardType((short)0);
			persCard.setCardState((short)1);
			persCard.setPerson(person);
			// Issue and change times each come from a new Date, so they can differ by a few
			// milliseconds.
			persCard.setIssueTime(new Timestamp(new Date().getTime()));
			persCardBiz.save(persCard);
			
			PersIssueCard persIssueCard = new PersIssueCard();
			persIssueCard.setCardState((short)1);
			persIssueCard.setCardNo(cardNo);
			persIssueCard.setIssueTime(new Timestamp(new Date().getTime()));
			persIssueCard.setPin(person.getPin());
			persIssueCard.setName(person.getName());
			persIssueCard.setLastName(person.getLastName());
			persIssueCard.setChangeTime(new Timestamp(new Date().getTime()));
			persIssueCardBiz.save(persIssueCard);
			
    		// This runs only after both saves return, so the elevator side is told only about a
    		// card that was stored.
    		biz.issuedCard(person.getId().toString());
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
}
