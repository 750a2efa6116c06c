/*
 * Receives the granted state of each requested permission.
 */
package result;

public interface ResultCallback {
    void onPermissionsResult(Object results);
}
