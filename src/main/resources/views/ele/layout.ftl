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
