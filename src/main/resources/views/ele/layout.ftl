<#ftl output_format="HTML">
<#-- Shared frame of the settings pages: import "/views/ele/layout.ftl" as l, then <@l.page title="…">…</@l.page>. -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<#nested>
</body>
</html>
</#macro>

<#-- one labelled form field -->
<#macro field label name value="" type="text">
    <p><label>${label} <input type="${type}" name="${name}" value="${value}"></label></p>
</#macro>

<#-- eleFloorAction!getFloorIds?type=<type>: the chosen floors by their controller's state, and the form of the operation -->
<#macro floorOperation title>
<@page title=title>
<table border="1">
    <tr><th>Floors of online controllers</th><td>${floorsName!}</td></tr>
    <tr><th>With / without a pass-mode time segment</th><td>${floorNormalOpen!}</td></tr>
    <tr><th>Floors of disabled controllers</th><td>${disabledFloorsName!}</td></tr>
    <tr><th>Floors of offline controllers</th><td>${offlineFloorsName!}</td></tr>
</table>
<#-- the request's ids, not the action's bound ids -->
<#assign ids = Request.ids!"">
<#if ids != "">
<form method="post" action="eleRTMonitorAction!${type}.action">
    <input type="hidden" name="ids" value="${ids}">
    <#nested>
    <p><button type="submit">${title}</button></p>
</form>
<#else>
<p>No floor of an online controller is chosen.</p>
</#if>
</@page>
</#macro>

<#-- elePersonAction!edit: the elevator settings of the persons entityId (comma-separated ids), prefilled from person p (a hash; {} for several) -->
<#macro personParams entityId p>
<form method="post" action="elePersonAction!edit.action">
    <input type="hidden" name="entityId" value="${entityId}">
    <p><label><input type="checkbox" name="elePerson.isSetValidTime" value="true"<#if p.isSetValidTime!false> checked</#if>> Valid only between</label></p>
    <@field label="Start (yyyy-MM-dd HH:mm:ss)" name="elePerson.startTime" value=(p.startTime?datetime?string("yyyy-MM-dd HH:mm:ss"))!/>
    <@field label="End (yyyy-MM-dd HH:mm:ss)" name="elePerson.endTime" value=(p.endTime?datetime?string("yyyy-MM-dd HH:mm:ss"))!/>
    <@field label="Super authority (0: none, 15: super user)" name="elePerson.superAuth" value=(p.superAuth?c)!"0"/>
    <p><label><input type="checkbox" name="elePerson.disabled" value="true"<#if p.disabled!false> checked</#if>> Disabled</label></p>
    <p><button type="submit">Save</button></p>
</form>
</#macro>

<#-- a person's access levels (a collection of EleLevel) -->
<#macro levelList levels>
<table border="1">
    <tr><th>Level id</th><th>Level</th><th>Time segment</th></tr>
    <#list levels as level>
    <tr><td>${level.id?c}</td><td>${level.name!}</td><td>${(level.timeSeg.name)!}</td></tr>
    <#else>
    <tr><td colspan="3">No access level.</td></tr>
    </#list>
</table>
</#macro>
