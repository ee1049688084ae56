/*
 * Plain mutable record of an integer id, a name and an integer type, with no behaviour.
 */
package app.common;

public class ObjectRecord {
    public int recordId;
    public String recordName;
    public int recordType;
}
