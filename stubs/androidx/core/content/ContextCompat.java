/*
 * Stand-in for androidx.core.content.ContextCompat (AndroidX core, served only from Google's
 * Maven repository, not Maven Central). Only the member this library calls.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    /**
     * Whether the calling process holds the permission: PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // There is no null check on the permission here, unlike AndroidX, which rejects a null
        // one.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
