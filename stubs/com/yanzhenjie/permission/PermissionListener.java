/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): the served versions (1.0.7 and later)
 * lack the onRequestPermissionsResult forwarding that the app calls. Told the outcome of a request.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
