<#ftl output_format="HTML">
<#-- eleFloorAction!getById: the floor (tempEleFloor) and the form of eleFloorAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign f = tempEleFloor!{}>
<@l.page title="Floor">
<#if f.id??>
<table border="1">
    <tr><th>Controller</th><td>${f.device.alias!} (${f.device.sn!})</td></tr>
    <tr><th>Floor no.</th><td>${f.floorNo!}</td></tr>
    <tr><th>Name</th><td>${f.name!}</td></tr>
    <tr><th>Lock delay (s)</th><td>${f.lockDelay!}</td></tr>
    <tr><th>Active time segment</th><td>${(f.activeTimeSeg.name)!}</td></tr>
    <tr><th>Pass-mode time segment</th><td>${(f.passModeTimeSeg.name)!}</td></tr>
</table>
<form method="post" action="eleFloorAction!edit.action">
    <input type="hidden" name="eleFloor.id" value="${f.id?c}">
    <input type="hidden" name="eleFloor.device.id" value="${f.device.id?c}">
    <input type="hidden" name="eleFloor.device.alias" value="${f.device.alias!}">
    <input type="hidden" name="eleFloor.floorNo" value="${(f.floorNo?c)!}">
    <@l.field label="Name" name="eleFloor.name" value=f.name!/>
    <@l.field label="Lock delay (s)" name="eleFloor.lockDelay" value=(f.lockDelay?c)!/>
    <@l.field label="Active time segment id" name="eleFloor.activeTimeSeg.id" value=(f.activeTimeSeg.id?c)!/>
    <@l.field label="Pass-mode time segment id (empty: none)" name="eleFloor.passModeTimeSeg.id" value=(f.passModeTimeSeg.id?c)!/>
    <p><label>Apply to <select name="applyTo">
        <option value="">this floor</option>
        <option value="1">all floors of this controller</option>
        <option value="2">all floors of all controllers</option>
    </select></label></p>
    <p><button type="submit">Save</button></p>
</form>
<#else>
<p>No such floor.</p>
</#if>
</@l.page>
