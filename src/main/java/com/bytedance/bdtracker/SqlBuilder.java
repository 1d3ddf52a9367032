/*
 * Builds parameterised SQL text for UPDATE, INSERT and DELETE from a table name and column names,
 * with one ? per column for values bound later. Table and column names are wrapped in double
 * quotes as given, and WHERE clauses join qualified column tests with AND.
 */
package com.bytedance.bdtracker;

// SQL 语句构建工具
public class SqlBuilder {

    // UPDATE "TABLE" SET "KEY1"=?,"KEY2"=? WHERE "TABLE"."KEY1"=? AND "TABLE"."KEY2"=?
    public static String buildUpdate(String table, String[] setValue, String[] whereValue) {
        StringBuilder sb = new StringBuilder();
        // The table is quoted once here and that quoted form is reused in WHERE. Example: table t,
        // set {a,b}, where {id} gives UPDATE "t" SET "a"=?,"b"=? WHERE "t"."id"=?.
        table = "\""+table+"\"";
        sb.append("UPDATE ").append(table).append(" SET ");
        appendEqualsPlaceholders(sb, setValue);
        // A null or empty where array leaves out WHERE, so the statement applies to every row.
        if (whereValue != null && whereValue.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedAssignments(sb, table, whereValue);
        }
        return sb.toString();
    }

    // <verb>"TABLE" ("KEY1","KEY2",...) VALUES (?,?,...)
    public static String buildInsert(String verb, String table, String[] keys) {
        // No space is added after verb, so verb has to end with one. Example: verb "INSERT INTO "
        // and keys {a,b} give INSERT INTO "t" ("a","b") VALUES (?,?); an empty keys array yields
        // () VALUES ().
        StringBuilder sb = new StringBuilder(verb);

        sb.append('"').append(table).append('"').append(" (");
        appendQuotedList(sb, keys);
        sb.append(") VALUES (");
        appendPlaceholders(sb, keys.length);
        sb.append(')');
        return sb.toString();
    }

    // DELETE FROM "TABLE" WHERE "TABLE"."KEY1"=? AND "TABLE"."KEY2"=?
    public static String buildDelete(String table, String[] whereValue) {
        StringBuilder sb = new StringBuilder();
        table = "\""+table+"\"";
        sb.append("DELETE FROM ").append(table);
        if (whereValue != null && whereValue.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedAssignments(sb, table,whereValue);
        }
        return sb.toString();
    }

    //"KEY1"=?,"KEY2"=?,"KEYn"=?
    public static StringBuilder appendEqualsPlaceholders(StringBuilder sb, String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            appendQuoted(sb, keys[i]).append("=?");
            if (i < keys.length - 1) {
                sb.append(',');
            }
        }
        return sb;
    }

    //TABLE."KEY1"=? AND TABLE."KEY2"=? AND TABLE."KEYn"=?
    public static StringBuilder appendQualifiedAssignments(StringBuilder sb, String table, String[] whereValue) {
        for (int i = 0; i < whereValue.length; i++) {
            appendQualified(sb, table, whereValue[i]).append("=?");
            if (i < whereValue.length - 1) {
                sb.append(" AND ");
            }
        }
        return sb;
    }

    //?,?,?
    public static StringBuilder appendPlaceholders(StringBuilder sb, int count) {
        for (int i=0; i < count; i++) {
            // Every ? but the last gets a trailing comma: count 3 gives ?,?,? and a count of 0 or
            // less appends nothing.
            if (i < count - 1) {
                sb.append("?,");
            }
            else {
                sb.append('?');
            }
        }
        return sb;
    }

    //"KEY1","KEY2","KEY3"
    public static StringBuilder appendQuotedList(StringBuilder sb, String[] list) {
        int last = list.length - 1;
        for (int i = 0; i <= last; i++) {
            sb.append('"').append(list[i]).append('"');
            if (i < last) {
                sb.append(',');
            }
        }
        return sb;
    }

    // TABLE."columnName"
    public static StringBuilder appendQualified(StringBuilder sb, String table, String columnName) {
        return sb.append(table).append(".\"").append(columnName).append('"');
    }

    //"VALUE"
    public static StringBuilder appendQuoted(StringBuilder sb, String value) {
        return sb.append('"').append(value).append('"');
    }

}
