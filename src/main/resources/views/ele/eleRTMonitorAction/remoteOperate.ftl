<#-- eleRTMonitorAction!remoteOperate: the dialog of a remote floor operation (request attribute opType: openFloor,
     closeFloor, normalOpenFloor, enableNormalOpenFloor or disableNormalOpenFloor), posting to eleRTMonitorAction!<opType>. -->
<#assign op = opType!"">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Remote floor operation</title></head>
<body>
<h1>Remote floor operation: ${op}</h1>
<form method="post" action="eleRTMonitorAction!${op}.action">
    <p><label>Floor ids (comma-separated) <input name="ids"></label></p>
    <#if op == "openFloor">
    <p><label>Open for (seconds) <input name="interval" value="5"></label></p>
    </#if>
    <p><button type="submit">OK</button></p>
</form>
</body>
</html>
