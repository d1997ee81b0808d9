<#ftl output_format="HTML">
<#-- eleFloorAction!getFloorIds?type=disableNormalOpenFloor: the floors for eleRTMonitorAction!disableNormalOpenFloor. -->
<#import "/views/ele/layout.ftl" as l>
<@l.floorOperation title="Disable the pass-mode time segment"/>
