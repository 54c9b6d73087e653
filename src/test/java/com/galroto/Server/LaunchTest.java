package com.galroto.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.galroto.Server.ui.activity.MainActivity;
import com.galroto.Server.ui.activity.SendCodeActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the host brings up App and the manifest's launcher activity as a launcher tap would.
 * Signed out, MainActivity hands over to SendCodeActivity; the screen shown and its texts are
 * printed and its screenshot is written under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensSendCodeWhenSignedOut() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();

        SendCodeActivity screen = next(SendCodeActivity.class);
        EditText phone = screen.findViewById(R.id.edit_phone);
        assertTrue(phone.isShown());
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());

        File shot = screenshot(screen, "launch");
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView()));
        System.out.println("Consent dialog: " + texts(consent.getWindow().getDecorView()));
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
