/*
 * Builds a vertical column of buttons in code, one for each entry of REMOTES and labelled from the
 * same place in NAMES. A click starts that remote's activity with an explicit intent.
 */
package in.daltanor.www.vuremotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button for each remote screen, each opening it.
 */
public class MainActivity extends AppCompatActivity {
    static final Class<?>[] REMOTES = {remfrag12.class, remfrag13.class, remfrag14.class, remfrag15.class};
    /**
     * This array runs parallel to REMOTES: index i labels the button for REMOTES[i], so both
     * arrays need the same length and order.
     */
    static final int[] NAMES = {R.string.remote12, R.string.remote13, R.string.remote14, R.string.remote15};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < REMOTES.length; i++) {
            final Class<?> remote = REMOTES[i];
            Button button = new Button(this);
            button.setText(NAMES[i]);
            button.setOnClickListener(v -> startActivity(new Intent(this, remote)));
            list.addView(button);
        }
        setContentView(list);
    }
}
