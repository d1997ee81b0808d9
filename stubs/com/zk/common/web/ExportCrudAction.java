/* Stand-in for the platform's com.zk.common.web.ExportCrudAction: the members the elevator module calls. */
package com.zk.common.web;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.common.util.EnvironmentUtil;

import java.beans.Introspector;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ClassUtils;

public class ExportCrudAction<T, B extends IBaseBiz<T>> extends CrudAction<T, B> {
    /** where the export files are written */
    private static final File EXPORT_DIR = new File("data", "export");

    @Autowired
    private SessionFactory sessionFactory;
    protected int exportResult;

    public ExportCrudAction() {
    }

    /**
     * Writes the records as a CSV file data/export/<action bean>_<time>.csv: a header of the columns, then a line
     * per record. Columns: the record's id and simple fields and, for a referenced record, its id with its name,
     * alias, sn and pin where it has them (as in the list). fieldFormats: column → "dateLong" (the system's long
     * date-time); valueConversions: column → "value=text" replacements. The reply is the view "export", told the
     * file (request attributes exportFile, exportRows).
     */
    public String exportNew(List<?> list, Map<String,String> fieldFormats, Map<String,List<String>> valueConversions, Object obj) throws IOException {
        List<?> rows = list == null ? new ArrayList<Object>() : list;
        String beanName = Introspector.decapitalize(ClassUtils.getUserClass(getClass()).getSimpleName());
        EXPORT_DIR.mkdirs();
        File file = new File(EXPORT_DIR, beanName + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".csv");
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            List<String> columns = rows.isEmpty() ? new ArrayList<String>() : columns(Hibernate.getClass(rows.get(0)));
            writeLine(out, columns);
            for (Object row : rows) {
                List<String> cells = new ArrayList<String>();
                for (String column : columns) {
                    cells.add(cell(column, value(row, column), fieldFormats, valueConversions));
                }
                writeLine(out, cells);
            }
        } finally {
            out.close();
        }
        request.setAttribute("exportFile", file.getAbsolutePath());
        request.setAttribute("exportRows", rows.size());
        return "export";
    }

    /** the records that the HQL selects */
    public <X> List<X> getDataSource(String hql) {
        return biz.find(hql);
    }

    private List<String> columns(Class<?> rowClass) {
        ClassMetadata meta = sessionFactory.getClassMetadata(rowClass);
        List<String> columns = new ArrayList<String>();
        columns.add(meta.getIdentifierPropertyName());
        for (String prop : meta.getPropertyNames()) {
            Type type = meta.getPropertyType(prop);
            if (type.isEntityType()) {
                ClassMetadata refMeta = sessionFactory.getClassMetadata(((EntityType) type).getAssociatedEntityName());
                columns.add(prop + "." + refMeta.getIdentifierPropertyName());
                List<String> refProps = Arrays.asList(refMeta.getPropertyNames());
                for (String field : REF_FIELDS) {
                    if (refProps.contains(field)) {
                        columns.add(prop + "." + field);
                    }
                }
            } else if (!type.isCollectionType()) {
                columns.add(prop);
            }
        }
        return columns;
    }

    /** the value of the column ("prop" or "ref.prop") of the record */
    private Object value(Object record, String column) {
        Object value = record;
        for (String part : column.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = Hibernate.unproxy(value);
            ClassMetadata meta = sessionFactory.getClassMetadata(Hibernate.getClass(value));
            value = part.equals(meta.getIdentifierPropertyName())
                    ? meta.getIdentifier(value, (SharedSessionContractImplementor) sessionFactory.getCurrentSession())
                    : meta.getPropertyValue(value, part);
        }
        return value;
    }

    private static String cell(String column, Object value, Map<String,String> fieldFormats, Map<String,List<String>> valueConversions) {
        String text;
        if (value instanceof Date && fieldFormats != null && "dateLong".equals(fieldFormats.get(column))) {
            text = new SimpleDateFormat(EnvironmentUtil.getSysLongDataFmt()).format((Date) value);
        } else {
            text = value == null ? "" : String.valueOf(value);
        }
        if (valueConversions != null && valueConversions.containsKey(column)) {
            Map<String,String> labels = new HashMap<String,String>();
            for (String conversion : valueConversions.get(column)) {
                int eq = conversion.indexOf('=');
                labels.put(conversion.substring(0, eq), conversion.substring(eq + 1));
            }
            if (labels.containsKey(text)) {
                text = labels.get(text);
            }
        }
        return text;
    }

    private static void writeLine(Writer out, List<String> cells) throws IOException {
        for (int i = 0; i < cells.size(); i++) {
            String cell = cells.get(i);
            if (cell.contains(",") || cell.contains("\"") || cell.contains("\n") || cell.contains("\r")) {
                cell = "\"" + cell.replace("\"", "\"\"") + "\"";
            }
            out.write(i == 0 ? cell : "," + cell);
        }
        out.write("\r\n");
    }
}
