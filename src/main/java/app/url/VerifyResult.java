/*
 * Three possible outcomes of a verification: VERIFIED, MISMATCH or UNKNOWN.
 */
package app.url;

public enum VerifyResult {
    VERIFIED, MISMATCH, UNKNOWN,
}
