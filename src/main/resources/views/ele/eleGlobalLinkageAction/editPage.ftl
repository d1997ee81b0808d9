<#ftl output_format="HTML">
<#-- eleGlobalLinkageAction!getById: the linkage (tempGlobalLinkage with its triggers, inputs, outputs, mail, audio and video;
     none: a new one) and the form of eleGlobalLinkageAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign g = Request.tempGlobalLinkage!{}>
<#assign actionType = (Request.actionType?c)!"1">
<@l.page title="Global linkage">
<#if g.id??>
<table border="1">
    <tr><th>Name</th><td>${g.name!}</td></tr>
    <tr><th>Enabled</th><td>${(g.enabled?string("yes", "no"))!}</td></tr>
    <tr><th>Trigger events</th><td>${Request.triggerCondName!} (${Request.triggerCond!})</td></tr>
    <tr><th>Input controllers</th><td>${Request.inputName!} (${Request.inputAddr!})</td></tr>
    <tr><th>Output floors</th><td>${Request.outputName!} (${Request.outputAddr!})</td></tr>
    <tr><th>Mail to</th><td>${Request.mailAddr!}</td></tr>
    <tr><th>Audio file</th><td>${Request.baseMediaFilePath!}</td></tr>
</table>
</#if>
<form method="post" action="eleGlobalLinkageAction!edit.action">
    <#if g.id??><input type="hidden" name="globalLinkage.id" value="${g.id?c}"></#if>
    <@l.field label="Name (eleGlobalLinkageAction!isExist)" name="globalLinkage.name" value=g.name!/>
    <@l.field label="Time segment id" name="globalLinkage.timeSeg.id" value=(g.timeSeg.id?c)!"1"/>
    <@l.field label="Valid from (yyyy-MM-dd, empty: always)" name="globalLinkage.startTime" value=(g.startTime?string("yyyy-MM-dd"))!/>
    <@l.field label="Valid until (yyyy-MM-dd, empty: always)" name="globalLinkage.endTime" value=(g.endTime?string("yyyy-MM-dd"))!/>
    <p><label>Enabled <select name="globalLinkage.enabled">
        <option value="true">yes</option><option value="false"<#if g.enabled?? && !g.enabled> selected</#if>>no</option>
    </select></label></p>
    <h2>Trigger</h2>
    <@l.field label="Event numbers (comma-separated; eleGlobalLinkageAction!getLinkTriggerOpt)" name="triggerCond" value=Request.triggerCond!/>
    <@l.field label="Event names, in the same order" name="triggerCondName" value=Request.triggerCondName!/>
    <@l.field label="Input controller ids (comma-separated; eleGlobalLinkageAction!getInputInfo leaves out those lacking an event)" name="inputAddr" value=Request.inputAddr!/>
    <p><label><input type="checkbox" name="isApplyToAll" value="1"<#if (g.isApplyToAll!1) == 0> checked</#if>> Anyone triggers it</label>
        otherwise <select name="isOnlyAuxInEvent">
        <option value="1">only the linked persons (eleGlobalLinkageAction!getPersonByGlobalLinkage)</option>
        <option value="2"<#if (g.isApplyToAll!1) == 2> selected</#if>>only auxiliary-input events</option>
    </select></p>
    <h2>Floors</h2>
    <@l.field label="Output floor ids (comma-separated)" name="outputAddr" value=Request.outputAddr!/>
    <p><label>Action <select name="actionType">
        <#list {"1": "open for the time below", "0": "close", "2": "normal open"} as value, label>
        <option value="${value}"<#if actionType == value> selected</#if>>${label}</option>
        </#list>
    </select></label></p>
    <@l.field label="Open time (s)" name="actionTime" value=(Request.actionTime?c)!"5"/>
    <h2>Mail and sound</h2>
    <@l.field label="Mail to (separated by ; or ,; eleGlobalLinkageAction!checkMailParam tells whether the mail settings are complete)" name="mailAddr" value=Request.mailAddr!/>
    <@l.field label="Stored audio file id" name="baseMediaFileId" value=(Request.baseMediaFileId?c)!/>
    <@l.field label="or a new audio file: name" name="baseMediaFile.name"/>
    <@l.field label="and path" name="baseMediaFile.path"/>
    <h2>Video</h2>
    <p><label><input type="checkbox" name="popUpVideo" value="1"<#if Request.popUpVideo??> checked</#if>> Pop up the video for</label>
        <input type="text" name="popUpTime" value="${(Request.popUpTime?c)!"10"}"> s</p>
    <p><label><input type="checkbox" name="record" value="1"<#if Request.record??> checked</#if>> Record for</label>
        <input type="text" name="recordTime" value="${(Request.recordTime?c)!"10"}"> s</p>
    <p><label><input type="checkbox" name="capture" value="1"<#if Request.capture??> checked</#if>> Capture a picture after</label>
        <input type="text" name="captureTime" value="${(Request.captureTime?c)!"0"}"> s</p>
    <p><button type="submit">Save</button></p>
</form>
</@l.page>
