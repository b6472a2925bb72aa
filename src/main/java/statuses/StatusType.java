/*
 * Kinds of status file; listings drop every file classified OTHER.
 */
package statuses;

public enum StatusType {
    IMAGE,
    VIDEO,
    OTHER
}
