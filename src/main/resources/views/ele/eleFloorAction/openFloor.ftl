<#ftl output_format="HTML">
<#-- eleFloorAction!getFloorIds?type=openFloor: the floors for eleRTMonitorAction!openFloor, with the open time. -->
<#import "/views/ele/layout.ftl" as l>
<@l.floorOperation title="Open floors">
    <@l.field label="Open for seconds" name="interval" value="5"/>
</@l.floorOperation>
