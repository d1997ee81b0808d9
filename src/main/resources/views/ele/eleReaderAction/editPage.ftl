<#ftl output_format="HTML">
<#-- eleReaderAction!getById: the reader (tempEleReader) and the form of eleReaderAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign r = tempEleReader!{}>
<@l.page title="Reader">
<#if r.id??>
<table border="1">
    <tr><th>Controller</th><td>${r.device.alias!} (${r.device.sn!})</td></tr>
    <tr><th>Name</th><td>${r.name!}</td></tr>
    <tr><th>Verify mode</th><td>${r.verifyMode!}</td></tr>
    <tr><th>Action interval (s)</th><td>${r.actionInterval!}</td></tr>
    <tr><th>Wiegand format id</th><td>${(r.wiegandFmt.id)!}</td></tr>
</table>
<form method="post" action="eleReaderAction!edit.action">
    <input type="hidden" name="eleReader.id" value="${r.id?c}">
    <input type="hidden" name="eleReader.device.id" value="${r.device.id?c}">
    <@l.field label="Name" name="eleReader.name" value=r.name!/>
    <@l.field label="Verify mode (eleReaderAction!getVerifyMode?devId=${r.device.id?c})" name="eleReader.verifyMode" value=(r.verifyMode?c)!/>
    <@l.field label="Action interval (s)" name="eleReader.actionInterval" value=(r.actionInterval?c)!/>
    <@l.field label="Wiegand format id" name="eleReader.wiegandFmt.id" value=(r.wiegandFmt.id?c)!/>
    <p><label>Apply to <select name="applyTo">
        <option value="">this reader</option>
        <option value="2">the readers of all controllers</option>
    </select></label></p>
    <p><button type="submit">Save</button></p>
</form>
<#else>
<p>No such reader.</p>
</#if>
</@l.page>
