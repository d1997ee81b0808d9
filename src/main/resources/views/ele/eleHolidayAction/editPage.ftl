<#ftl output_format="HTML">
<#-- eleHolidayAction!getById: the holiday (tempEleHoliday; none: a new one) and the form of eleHolidayAction!edit. -->
<#import "/views/ele/layout.ftl" as l>
<#assign h = tempEleHoliday!{}>
<@l.page title="Holiday">
<form method="post" action="eleHolidayAction!edit.action">
    <#if h.id??><input type="hidden" name="eleHoliday.id" value="${h.id?c}"></#if>
    <@l.field label="Name (eleHolidayAction!isExist)" name="eleHoliday.name" value=h.name!/>
    <@l.field label="Start date" name="eleHoliday.startDate" type="date" value=(h.startDate?string("yyyy-MM-dd"))!/>
    <@l.field label="End date" name="eleHoliday.endDate" type="date" value=(h.endDate?string("yyyy-MM-dd"))!/>
    <p><label>Holiday type <select name="eleHoliday.holidayType">
        <#list [1, 2, 3] as type><option value="${type}"<#if (h.holidayType!1) == type> selected</#if>>${type}</option></#list>
    </select></label></p>
    <p><label>Every year <select name="eleHoliday.isLoopByYear">
        <option value="false">no</option><option value="true"<#if h.isLoopByYear!false> selected</#if>>yes</option>
    </select></label></p>
    <p><button type="submit">Save</button> (eleHolidayAction!dataValid checks the dates)</p>
</form>
<#if h.id??>
<form method="post" action="eleHolidayAction!del.action">
    <input type="hidden" name="ids" value="${h.id?c}">
    <p><button type="submit">Delete</button></p>
</form>
</#if>
</@l.page>
