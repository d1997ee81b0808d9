<#ftl output_format="HTML">
<#-- eleFloorAction!getFloorIds?type=enableNormalOpenFloor: the floors for eleRTMonitorAction!enableNormalOpenFloor. -->
<#import "/views/ele/layout.ftl" as l>
<@l.floorOperation title="Enable the pass-mode time segment"/>
