/*
 * Two fixed folders, resolved once at class load: WhatsApp under external storage and
 * Saved_Statuses under app storage.
 */
package statuses;

import android.content.Context;
import android.os.Environment;

import com.lormevio.whatsweb.status.StatusBridgeProvider;

import java.io.File;

public final class StatusPaths {

    public static final File whatsAppDir = new File(Environment.getExternalStorageDirectory(), "/WhatsApp");

    public static final File savedStatusesDir;

    static {
        Context context = StatusBridgeProvider.context;
        // The context must be set before first use; a null context leaves Saved_Statuses as a
        // relative path.
        savedStatusesDir = new File((context == null ? null : context.getFilesDir()), "Saved_Statuses");
    }
}
