<#ftl output_format="HTML">
<#-- eleLevelAction!filterLevelFloor: the floors to add to level levelId (all but filterFloorIds, see eleFloorAction!getAll?filterIds=…),
     its personCount, and the forms of eleLevelAction!addFloor and !delFloor. -->
<#import "/views/ele/layout.ftl" as l>
<#assign levelId = Request.levelId!"">
<@l.page title="Floors of the access level">
<table border="1">
    <tr><th>Level id</th><td>${levelId}</td></tr>
    <tr><th>Persons of the level</th><td>${personCount!0}</td></tr>
    <tr><th>Floors not to offer (in the level, or offline-mode floors)</th><td>${filterFloorIds!}</td></tr>
</table>
<h2>Add floors</h2>
<form method="post" action="eleLevelAction!addFloor.action">
    <input type="hidden" name="levelId" value="${levelId}">
    <@l.field label="Floor ids (comma-separated)" name="floorIds"/>
    <p><button type="submit">Add</button></p>
</form>
<h2>Remove floors</h2>
<form method="post" action="eleLevelAction!delFloor.action">
    <input type="hidden" name="objId" value="${levelId}">
    <@l.field label="Floor ids (comma-separated)" name="floorIds"/>
    <p><button type="submit">Remove</button></p>
</form>
</@l.page>
