// The app's start here: Robolectric plays the Android host. It starts the SQL Server stand-in,
// launches the app's launcher activity as Android would and saves what the screen shows (the
// activity and any dialog over it) as target/start.png. With -Dlogin=ID:PASSWORD it types them into
// the login dialog on the CODE-MAKER server and taps Login, as a user would, before the picture.
// Run it with the README's start command.
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import android.widget.EditText;
import android.widget.Spinner;

import stubs.sqlserver.TdsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TdsServer.start(1433);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        String login = System.getProperty("login");
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        if (login != null && loginDialog != null) {
            String[] typed = login.split(":", 2);
            ((Spinner) loginDialog.findViewById(id(context, "spServer"))).setSelection(2);
            ((EditText) loginDialog.findViewById(id(context, "etUserID"))).setText(typed[0]);
            ((EditText) loginDialog.findViewById(id(context, "etPassword"))).setText(typed.length > 1 ? typed[1] : "");
            loginDialog.findViewById(id(context, "btLogin")).performClick();
            for (int i = 0; i < 500 && loginDialog.isShowing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getName() + "; the screen is in target/start.png");
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
