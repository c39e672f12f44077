package in.daltanor.www.vuremotecontrol;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the remotes' menus under its title: the questions and help screen.
 */
public class ftabox extends AppCompatActivity {
}
