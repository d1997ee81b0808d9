<#ftl output_format="HTML">
<#-- elePersonAction!filterPersonLevel: the levels to offer person id (all but filterLevelIds) and the form of
     elePersonLevelByPersonAction!addLevel. -->
<#import "/views/ele/layout.ftl" as l>
<#assign personId = Parameters.id!"">
<@l.page title="Add access levels">
<table border="1">
    <tr><th>Person id</th><td>${personId}</td></tr>
    <tr><th>Levels held (not to offer)</th><td>${Request.filterLevelIds!}</td></tr>
</table>
<#if personId != "">
<form method="post" action="elePersonLevelByPersonAction!addLevel.action">
    <input type="hidden" name="personId" value="${personId}">
    <@l.field label="Level ids to add (comma-separated)" name="addEleLevelIds"/>
    <p><button type="submit">Add</button></p>
</form>
</#if>
</@l.page>
