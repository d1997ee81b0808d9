<#ftl output_format="HTML">
<#-- eleTimeSegAction!getById: the time segment (tempEleTimeSeg; none: a new one) and the form of eleTimeSegAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign t = tempEleTimeSeg!{}>
<#assign days = {"sunday": "Sunday", "monday": "Monday", "tuesday": "Tuesday", "wednesday": "Wednesday", "thursday": "Thursday",
    "friday": "Friday", "saturday": "Saturday", "holidayType1": "Holiday type 1", "holidayType2": "Holiday type 2", "holidayType3": "Holiday type 3"}>
<@l.page title="Time segment">
<form method="post" action="eleTimeSegAction!edit.action">
    <#if t.id??><input type="hidden" name="eleTimeSeg.id" value="${t.id?c}"></#if>
    <@l.field label="Name (eleTimeSegAction!isExist)" name="eleTimeSeg.name" value=t.name!/>
    <@l.field label="Remark" name="eleTimeSeg.remark" value=t.remark!/>
    <table border="1">
        <tr><th></th><#list 1..3 as n><th>Start ${n}</th><th>End ${n}</th></#list></tr>
        <#list days as day, label>
        <tr><th>${label}</th>
            <#list 1..3 as n><#list ["Start", "End"] as edge>
            <#assign prop = day + edge + n>
            <td><input type="time" name="eleTimeSeg.${prop}" value="${(t[prop]?string("HH:mm"))!"00:00"}"></td>
            </#list></#list>
        </tr>
        </#list>
    </table>
    <p><button type="submit">Save</button> (eleTimeSegAction!dataValid checks the intervals)</p>
</form>
</@l.page>
