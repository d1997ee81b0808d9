<#ftl output_format="HTML">
<#-- eleGlobalLinkageAction!getPersonByGlobalLinkage: the persons linked to linkage id (filterPersonIds; -1: none) and the forms
     of eleGlobalLinkageAction!addPerson and !delPerson (eleGlobalLinkageAction!addPersonValidate tells whether persons may be added). -->
<#import "/views/ele/layout.ftl" as l>
<#assign linkId = Request.id!"">
<@l.page title="Persons of the global linkage">
<table border="1">
    <tr><th>Linkage id</th><td>${linkId}</td></tr>
    <tr><th>Linked persons (not to offer)</th><td>${Request.filterPersonIds!}</td></tr>
</table>
<h2>Add persons</h2>
<form method="post" action="eleGlobalLinkageAction!addPerson.action">
    <input type="hidden" name="linkId" value="${linkId}">
    <@l.field label="Person ids (comma-separated)" name="personIds"/>
    <p><button type="submit">Add</button></p>
</form>
<form method="post" action="eleGlobalLinkageAction!addPerson.action">
    <input type="hidden" name="linkId" value="${linkId}">
    <@l.field label="or the persons of the departments (ids, comma-separated)" name="deptIds"/>
    <p><button type="submit">Add</button></p>
</form>
<h2>Remove persons</h2>
<form method="post" action="eleGlobalLinkageAction!delPerson.action">
    <input type="hidden" name="linkId" value="${linkId}">
    <@l.field label="Person ids (comma-separated)" name="personIds"/>
    <p><button type="submit">Remove</button></p>
</form>
</@l.page>
