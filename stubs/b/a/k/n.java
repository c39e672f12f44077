// Stand-in for the shrunken support library's activity base class (b.a.k.n): a plain
// android.app.Activity whose k() hands out the action bar, with only the members the screens call.
package b.a.k;

import android.app.Activity;

public class n extends Activity {

    /** The action bar as the screens call it: c(boolean) shows or hides the Up arrow. */
    public class a {
        public void c(boolean showUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showUp);
        }
    }

    public a k() {
        return new a();
    }
}
