<#ftl output_format="HTML">
<#-- elePersonLevelByPersonAction!setEleParams: the chosen persons (ids; for one, tempElePerson with his levels tempList) and the
     form of elePersonAction!edit for all of them. -->
<#import "/views/ele/layout.ftl" as l>
<#assign ids = Request.ids![]>
<#assign p = Request.tempElePerson!{}>
<@l.page title="Elevator settings of persons">
<#if p.id??>
<table border="1">
    <tr><th>Pin</th><td>${p.person.pin!}</td></tr>
    <tr><th>Name</th><td>${p.person.name!} ${p.person.lastName!}</td></tr>
</table>
<h2>Access levels</h2>
<@l.levelList levels=Request.tempList![]/>
<#else>
<p>Persons: ${ids?join(", ")}</p>
</#if>
<h2>Elevator settings</h2>
<@l.personParams entityId=ids?join(",") p=p/>
</@l.page>
