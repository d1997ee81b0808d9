<#ftl output_format="HTML">
<#-- elePersonLevelByPersonAction!getLevelByPerson: the levels person personId holds (filterLevelIds; no person: the filter
     constant) and the forms of elePersonLevelByPersonAction!addLevel and !delLevel. -->
<#import "/views/ele/layout.ftl" as l>
<#assign personId = Request.personId!"">
<@l.page title="Access levels of the person">
<table border="1">
    <tr><th>Person id</th><td>${personId}</td></tr>
    <tr><th>Levels held (not to offer)</th><td>${Request.filterLevelIds!}</td></tr>
</table>
<#if personId != "">
<h2>Change levels</h2>
<form method="post" action="elePersonLevelByPersonAction!addLevel.action">
    <input type="hidden" name="personId" value="${personId}">
    <@l.field label="Level ids to add (comma-separated)" name="addEleLevelIds"/>
    <@l.field label="Level ids to remove (comma-separated)" name="delEleLevelIds"/>
    <p><button type="submit">Save</button></p>
</form>
<h2>Remove levels</h2>
<form method="post" action="elePersonLevelByPersonAction!delLevel.action">
    <input type="hidden" name="personId" value="${personId}">
    <@l.field label="Level ids (comma-separated)" name="levelIds"/>
    <p><button type="submit">Remove</button></p>
</form>
</#if>
</@l.page>
