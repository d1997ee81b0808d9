<#-- eleParamSetAction!getParam: the module parameters, and the form that eleParamSetAction!edit takes. -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Elevator parameters</title></head>
<body>
<h1>Elevator parameters</h1>
<table border="1">
    <tr><th>Download new events daily at hour (ele.downNewlog)</th><td>${downNewlog!}</td></tr>
    <tr><th>Event list, max lines (ele.eventMaxLine)</th><td>${eventMaxLine!}</td></tr>
    <tr><th>Event list, initial lines (ele.eventInitializeLine)</th><td>${eventInitializeLine!}</td></tr>
    <tr><th>Auto event download, pause minutes (ele.autoGetEventTime)</th><td>${autoGetEventTime!}</td></tr>
    <tr><th>Auto event download, devices per batch (ele.autoGetEventDev)</th><td>${autoGetEventDev!}</td></tr>
    <tr><th>Device mode (ele.deviceMode; 1 online, 2 offline)</th><td>${eleDeviceMode!}</td></tr>
</table>
<#if editPage?? && editPage>
<form method="post" action="eleParamSetAction!edit.action">
    <p><label>Download new events daily at hour
        <select name="down_event_hours">
            <#list 0..23 as h><option value="${h}"<#if (downNewlog!"") == h?string> selected</#if>>${h}</option></#list>
        </select></label></p>
    <p><label>Person photo max height <input name="personPhotoMaxHeight"></label></p>
    <p><label>Device mode
        <select name="eleDeviceMode">
            <option value="1"<#if (eleDeviceMode!"") == "1"> selected</#if>>1 online</option>
            <option value="2"<#if (eleDeviceMode!"") == "2"> selected</#if>>2 offline</option>
        </select></label></p>
    <p><button type="submit">Save</button></p>
</form>
</#if>
</body>
</html>
