/*
 * Single-method interface that receives an int request code to validate.
 */
package unnamed;

public interface PermissionRequestCallback {

    void validateRequestPermissionsRequestCode(int requestCode);

}
