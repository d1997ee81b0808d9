<#ftl output_format="HTML">
<#-- elePersonAction!getById: the person (tempElePerson) with his access levels (tempList) and the form of elePersonAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign p = tempElePerson!{}>
<@l.page title="Elevator person">
<#if p.id??>
<table border="1">
    <tr><th>Pin</th><td>${p.person.pin!}</td></tr>
    <tr><th>Name</th><td>${p.person.name!} ${p.person.lastName!}</td></tr>
</table>
<h2>Access levels</h2>
<@l.levelList levels=tempList![]/>
<h2>Elevator settings</h2>
<@l.personParams entityId=p.id?c p=p/>
<#else>
<p>No such elevator person.</p>
</#if>
</@l.page>
