/* Stand-in for the platform's com.zk.pers.resources.PersCardResourceAbstract: the card REST calls (paths under the subclass's @Path) the personnel module makes on every module. */
package com.zk.pers.resources;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public abstract class PersCardResourceAbstract {
    protected String retStr;

    public PersCardResourceAbstract() {
    }

    @POST
    @Path("/loseCard")
    @Produces({"application/json", "application/xml"})
    public abstract JSONObject loseCard(JSONObject jsonObject);

    @POST
    @Path("/revertCard")
    @Produces({"application/json", "application/xml"})
    public abstract JSONObject revertCard(JSONObject jsonObject);

    @POST
    @Path("/issuedCard")
    @Produces({"application/json", "application/xml"})
    public abstract JSONObject issuedCard(JSONObject jsonObject);

    @POST
    @Path("/addPersonCardNo")
    @Produces({"application/json", "application/xml"})
    public abstract JSONObject addPersonCardNo(JSONObject jsonObject);

    @POST
    @Path("/delPersonCardNo")
    @Produces({"application/json", "application/xml"})
    public abstract JSONObject delPersonCardNo(JSONObject jsonObject);

    /** the reply of a card call: {"ret": "0"} on success, {"ret": "-1"} on failure */
    public JSONObject retResult(String ret) {
        JSONObject retJson = new JSONObject();
        try {
            retJson.put("ret", ret);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return retJson;
    }
}
