package in.daltanor.www.vuremotecontrol;

import android.app.Activity;

/**
 * Opened from the remotes' menus under its title: buying a remote; the purchase service is not rebuilt.
 */
public class buyremote extends Activity {
}
