<#ftl output_format="HTML">
<#-- eleDeviceEventAction!getById: the device event (tempEleEvent) and the form of eleDeviceEventAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign ev = tempEleEvent!{}>
<@l.page title="Device event">
<#if ev.id??>
<table border="1">
    <tr><th>Controller</th><td>${ev.device.alias!} (${ev.device.sn!})</td></tr>
    <tr><th>Event no.</th><td>${ev.eventNo!}</td></tr>
    <tr><th>Name</th><td>${ev.name!}</td></tr>
    <tr><th>Level</th><td>${ev.eventLevel!}</td></tr>
</table>
<form method="post" action="eleDeviceEventAction!edit.action">
    <input type="hidden" name="eleEvent.id" value="${ev.id?c}">
    <input type="hidden" name="eleEvent.device.id" value="${ev.device.id?c}">
    <input type="hidden" name="eleEvent.eventNo" value="${(ev.eventNo?c)!}">
    <@l.field label="Name" name="eleEvent.name" value=ev.name!/>
    <p><label>Level <select name="eleEvent.eventLevel">
        <#list [0, 1, 2] as level><option value="${level}"<#if (ev.eventLevel!-1) == level> selected</#if>>${level}</option></#list>
    </select> (0 normal, 1 exception, 2 alarm)</label></p>
    <p><label><input type="checkbox" name="syncAllDevice" value="1"> The same on every controller's event of this number</label></p>
    <p><button type="submit">Save</button></p>
</form>
<#else>
<p>No such event.</p>
</#if>
</@l.page>
