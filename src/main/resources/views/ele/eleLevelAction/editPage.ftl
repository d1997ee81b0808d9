<#ftl output_format="HTML">
<#-- eleLevelAction!getById: the level (tempEleLevel, with personCount and floorCount; none: a new one) and the form of eleLevelAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign v = tempEleLevel!{}>
<@l.page title="Access level">
<#if v.id??>
<table border="1">
    <tr><th>Name</th><td>${v.name!}</td></tr>
    <tr><th>Time segment</th><td>${(v.timeSeg.name)!}</td></tr>
    <tr><th>Persons</th><td>${personCount!0}</td></tr>
    <tr><th>Floors</th><td>${floorCount!0}</td></tr>
</table>
</#if>
<form method="post" action="eleLevelAction!edit.action">
    <#if v.id??><input type="hidden" name="eleLevel.id" value="${v.id?c}"></#if>
    <@l.field label="Name (eleLevelAction!isExist)" name="eleLevel.name" value=v.name!/>
    <@l.field label="Time segment id" name="eleLevel.timeSeg.id" value=(v.timeSeg.id?c)!"1"/>
    <#if v.id??><p><label><input type="checkbox" name="changeLevel" value="true"> Send the level's authorisations again (time segment changed)</label></p></#if>
    <p><button type="submit">Save</button></p>
</form>
</@l.page>
