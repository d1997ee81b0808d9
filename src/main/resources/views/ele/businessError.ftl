<#-- Any action: a refusal (ZKBusinessException) as the JSON reply {"ret":<code>,"msg":<message>}. -->
{"ret":"${(exception.code!"500")?json_string}","msg":"${(exception.message!"")?json_string}"}