package in.daltanor.www.vuremotecontrol;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the remotes' menus under its title: buying a remote; the purchase service is not rebuilt.
 */
public class buyremote extends AppCompatActivity {
}
