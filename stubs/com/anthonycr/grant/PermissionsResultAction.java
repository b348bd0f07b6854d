// Stand-in for the Grant permissions library (com.anthonycr.grant): what to do once permissions are granted or one is denied.
package com.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    /** The permissions still waiting for the user's answer. */
    final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
