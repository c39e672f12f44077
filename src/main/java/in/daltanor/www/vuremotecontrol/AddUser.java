package in.daltanor.www.vuremotecontrol;

import android.app.Activity;

/**
 * Opened from the remotes' menus under its title: sign-in and registration; that service is not rebuilt.
 */
public class AddUser extends Activity {
}
