/*
 * Wraps two HomeFragment methods with a WRITE_EXTERNAL_STORAGE check. Each runs straight away when
 * the permission is held, and otherwise requests it under its own request code.
 * onRequestPermissionsResult must be called from the fragment's result callback. It maps the code
 * back to the method that asked and calls that method only when verifyPermissions accepts the
 * grant results, so denials and unknown codes do nothing.
 */
package com.jalvivan.accountant.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  /**
   * Request codes 0 and 1 are how a result is matched to the method that asked, so they must stay
   * distinct.
   */
  private static final int REQUEST_INITPERMISSION = 0;

  private static final String[] PERMISSION_INITPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONPERMISSIONDENIED = 1;

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeFragmentPermissionsDispatcher() {
  }

  /**
   * Runs initPermission at once if the permission is already granted. Otherwise it asks, and the
   * call is deferred to onRequestPermissionsResult.
   */
  static void initPermissionWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSION)) {
      target.initPermission();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode,
      int[] grantResults) {
    // The result alone decides the call here; the permission is not checked a second time.
    switch (requestCode) {
      case REQUEST_INITPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
		target.initPermission();
      }
      break;
      case REQUEST_ONPERMISSIONDENIED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
		target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
