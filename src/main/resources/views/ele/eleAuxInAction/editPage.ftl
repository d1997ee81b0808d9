<#ftl output_format="HTML">
<#-- eleAuxInAction!getById: the auxiliary input (tempEleAuxIn) and the form of eleAuxInAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign a = tempEleAuxIn!{}>
<@l.page title="Auxiliary input">
<#if a.id??>
<table border="1">
    <tr><th>Controller</th><td>${a.device.alias!} (${a.device.sn!})</td></tr>
    <tr><th>Input no.</th><td>${a.auxNo!}</td></tr>
    <tr><th>Name</th><td>${a.name!}</td></tr>
    <tr><th>Printer number</th><td>${a.printerNumber!}</td></tr>
</table>
<form method="post" action="eleAuxInAction!edit.action">
    <input type="hidden" name="eleAuxIn.id" value="${a.id?c}">
    <input type="hidden" name="eleAuxIn.device.id" value="${a.device.id?c}">
    <input type="hidden" name="eleAuxIn.device.alias" value="${a.device.alias!}">
    <input type="hidden" name="eleAuxIn.auxNo" value="${(a.auxNo?c)!}">
    <@l.field label="Name (eleAuxInAction!isExist)" name="eleAuxIn.name" value=a.name!/>
    <@l.field label="Printer number" name="eleAuxIn.printerNumber" value=a.printerNumber!/>
    <p><button type="submit">Save</button></p>
</form>
<#else>
<p>No such auxiliary input.</p>
</#if>
</@l.page>
