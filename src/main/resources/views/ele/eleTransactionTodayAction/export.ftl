<#ftl output_format="HTML">
<#-- eleTransactionTodayAction!export: the export file that ExportCrudAction.exportNew wrote. -->
<#import "/views/ele/layout.ftl" as l>
<@l.page title="Export">
<p>${(exportRows!0)?c} rows written to <code id="exportFile">${exportFile!}</code></p>
</@l.page>
