<#ftl output_format="HTML">
<#-- eleFloorAction!getFloorIds?type=normalOpenFloor: the floors for eleRTMonitorAction!normalOpenFloor. -->
<#import "/views/ele/layout.ftl" as l>
<@l.floorOperation title="Keep floors open"/>
