/*
 * Serves POST endpoints under /ele_level that look up access levels and add or remove links
 * between persons and levels. Each handler takes a JSON body, reads optional keys into
 * comma-separated id strings and passes them to IEleLevelBiz or EleLevelUtil; a person id can
 * instead be resolved from a pin through IPersPersonBiz. One endpoint can also push the linked
 * persons to their devices through IElePersonBiz. Most replies carry a "result" code that starts
 * at BaseConstUtil.FAILED and changes only after the work call returns, and several use
 * single-quoted keys rather than strict JSON. The three injected business objects are the only
 * state, and no endpoint needs another to be called first.
 */
package com.zk.ele.resources;

import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.ClassUtil;
import com.zk.common.util.SQLUtil;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Component;

@Component  
@Path("/ele_level")
public class EleLevelResource
{
  private static final Logger logger = Logger.getLogger(EleLevelResource.class);
  
  private IEleLevelBiz eleLevelBiz;

  private IPersPersonBiz persPersonBiz;

  private IElePersonBiz elePersonBiz;

  /**
   * The collaborators are supplied once here and never reassigned, so each request reuses the same
   * instances.
   */
  public EleLevelResource(IEleLevelBiz eleLevelBiz,IPersPersonBiz  persPersonBiz,IElePersonBiz elePersonBiz)
  {
    this.eleLevelBiz = eleLevelBiz;
    this.persPersonBiz = persPersonBiz;
    this.elePersonBiz = elePersonBiz;
  }

  @POST
  @Path("/getLevelIds")
  @Produces({"application/json", "application/xml" })
  public String getList(JSONObject jsonObj) throws Exception{
	// The query runs only when both keys are present and EleLevel declares a field named
	// levelField, so an arbitrary property name never reaches findBy; if any check fails, levelIds
	// stays "".
	String levelField = jsonObj.has("levelField") ? jsonObj.get("levelField").toString() : null;
	String levelFieldValue = jsonObj.has("levelFieldValue") ? jsonObj.get("levelFieldValue").toString() : null;
	String levelIds = "";
	List<EleLevel> levelList = null;
	if(levelField != null && levelFieldValue != null && ClassUtil.fieldIsExist(EleLevel.class, levelField)){
		levelList = (ArrayList<EleLevel>)eleLevelBiz.findBy(levelField,levelFieldValue);
		// The comma goes before every id except the first: for levels with ids 3 and 7 the string
		// becomes "3" and then "3,7".
		for(int i=0;i<levelList.size();i++){
			if(i==0){
				levelIds += "" + levelList.get(i).getId();
			}else{
				levelIds += ","+ levelList.get(i).getId();
			}
		}
	}
	JSONObject jsonObject = new JSONObject();
	jsonObject.put("levelIds", levelIds);
	return jsonObject.toString();
  }
  
  @POST
  @Path("/fieldIsExist")
  @Produces({"application/json", "application/xml" })
  public String fieldIsExist(JSONObject jsonObj) throws Exception{
	short ret = BaseConstUtil.FAILED;
	String levelField = jsonObj.has("levelField") ? jsonObj.get("levelField").toString() : null;
	// The result stays FAILED unless EleLevel has a field with the given name.
	if(ClassUtil.fieldIsExist(EleLevel.class, levelField)){
		ret = BaseConstUtil.SUCCESS;
	}
	return "{'result':'"+ret+"'}";
  }
  
  @POST
  @Path("/addPersonLevel")
  @Produces({"application/json", "application/xml" })
  public String addPersonLevel(JSONObject jsonObj) throws Exception{
    int ret = BaseConstUtil.FAILED;
    try{
    	String personIds = "";
    	String levelIds = "";
    	// personIds takes precedence over pin, and a pin resolves to a single person, whose id
    	// becomes the whole id list.
    	if(jsonObj.has("personIds")){
    		personIds = jsonObj.get("personIds").toString();
    	}else if(jsonObj.has("pin")){
    		personIds = ((PersPerson) persPersonBiz.findUniqueBy("pin", jsonObj.getString("pin"))).getId().toString();
    	}
    	// levelIds takes precedence over level_id, so both spellings of the key are accepted.
    	if(jsonObj.has("levelIds")){
    		levelIds = jsonObj.get("levelIds").toString();
    	}else if(jsonObj.has("level_id")){
    		levelIds = jsonObj.get("level_id").toString();
    	}
    	// The link is stored only when both lists are non-empty, and the result is then whatever
    	// addPersonLevel returns; otherwise FAILED is reported.
    	if(!"".equals(personIds) && !"".equals(levelIds)){
      		ret = eleLevelBiz.addPersonLevel(levelIds, personIds);
    	}
    }catch(JSONException e){
      logger.error("JSONException:", e);
    }
    return "{\"result\":\"" + String.valueOf(ret) + "\"}";
  }
  
  @POST
  @Path("/delPersonLevel")
  @Produces({"application/json", "application/xml" })
  public String delPersonLevel(JSONObject jsonObj) throws Exception{
    int ret = BaseConstUtil.FAILED;
    try{
    	String personIds = "";
    	String levelIds = "";
    	if(jsonObj.has("personIds")){
    		personIds = jsonObj.get("personIds").toString();
    	}else if(jsonObj.has("pin")){
    		personIds = ((PersPerson) persPersonBiz.findUniqueBy("pin", jsonObj.getString("pin"))).getId().toString();
    	}
    	if(jsonObj.has("levelIds")){
    		levelIds = jsonObj.get("levelIds").toString();
    	}else if(jsonObj.has("level_id")){
    		levelIds = jsonObj.get("level_id").toString();
    	}
    	if(personIds != null){
    		// The removal goes through EleLevelUtil, and its return value becomes the reported
    		// result.
    		ret = EleLevelUtil.immeDelPersonLevel(levelIds, personIds);
    	}
    }catch(JSONException e){
      logger.error("JSONException:", e);
    }
    return "{'result':'" + String.valueOf(ret) + "'}";
  }
  
  @POST
  @Path("/delPersonAllLevel")
  @Produces({"application/json","application/xml" })
  public String delPersonAllLevel(JSONObject jsonObj) throws Exception {
	short ret = BaseConstUtil.FAILED;
	try{
		String personIds = jsonObj.has("personIds") ? jsonObj.get("personIds").toString() : null;
		if( personIds != null ){
			// The ids are wrapped under the key "id" for the map overload of immeDelPersonLevel,
			// and SUCCESS is set once that call returns, whatever it did.
			Map<String,String> personOptMap = new HashMap<String,String>();
			personOptMap.put("id", personIds);
			EleLevelUtil.immeDelPersonLevel(personOptMap);
			ret = BaseConstUtil.SUCCESS;
		}
	}catch(JSONException e){
		logger.error("JSONException:", e);
	}
	return "{'result':'" + String.valueOf(ret) + "'}";
   }
  
  @POST
  @Path("/getPersonLevelIds")
  @Produces({"application/json","application/xml" })
  public String getPersonLevelIds(JSONObject jsonObj) throws Exception {
	short ret = BaseConstUtil.FAILED;
	JSONArray eleLevels = new JSONArray();
	try{
		String personId = jsonObj.has("personId") ? jsonObj.get("personId").toString() : null;
		// moduleName prefixes every returned value and defaults to "", which leaves the bare id.
		String moduleName = jsonObj.has("moduleName") ? jsonObj.get("moduleName").toString() : "";
		if( personId != null ){
			List<EleLevel> eleLevelList = eleLevelBiz.getLevelIdsByPersonId(personId);
			for (EleLevel eleLevel : eleLevelList)
			{
				Map<String,String> eleLevelMap = new HashMap<String,String>();
				// For moduleName "ele" and level 5, the entry is {"value":"ele5","text":<level
				// name>}.
				eleLevelMap.put("value",moduleName+eleLevel.getId());
				eleLevelMap.put("text", eleLevel.getName());
				eleLevels.put(new JSONObject(eleLevelMap));
			}
			ret = BaseConstUtil.SUCCESS;
		}
	}catch(JSONException e){
		logger.error("JSONException:", e);
	}
	return "{'result':'" + String.valueOf(ret) + "','eleLevels':"+eleLevels+"}";
  }
  
  @POST
  @Path("/getAllPersonLevel")
  @Produces({"application/json","application/xml" })
  public String getAllPersonLevel(JSONObject jsonObj) throws Exception {
	String levelName = jsonObj.has("levelName") ? jsonObj.get("levelName").toString() : null;
	String selectValue = jsonObj.has("selectValue") ? jsonObj.get("selectValue").toString() : null;
	String moduleName = jsonObj.has("moduleName") ? jsonObj.get("moduleName").toString() : "";
	String eleLevelIds = jsonObj.has("eleLevelIds") ? jsonObj.get("eleLevelIds").toString() : "";
	// The base HQL comes from the named statement and is narrowed step by step by the filters
	// below.
	String hql = SQLUtil.getHQL("ele.levelResource.getIdAndNameByLevelParam");
	if (eleLevelIds != null && eleLevelIds.length() > 0) {
		// only digits and commas may reach the id list
		hql += "and id in ("+eleLevelIds.replaceAll("[^0-9,]", "")+")";
	}
	
	if(levelName != null && !"".equals(levelName)){
		// quotes are doubled so the name stays inside the literal
		hql += " and name like '%"+levelName.replace("'", "''")+"%'";
	}
	List<Object[]> allLevel = null;
	// Already-selected levels are excluded through a named parameter list: selectValue "2,9"
	// becomes [2, 9] and adds "id not in (:list)".
	if(selectValue != null && !"".equals(selectValue)){
		hql += " and id not in (:list)";
		String[] levelGroup = selectValue.split(",");
		List<Object> levelList = new ArrayList<Object>();
		for(int i=0;i<levelGroup.length;i++){
			levelList.add(Integer.parseInt(levelGroup[i]));
		}
		allLevel = eleLevelBiz.findByNamedParams(hql, "list", levelList);
	}else
		allLevel = eleLevelBiz.find(hql);
	
	JSONObject jsonObject = new JSONObject();
    JSONArray levelsJson = new JSONArray();
    JSONArray temp = null;
    // Each row holds the id at index 0 and the name at index 1, and becomes a pair [moduleName +
    // id, name] in "levels".
    for (Object[] level : allLevel) {
      temp = new JSONArray();
      temp.put((new StringBuilder()).append(moduleName).append(level[0]).toString());
      temp.put(level[1]);
      levelsJson.put(temp);
    }
    jsonObject.put("levels", levelsJson);
    return jsonObject.toString();
  }
  
  @POST
  @Path("/addPersonLevelByLevelIds")
  @Produces({"application/json","application/xml" })
  public String addPersonLevelByLevelIds(JSONObject jsonObj) throws Exception{
	int ret = BaseConstUtil.FAILED;
	try{
		String personIds = jsonObj.has("personIds") ? jsonObj.get("personIds").toString() : null;
		String referPersonId = jsonObj.has("referPersonId") ? jsonObj.get("referPersonId").toString() : null;
		String eleLevelIds = jsonObj.has("eleLevelIds") ? jsonObj.get("eleLevelIds").toString() : "";
		// Only the requested ids that the reference person already has are kept, in the order of
		// that person's levels: with reference levels 1, 4 and 6 and eleLevelIds "4,5,6", the
		// result is "4,6".
		List<EleLevel> eleLevelList = eleLevelBiz.getLevelIdsByPersonId(referPersonId);
		String[] eleLevelId = eleLevelIds.split(",");
		String elePersonLevels = "";
		for (EleLevel eleLevel : eleLevelList)
		{
			for (int i = 0; i < eleLevelId.length; i++)
			{
				if(eleLevelId[i].equals(eleLevel.getId().toString())){
					if(elePersonLevels.length() > 0)
						elePersonLevels += ",";
					elePersonLevels += eleLevelId[i];
				}
			}
		}
		// addPersonLevel is called even when the intersection is empty, and its return becomes the
		// result.
		ret = eleLevelBiz.addPersonLevel(elePersonLevels, personIds);
	}catch(JSONException e){
		logger.error("JSONException:", e);
	}
	return "{'result':'"+String.valueOf(ret)+"'}";
  }
  
  @POST
  @Path("/addPersonLevelPersonToDev")
  @Produces({"application/json","application/xml" })
  public String addPersonLevelPersonToDev(JSONObject jsonObj) throws Exception {
	short ret = BaseConstUtil.FAILED;
	try{
		String personIds = jsonObj.has("personIds") ? jsonObj.get("personIds").toString() : "";
		String levelIds = jsonObj.has("levelIds") ? jsonObj.get("levelIds").toString() : "";
		String isPersonToDev = jsonObj.has("isPersonToDev") ? jsonObj.get("isPersonToDev").toString() : "";
		if(!"".equals(personIds) && !"".equals(levelIds)){
			try{
				// The links are stored first, and the device push below happens only when
				// isPersonToDev is exactly "true".
				eleLevelBiz.addLevelByParamIds(personIds, levelIds,"person");
				if( "true".equals(isPersonToDev) ){
					ElePersonInfoBean personInfoBean =  eleLevelBiz.getPersonByIds(personIds);
					List<EleDevice> devList = eleLevelBiz.getDevByLevel(levelIds);
			    	// Each device of the given levels receives the person list when it is
			    	// non-empty, and then the bio templates only if there are any.
			    	for(EleDevice dev:devList){
				   		if( personInfoBean.getPersonList().size() > 0 ){
			   				elePersonBiz.setPersonToDev(dev,personInfoBean.getPersonList());
			   				if( personInfoBean.getBioTemplateList().size() > 0 ){
			   					elePersonBiz.setBioTemplateToDev(dev,personInfoBean.getBioTemplateList(),"ele");
			   				}
			    		}
			   		}
				}
				// SUCCESS once the links are stored (and pushed when asked). Any exception from the
				// inner block is logged and leaves FAILED.
				ret = BaseConstUtil.SUCCESS;
		    }catch(Exception e){
			    logger.error("Exception:", e);
		    }
		}
	}catch(JSONException e){
		logger.error("JSONException:", e);
	}
	return "{\"result\":\"" + String.valueOf(ret) + "\"}";
  }
}
