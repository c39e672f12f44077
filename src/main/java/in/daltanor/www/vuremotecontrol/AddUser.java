package in.daltanor.www.vuremotecontrol;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the remotes' menus under its title: sign-in and registration; that service is not rebuilt.
 */
public class AddUser extends AppCompatActivity {
}
