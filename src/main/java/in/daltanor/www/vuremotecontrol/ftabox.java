package in.daltanor.www.vuremotecontrol;

import android.app.Activity;

/**
 * Opened from the remotes' menus under its title: the questions and help screen.
 */
public class ftabox extends Activity {
}
