/*
 * Runs the same checks against each of the four remote screens, with each parameter row giving
 * that screen's own ids and counts. Before each test, an emitter object is registered as the
 * consumer IR service, the screen is built through setup, and its options menu is filled into a
 * popup's menu. The helpers select, started and offered then drive menu items and read the intents
 * they start. The tests cover the secure window, the banner and buttons, IR sending, vibration,
 * rating, feedback, sharing, shortcuts, navigation and the name stored on pause.
 */
package in.daltanor.www.vuremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.IConsumerIrService;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.strings.StringTable;
import com.facebook.ads.AdView;
import ir.IrEmitterStandIn;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Every job of the four remote screens, each screen started as the app starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RemoteScreensTest {
    // places in each screen's list of menu ids
    static final int VIBRATION = 0, RATE = 1, FEEDBACK = 2, SHARE = 3, SHORTCUT = 4, REMOTES = 5, SIGN_IN = 6,
            FAQ = 7, BUY = 8, EXIT = 9;

    /**
     * Each row holds the screen class, its button count, the ids of the first and last buttons,
     * the shortcut icon, the string-table id of the no-emitter toast, the string-table id of the
     * preferences file name (its key sits at the next id), and the menu ids in the order of the
     * constants above. The name "{0}" labels each run with the class.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {remfrag12.class, 51, R.id.r_1, R.id.rec_btn, R.drawable.ic_launcher, 434, 520, new int[] {R.id.vibchk,
                R.id.help_menu, R.id.rate_menu, R.id.share_menu, R.id.add_sc, R.id.mainmenu, R.id.add_folder,
                R.id.tab_support, R.id.buy_rem_1, R.id.exit_menu}},
            {remfrag13.class, 44, R.id.button1, R.id.button44, R.drawable.new4, 573, 652, new int[] {R.id.customButton,
                R.id.adsremove, R.id.more, R.id.rate, R.id.shortcut, R.id.home, R.id.addNewDevice, R.id.faq,
                R.id.premium, R.id.exit}},
            {remfrag14.class, 53, R.id.power, R.id.minus, R.drawable.squareico, 698, 786, new int[] {R.id.vibrate_switch,
                R.id.rate_us, R.id.feedback, R.id.share_apk, R.id.share, R.id.action_switch_remote, R.id.action_sign_in,
                R.id.r_g, R.id.buy_more_rem, R.id.action_exit}},
            {remfrag15.class, 44, R.id.power, R.id.source, R.drawable.ic_shortcutremote15, 841, 920, new int[] {
                R.id.vibrator, R.id.actionbtn, R.id.update, R.id.share_remote, R.id.action_settings, R.id.settings,
                R.id.registeruser, R.id.faq, R.id.buy_remote, R.id.exit}},
        });
    }

    final Class<? extends Activity> screen;
    final int buttons, firstButton, lastButton, icon, noEmitterToast, preferences;
    final int[] menuIds;
    /**
     * JUnit makes a new instance per test, so each test gets a fresh emitter; tests read
     * lastPattern and lastFrequency from it and can switch hasEmitter off.
     */
    final IrEmitterStandIn emitter = new IrEmitterStandIn();
    ActivityController<? extends Activity> controller;
    Activity activity;
    Menu menu;

    public RemoteScreensTest(Class<? extends Activity> screen, int buttons, int firstButton, int lastButton, int icon,
            int noEmitterToast, int preferences, int[] menuIds) {
        this.screen = screen;
        this.buttons = buttons;
        this.firstButton = firstButton;
        this.lastButton = lastButton;
        this.icon = icon;
        this.noEmitterToast = noEmitterToast;
        this.preferences = preferences;
        this.menuIds = menuIds;
    }

    @Before
    public void start() {
        // The emitter is registered before the screen is built so that the screen's IR calls reach
        // it.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
        // The popup serves only to supply a working Menu; onCreateOptionsMenu fills it with the
        // screen's items, which select then finds by id.
        menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.onCreateOptionsMenu(menu);
    }

    /**
     * The argument is one of the constants above and picks the id from this row's menuIds; the
     * result is whether the screen handled the item.
     */
    boolean select(int which) {
        return activity.onOptionsItemSelected(menu.findItem(menuIds[which]));
    }

    /**
     * Takes the next intent off the shadow's queue of started activities, so each call consumes
     * one start; it gives null when none is left.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Selects the item, which must start a chooser, and gives the intent that the chooser offers. */
    Intent offered(int which) {
        assertTrue(select(which));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    /**
     * Adds the view first and then its descendants depth-first, so the root itself is in the list.
     */
    static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void opensSecureWithBannerUpArrowAndEveryButtonBoundAndDropsTheBannerAtDestroy() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue((((AppCompatActivity) activity).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        List<View> views = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), views);
        int bound = 0, banners = 0;
        View banner = null;
        // Every Button found must have a click listener, and their count must equal this row's
        // buttons value; exactly one banner must sit inside a LinearLayout.
        for (View view : views) {
            if (view instanceof Button) {
                assertTrue(view.hasOnClickListeners());
                bound++;
            } else if (view instanceof AdView) {
                assertTrue(view.getParent() instanceof LinearLayout);
                banner = view;
                banners++;
            }
        }
        assertEquals(buttons, bound);
        assertEquals(1, banners);
        // The banner's destroy removes it from its parent, so a null parent shows that the screen
        // destroyed its banner during teardown.
        controller.pause().stop().destroy();
        assertNull(banner.getParent());
    }

    @Test
    public void pressSendsItsOwnCodeWithAnEmitterAndToastsWithoutOne() {
        // The first and last buttons must send different codes at the same carrier frequency, with
        // the same first timing value, and no toast may appear while an emitter is present.
        activity.findViewById(firstButton).performClick();
        int[] first = emitter.lastPattern;
        assertEquals(38028, emitter.lastFrequency);
        assertEquals(8892, first[0]);
        activity.findViewById(lastButton).performClick();
        assertEquals(8892, emitter.lastPattern[0]);
        assertFalse(Arrays.equals(first, emitter.lastPattern));
        assertEquals(0, ShadowToast.shownToastCount());

        // With hasEmitter off, a press must send nothing and must show the text decoded from this
        // row's toast id.
        emitter.hasEmitter = false;
        emitter.lastPattern = null;
        activity.findViewById(firstButton).performClick();
        assertNull(emitter.lastPattern);
        assertEquals(StringTable.decode(noEmitterToast), ShadowToast.getTextOfLatestToast());

        ActivityController<? extends Activity> noService = Robolectric.buildActivity(screen);
        // The service is removed from the new screen's base context before setup, so that screen
        // finds no IR service at all. Its press must still toast, which together with the earlier
        // toast makes two.
        Shadow.<ShadowContextImpl>extract(noService.get().getBaseContext()).removeSystemService(Context.CONSUMER_IR_SERVICE);
        noService.setup().get().findViewById(firstButton).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void vibrationItemFlipsCheckMarkAndVibrationTogether() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        activity.findViewById(firstButton).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());

        // The first select checks the item and turns vibration on, so a press vibrates for 50 ms;
        // the second select unchecks it, and a press then no longer vibrates.
        assertTrue(select(VIBRATION));
        assertTrue(menu.findItem(menuIds[VIBRATION]).isChecked());
        activity.findViewById(firstButton).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        select(VIBRATION);
        assertFalse(menu.findItem(menuIds[VIBRATION]).isChecked());
        activity.findViewById(firstButton).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void rateOpensTheMarketLinkOrTheWebOneWhenNothingTakesIt() {
        assertTrue(select(RATE));
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        assertEquals(activity.getPackageName(), market.getData().getQueryParameter("id"));

        // With checkActivities on, starting an intent that no activity resolves fails. Only https
        // is registered, so the market link fails and the screen must fall back to the https page
        // with the same id.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Web");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertTrue(select(RATE));
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
        assertEquals(activity.getPackageName(), page.getData().getQueryParameter("id"));
    }

    @Test
    public void feedbackOffersAnEmailWithAddressAndSubject() {
        Intent mail = offered(FEEDBACK);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String[] to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL);
        assertEquals(1, to.length);
        assertTrue(to[0].matches("[^@ ]+@[^@ ]+\\.[a-z]+"));
        assertFalse(mail.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
    }

    @Test
    public void shareOffersTextEndingWithTheStoreLink() {
        Intent send = offered(SHARE);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertFalse(send.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
        // The link is read as the last space-separated word, so the share text must end with it.
        String[] words = send.getStringExtra(Intent.EXTRA_TEXT).split(" ");
        Uri link = Uri.parse(words[words.length - 1]);
        assertEquals("https", link.getScheme());
        assertEquals(activity.getPackageName(), link.getQueryParameter("id"));
    }

    @Test
    public void shortcutToastsFromOreoAndBroadcastsBelow() {
        // At the SDK level the runner uses, the item must toast and must send no broadcast.
        assertTrue(select(SHORTCUT));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // SDK_INT is forced to 25 only for the second select and is put back in finally, so a
        // failure there cannot leave the forced value behind for later code.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertTrue(select(SHORTCUT));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Below that level, the screen must send one INSTALL_SHORTCUT broadcast. Its shortcut
        // intent must be ACTION_MAIN for this screen class, and it must carry a name, this row's
        // icon resource and duplicate set to false.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent add = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
        Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
        assertEquals(screen.getName(), shortcut.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
        assertFalse(add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME).isEmpty());
        Intent.ShortcutIconResource image =
                add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.class);
        assertEquals(activity.getResources().getResourceName(icon), image.resourceName);
        assertFalse(add.getBooleanExtra("duplicate", true));
    }

    @Test
    public void menuOpensEachScreenItNamesAndExitCloses() {
        // These are parallel arrays: the menu item at items[i] must open targets[i]. Each target
        // is then built with that intent and must still be running after setup.
        Class<?>[] targets = {MainActivity.class, AddUser.class, ftabox.class, buyremote.class};
        int[] items = {REMOTES, SIGN_IN, FAQ, BUY};
        for (int i = 0; i < items.length; i++) {
            assertTrue(select(items[i]));
            Intent intent = started();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(targets[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(opened.isFinishing());
        }
        // Navigation must leave the screen running, while the exit item finishes it.
        assertFalse(activity.isFinishing());
        assertTrue(select(EXIT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingStoresTheScreenName() {
        // Pausing must write the screen's class name into the preferences file named by the string
        // at preferences, under the key decoded from the next id.
        controller.pause();
        String stored = activity.getSharedPreferences(StringTable.decode(preferences), Context.MODE_PRIVATE)
                .getString(StringTable.decode(preferences + 1), null);
        assertEquals(screen.getName(), stored);
    }
}
