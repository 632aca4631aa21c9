package ir.dorbenex.tahmasbi.fragfracture;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: Robolectric's Activity shadow answers showDialog with onCreateDialog(int) alone,
 * where a device runs Activity.showDialog, which calls onCreateDialog(int, Bundle), the method the
 * app's screens override. This shadow lets the framework's own showDialog run.
 */
@Implements(Activity.class)
public class DeviceDialogs extends ShadowActivity {

    @RealObject
    private Activity realActivity;

    @Implementation
    protected void showDialog(int id) {
        // The one-argument form runs through the two-argument one with no Bundle, as on a device.
        showDialog(id, null);
    }

    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        // @Direct calls the real Activity method instead of this shadow, so the app's
        // onCreateDialog(int, Bundle) runs.
        return reflector(ActivityShowDialog.class, realActivity).showDialog(id, args);
    }

    @ForType(Activity.class)
    interface ActivityShowDialog {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
