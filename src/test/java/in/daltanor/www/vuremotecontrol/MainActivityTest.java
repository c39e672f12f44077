/*
 * Starts MainActivity under Robolectric and checks that it shows one button per remote and that
 * clicking the i-th button starts the i-th remote activity.
 */
package in.daltanor.www.vuremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachButtonOpensItsRemote() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is the column that MainActivity passed to
        // setContentView.
        ViewGroup list = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] remotes = {remfrag12.class, remfrag13.class, remfrag14.class, remfrag15.class};
        assertEquals(remotes.length, list.getChildCount());
        for (int i = 0; i < remotes.length; i++) {
            list.getChildAt(i).performClick();
            // Each click queues one started intent, and getNextStartedActivity takes it off the
            // queue.
            assertEquals(remotes[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
