<#ftl output_format="HTML">
<#-- elePersonLevelByLevelAction!getPersonBylevel: the persons to add to level id (elePersonAction!getAll?filterOperationId=<id>;
     filterPersonIds: none left out) and the forms of elePersonLevelByLevelAction!addPerson and !delPerson. -->
<#import "/views/ele/layout.ftl" as l>
<#assign levelId = Request.id!"">
<@l.page title="Persons of the access level">
<table border="1">
    <tr><th>Level id</th><td>${levelId}</td></tr>
    <tr><th>Persons not to offer</th><td>${Request.filterPersonIds!}</td></tr>
</table>
<h2>Add persons</h2>
<form method="post" action="elePersonLevelByLevelAction!addPerson.action">
    <input type="hidden" name="levelId" value="${levelId}">
    <@l.field label="Person ids (comma-separated)" name="personIds"/>
    <p><button type="submit">Add</button></p>
</form>
<h2>Remove persons</h2>
<form method="post" action="elePersonLevelByLevelAction!delPerson.action">
    <input type="hidden" name="levelId" value="${levelId}">
    <@l.field label="Person ids (comma-separated)" name="personIds"/>
    <p><button type="submit">Remove</button></p>
</form>
</@l.page>
