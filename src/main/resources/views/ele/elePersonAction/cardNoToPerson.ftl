<#ftl output_format="HTML">
<#-- elePersonAction!filterPersonByVaildCard: the swiped card cardNo, whether a person holds it (cardNoExist, personPin) and the
     form of elePersonAction!setCardNoToPerson (persons without a card: elePersonAction!getAll?filterValidCard=1). -->
<#import "/views/ele/layout.ftl" as l>
<#assign cardNo = Request.cardNo!"">
<@l.page title="Issue the card">
<table border="1">
    <tr><th>Card number</th><td>${cardNo}</td></tr>
    <tr><th>Issued</th><td>${Request.cardNoExist!"false"}</td></tr>
    <#if Request.cardNoExist! == "true"><tr><th>Held by pin</th><td>${Request.personPin!}</td></tr></#if>
</table>
<#if Request.cardNoExist! != "true" && cardNo != "">
<form method="post" action="elePersonAction!setCardNoToPerson.action">
    <input type="hidden" name="cardNo" value="${cardNo}">
    <@l.field label="Person id" name="personId"/>
    <p><button type="submit">Issue</button></p>
</form>
</#if>
</@l.page>
