<#ftl output_format="HTML">
<#-- eleFloorAction!getFloorIds?type=closeFloor: the floors for eleRTMonitorAction!closeFloor. -->
<#import "/views/ele/layout.ftl" as l>
<@l.floorOperation title="Close floors"/>
