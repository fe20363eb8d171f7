/*
 * Two-value enum naming where a link goes: PAGE or EXTERNAL.
 */
package app.url;

public enum LinkTarget {
    PAGE,
    EXTERNAL
}
