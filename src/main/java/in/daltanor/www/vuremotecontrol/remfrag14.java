/*
 * Shows a grid of IR remote buttons and sends the matching infrared pattern when one is tapped,
 * with an options menu for navigation, sharing, feedback and rating. onCreate parses each button's
 * code string once with parseIrCode into an IrCode holding a carrier frequency and microsecond
 * durations, then binds it to that button through a ButtonListener. On each click the listener
 * reads the activity's shared irManager, vibrator and vibrationEnabled fields, so onCreate must
 * have set them first, and the menu's vibrate toggle flips vibrationEnabled. onPause records this
 * class name in private preferences, and onDestroy releases the banner ad view.
 */
package in.daltanor.www.vuremotecontrol;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag14 extends AppCompatActivity {
    /**
     * Null when the IR system service is missing. ButtonListener checks for null before each use,
     * so a transmit is only tried on a device that reports an emitter.
     */
    public ConsumerIrManager irManager;
    public Vibrator vibrator;
    /**
     * Starts false on every new instance and is never saved, so the vibrate menu state resets each
     * time this activity is created. onOptionsItemSelected is the only writer and ButtonListener
     * the only reader.
     */
    public boolean vibrationEnabled = false;
    /**
     * Created and loaded in onCreate and released in onDestroy, so its lifetime matches the
     * activity's.
     */
    public AdView adView;

    // Decode the remaining string table entries when the class loads
    static {
        // Each return value is discarded. These calls run once, when the class is first
        // initialized, before any instance or click handler exists.
        StringTable.decode(788);
        StringTable.decode(789);
        StringTable.decode(790);
        StringTable.decode(791);
        StringTable.decode(792);
        StringTable.decode(793);
        StringTable.decode(794);
        StringTable.decode(795);
        StringTable.decode(796);
        StringTable.decode(797);
        StringTable.decode(798);
        StringTable.decode(799);
        StringTable.decode(800);
        StringTable.decode(801);
        StringTable.decode(802);
        StringTable.decode(803);
        StringTable.decode(804);
        StringTable.decode(805);
        StringTable.decode(806);
        StringTable.decode(807);
        StringTable.decode(808);
        StringTable.decode(809);
        StringTable.decode(810);
        StringTable.decode(811);
        StringTable.decode(812);
        StringTable.decode(813);
        StringTable.decode(814);
        StringTable.decode(815);
        StringTable.decode(816);
        StringTable.decode(817);
        StringTable.decode(818);
        StringTable.decode(819);
        StringTable.decode(820);
        StringTable.decode(821);
        StringTable.decode(822);
        StringTable.decode(823);
        StringTable.decode(824);
        StringTable.decode(825);
        StringTable.decode(826);
        StringTable.decode(827);
        StringTable.decode(828);
        StringTable.decode(829);
        StringTable.decode(830);
        StringTable.decode(831);
        StringTable.decode(832);
        StringTable.decode(833);
        StringTable.decode(834);
        StringTable.decode(835);
        StringTable.decode(836);
        StringTable.decode(837);
        StringTable.decode(838);
        StringTable.decode(839);
        StringTable.decode(840);
    }

    /**
     * One instance per button, each holding an IrCode parsed once in onCreate, so every tap reuses
     * the same frequency and durations array without parsing again.
     */
    public class ButtonListener implements View.OnClickListener {

        public final IrCode pattern;

        /*
         * @see
         * android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View v) {
            // Vibrates for 50 ms only while the menu toggle is on. Otherwise cancel stops any
            // vibration still running, such as one started by a tap just before the toggle was
            // switched off.
            if(vibrationEnabled) {
                vibrator.vibrate(50);
            } else {
                vibrator.cancel();
            }

            // Check if the device has an IR emitter.
            if (irManager != null && irManager.hasIrEmitter()) {
                // transmit takes the carrier in Hz and alternating on and off durations in
                // microseconds, which is the form parseIrCode produces.
                irManager.transmit(pattern.carrierFrequency, pattern.pattern);
            }

            // Check if IR blaster is available
            if (irManager == null || !irManager.hasIrEmitter()) {
                // This condition is the exact opposite of the one above, so each click either
                // transmits or shows the toast (entry 698), never both and never neither.
                Context context = getApplicationContext();
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, StringTable.decode(698), duration);
                toast.show();
            }
        }

        public ButtonListener(IrCode pattern) {
            this.pattern = pattern;
        }

    }
    // Class to store IR pattern
    public class IrCode {
        /**
         * Carrier frequency in Hz, already converted from the hex frequency word by parseIrCode.
         */
        public final int carrierFrequency;
        public final int[] pattern;
        /**
         * The constructor stores the caller's array itself, so the IrCode and its parser share one
         * durations array.
         */
        public IrCode(int carrierFrequency, int[] pattern) {
            this.carrierFrequency = carrierFrequency;
            this.pattern = pattern;
        }
    }
    /**
     * Splits the string on table entry 785, drops the first token, reads the second as the hex
     * frequency word, drops the next two, and turns every remaining hex token into a duration.
     * With fewer than four tokens a remove(0) throws IndexOutOfBoundsException, and a non-hex
     * token throws NumberFormatException. Either one escapes to onCreate.
     */
    public final IrCode parseIrCode(String hexPattern) {
        List<String> split = new ArrayList<>(Arrays.asList(hexPattern.split(StringTable.decode(785))));
        //The first value is not needed, so we can just remove it
        split.remove(0);
        //Parse the carrier frequency from pronto data in hex format
        int carrierFrequency = Integer.parseInt(split.remove(0), 16);
        // after that the next two values are ignored
        split.remove(0);
        split.remove(0);
        // Worked example: a frequency word of 006D is 109, and 0.241246 * 109 = 26.2958, so
        // 1000000 / 26.2958 gives 38028 Hz after the int cast drops the fraction.
        carrierFrequency = (int) (1000000 / (0.241246 * carrierFrequency));
        // micros is the carrier period in whole microseconds, with the fraction cut off by integer
        // division: for 38028 Hz it is 26. A frequency word of 0 gives 1000000 / 0.0 = Infinity,
        // which casts to Integer.MAX_VALUE, so micros becomes 0 and every duration below becomes
        // 0.
        int micros = 1000000 / carrierFrequency;
        //The rest of the code is the pattern
        int[] pattern = new int[split.size()];
        // Tokens keep their input order, so the on and off alternation expected by transmit
        // follows the order in the code string.
        for (int i = 0; i < split.size(); i++) {
            // Each token counts carrier cycles. For example, token 0156 is 342 cycles, giving 342
            // * 26 = 8892 microseconds at the frequency traced above.
            pattern[i] = Integer.parseInt(split.get(i), 16) * micros;
        }
        //Finally return the IR code, consisting of the carrier frequency and the duration pattern array
        return new IrCode(carrierFrequency, pattern);
    }
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_SECURE,
                WindowManager.LayoutParams. FLAG_SECURE);
        // setContentView must run before every findViewById below, or those lookups would find no
        // views.
        setContentView(R.layout.layout14);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The service named by entry 699 is cast to Vibrator. ButtonListener uses this field on
        // every click, whatever the vibrate setting.
        vibrator = (Vibrator) getSystemService(StringTable.decode(699));
        // The banner goes into adContainer from layout14, and loadAd starts its request right away
        // while the IR buttons are still being set up.
        adView = new AdView(this, StringTable.decode(700), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adContainer);
        adContainer.addView(adView);
        adView.loadAd();

        // The cast assumes the requested service is a ConsumerIrManager. It is null on a device
        // without the IR service, and a click then only shows the no-emitter toast.
        irManager = (ConsumerIrManager) getSystemService(StringTable.decode(701));

        // Every button follows the same two steps: parse the code string from its table entry,
        // then attach a new ButtonListener to the view with the matching id. All parsing happens
        // here up front, so one malformed entry throws and stops onCreate before the later buttons
        // get listeners.
        IrCode buttonpower = parseIrCode(StringTable.decode(702));
        findViewById(R.id.power).setOnClickListener(new ButtonListener(buttonpower));

        IrCode buttonninteennine = parseIrCode(StringTable.decode(703));
        findViewById(R.id.ninteennine).setOnClickListener(new ButtonListener(buttonninteennine));

        IrCode buttonextra = parseIrCode(StringTable.decode(704));
        findViewById(R.id.extra).setOnClickListener(new ButtonListener(buttonextra));

        IrCode buttonwhite = parseIrCode(StringTable.decode(705));
        findViewById(R.id.white).setOnClickListener(new ButtonListener(buttonwhite));

        IrCode buttondigitalcolour = parseIrCode(StringTable.decode(706));
        findViewById(R.id.digitalcolour).setOnClickListener(new ButtonListener(buttondigitalcolour));

        IrCode buttonpurple = parseIrCode(StringTable.decode(707));
        findViewById(R.id.purple).setOnClickListener(new ButtonListener(buttonpurple));

        IrCode buttonlumining = parseIrCode(StringTable.decode(708));
        findViewById(R.id.lumining).setOnClickListener(new ButtonListener(buttonlumining));

        IrCode buttonlumine = parseIrCode(StringTable.decode(709));
        findViewById(R.id.lumine).setOnClickListener(new ButtonListener(buttonlumine));

        IrCode buttonorange = parseIrCode(StringTable.decode(710));
        findViewById(R.id.orange).setOnClickListener(new ButtonListener(buttonorange));

        IrCode buttonorange6recall = parseIrCode(StringTable.decode(711));
        findViewById(R.id.orange6recall).setOnClickListener(new ButtonListener(buttonorange6recall));

        IrCode buttondimming = parseIrCode(StringTable.decode(712));
        findViewById(R.id.dimming).setOnClickListener(new ButtonListener(buttondimming));

        IrCode buttoncrossfading = parseIrCode(StringTable.decode(713));
        findViewById(R.id.crossfading).setOnClickListener(new ButtonListener(buttoncrossfading));

        IrCode buttonwhite2 = parseIrCode(StringTable.decode(714));
        findViewById(R.id.white2).setOnClickListener(new ButtonListener(buttonwhite2));

        IrCode buttonone = parseIrCode(StringTable.decode(715));
        findViewById(R.id.one).setOnClickListener(new ButtonListener(buttonone));

        IrCode buttontwo = parseIrCode(StringTable.decode(716));
        findViewById(R.id.two).setOnClickListener(new ButtonListener(buttontwo));

        IrCode buttonocean = parseIrCode(StringTable.decode(717));
        findViewById(R.id.ocean).setOnClickListener(new ButtonListener(buttonocean));

        IrCode buttonoceannoflow = parseIrCode(StringTable.decode(718));
        findViewById(R.id.oceannoflow).setOnClickListener(new ButtonListener(buttonoceannoflow));

        IrCode buttonred = parseIrCode(StringTable.decode(719));
        findViewById(R.id.red).setOnClickListener(new ButtonListener(buttonred));

        IrCode buttonthree = parseIrCode(StringTable.decode(720));
        findViewById(R.id.three).setOnClickListener(new ButtonListener(buttonthree));

        IrCode buttonfour = parseIrCode(StringTable.decode(721));
        findViewById(R.id.four).setOnClickListener(new ButtonListener(buttonfour));

        IrCode buttonfive = parseIrCode(StringTable.decode(722));
        findViewById(R.id.five).setOnClickListener(new ButtonListener(buttonfive));

        IrCode buttongreen = parseIrCode(StringTable.decode(723));
        findViewById(R.id.green).setOnClickListener(new ButtonListener(buttongreen));

        IrCode buttonsix = parseIrCode(StringTable.decode(724));
        findViewById(R.id.six).setOnClickListener(new ButtonListener(buttonsix));

        IrCode buttonseven = parseIrCode(StringTable.decode(725));
        findViewById(R.id.seven).setOnClickListener(new ButtonListener(buttonseven));

        IrCode buttonjungle = parseIrCode(StringTable.decode(726));
        findViewById(R.id.jungle).setOnClickListener(new ButtonListener(buttonjungle));

        IrCode buttonlight = parseIrCode(StringTable.decode(727));
        findViewById(R.id.light).setOnClickListener(new ButtonListener(buttonlight));

        IrCode buttonred2 = parseIrCode(StringTable.decode(728));
        findViewById(R.id.red2).setOnClickListener(new ButtonListener(buttonred2));

        IrCode buttoneight = parseIrCode(StringTable.decode(729));
        findViewById(R.id.eight).setOnClickListener(new ButtonListener(buttoneight));

        IrCode buttonnine = parseIrCode(StringTable.decode(730));
        findViewById(R.id.nine).setOnClickListener(new ButtonListener(buttonnine));

        IrCode buttonrave = parseIrCode(StringTable.decode(731));
        findViewById(R.id.rave).setOnClickListener(new ButtonListener(buttonrave));

        IrCode buttonmagenta = parseIrCode(StringTable.decode(732));
        findViewById(R.id.magenta).setOnClickListener(new ButtonListener(buttonmagenta));

        IrCode buttonten = parseIrCode(StringTable.decode(733));
        findViewById(R.id.ten).setOnClickListener(new ButtonListener(buttonten));

        IrCode buttoneleven = parseIrCode(StringTable.decode(734));
        findViewById(R.id.eleven).setOnClickListener(new ButtonListener(buttoneleven));

        IrCode buttontwelve = parseIrCode(StringTable.decode(735));
        findViewById(R.id.twelve).setOnClickListener(new ButtonListener(buttontwelve));

        IrCode buttondIY = parseIrCode(StringTable.decode(736));
        findViewById(R.id.dIY).setOnClickListener(new ButtonListener(buttondIY));

        IrCode buttonf1 = parseIrCode(StringTable.decode(737));
        findViewById(R.id.f1).setOnClickListener(new ButtonListener(buttonf1));

        IrCode buttonf2 = parseIrCode(StringTable.decode(738));
        findViewById(R.id.f2).setOnClickListener(new ButtonListener(buttonf2));

        IrCode buttonstrobe = parseIrCode(StringTable.decode(739));
        findViewById(R.id.strobe).setOnClickListener(new ButtonListener(buttonstrobe));

        IrCode buttonspeedtwo = parseIrCode(StringTable.decode(740));
        findViewById(R.id.speedtwo).setOnClickListener(new ButtonListener(buttonspeedtwo));

        IrCode buttonspeedone = parseIrCode(StringTable.decode(741));
        findViewById(R.id.speedone).setOnClickListener(new ButtonListener(buttonspeedone));

        IrCode buttonauto = parseIrCode(StringTable.decode(742));
        findViewById(R.id.auto).setOnClickListener(new ButtonListener(buttonauto));

        IrCode buttonshypenshine = parseIrCode(StringTable.decode(743));
        findViewById(R.id.shypenshine).setOnClickListener(new ButtonListener(buttonshypenshine));

        IrCode buttonplus = parseIrCode(StringTable.decode(744));
        findViewById(R.id.plus).setOnClickListener(new ButtonListener(buttonplus));

        IrCode buttonsmoothfade = parseIrCode(StringTable.decode(745));
        findViewById(R.id.smoothfade).setOnClickListener(new ButtonListener(buttonsmoothfade));

        IrCode buttonf3 = parseIrCode(StringTable.decode(746));
        findViewById(R.id.f3).setOnClickListener(new ButtonListener(buttonf3));

        IrCode buttonlightyellow = parseIrCode(StringTable.decode(747));
        findViewById(R.id.lightyellow).setOnClickListener(new ButtonListener(buttonlightyellow));

        IrCode buttonlightblue = parseIrCode(StringTable.decode(748));
        findViewById(R.id.lightblue).setOnClickListener(new ButtonListener(buttonlightblue));

        IrCode buttonlightviolet = parseIrCode(StringTable.decode(749));
        findViewById(R.id.lightviolet).setOnClickListener(new ButtonListener(buttonlightviolet));

        IrCode buttonlightgreen = parseIrCode(StringTable.decode(750));
        findViewById(R.id.lightgreen).setOnClickListener(new ButtonListener(buttonlightgreen));

        IrCode buttonsoftblue = parseIrCode(StringTable.decode(751));
        findViewById(R.id.softblue).setOnClickListener(new ButtonListener(buttonsoftblue));

        IrCode buttonsoftviolet = parseIrCode(StringTable.decode(752));
        findViewById(R.id.softviolet).setOnClickListener(new ButtonListener(buttonsoftviolet));

        IrCode buttonspeedtwocopy = parseIrCode(StringTable.decode(753));
        findViewById(R.id.speedtwocopy).setOnClickListener(new ButtonListener(buttonspeedtwocopy));

        IrCode buttonminus = parseIrCode(StringTable.decode(754));
        // Last binding. A new button needs its own table entry, a view id in layout14 and a pair
        // of lines like these.
        findViewById(R.id.minus).setOnClickListener(new ButtonListener(buttonminus));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // The item ids in this menu resource are the ones matched in onOptionsItemSelected.
        // Returning true makes the menu appear.
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_switch_remote:
                // Starts MainActivity without finishing this one, so Back returns to this remote.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            case R.id.vibrate_switch:
                // The check mark and vibrationEnabled change together so they always match. The
                // new value applies to the next button click.
                if(item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled = false;
                } else {
                    item.setChecked(true);
                    vibrationEnabled = true;
                }
                return true;
            case R.id.action_sign_in:
                intent = new Intent(this, AddUser.class);
                startActivity(intent);
                return true;

            case R.id.share:
                int sdk = Build.VERSION.SDK_INT;
                // From Android O (API 26) on, this branch only shows the toast from entry 759 and
                // sends nothing.
                if(sdk >= Build.VERSION_CODES.O) {
                    Toast.makeText(this, StringTable.decode(759), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // The inner intent reopens this activity directly. It travels as an extra of
                    // addIntent together with the label from entry 763 and the squareico icon
                    // resource, and the broadcast goes out through the application context.
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag14.class);
                    shortcutIntent.setAction(StringTable.decode(760));
                    Intent addIntent = new Intent();
                    addIntent.putExtra(StringTable.decode(761), shortcutIntent);
                    addIntent.putExtra(StringTable.decode(762), StringTable.decode(763));
                    Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.squareico);
                    addIntent.putExtra(StringTable.decode(764), icon);
                    addIntent.setAction(StringTable.decode(765));
                    addIntent.putExtra(StringTable.decode(766), false);
                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }
            case R.id.r_g:
                intent = new Intent(this, ftabox.class);
                startActivity(intent);
                return true;
            case R.id.buy_more_rem:
                intent = new Intent(this, buyremote.class);
                startActivity(intent);
                return true;
            case R.id.share_apk:
                String packageName = getApplicationContext().getPackageName();
                String sharepack;
                StringTable.decode(776);
                try {
                    sharepack = StringTable.decode(777) + packageName;
                } catch (ActivityNotFoundException e) {
                    sharepack = StringTable.decode(778) + packageName;
                }
                // The text extra is entry 780 followed by sharepack, which ends with this app's
                // package name. createChooser makes the user pick a target app each time instead
                // of using a saved default.
                Intent intent1 = new Intent(StringTable.decode(775));
                intent1.setType(StringTable.decode(779));
                intent1.putExtra(StringTable.decode(782), StringTable.decode(781));
                intent1.putExtra(StringTable.decode(783), (StringTable.decode(780) + sharepack));
                startActivity(Intent.createChooser(intent1, StringTable.decode(784)));
                return true;
            case R.id.feedback:
                intent = new Intent(StringTable.decode(767));
                intent.setData(Uri.parse(StringTable.decode(768)));
                String[] recipients = {StringTable.decode(769)};
                intent.putExtra(StringTable.decode(770), recipients);
                intent.putExtra(StringTable.decode(771), StringTable.decode(772));
                // setDataAndType passes back the URI already set, because Intent.setType alone
                // would clear that data. This way both the URI from entry 768 and the type from
                // entry 773 stay on the intent.
                intent.setDataAndType(intent.getData(), StringTable.decode(773));
                startActivity(Intent.createChooser(intent, StringTable.decode(774)));
                return true;
            case R.id.rate_us:
                try {
                    // If no activity can handle this first intent, the catch retries with entry
                    // 757 and a URI built from entry 758 plus the package name. A failure of that
                    // second start is not caught and leaves the method as an exception.
                    startActivity(new Intent(StringTable.decode(755),
                            Uri.parse(StringTable.decode(756) + getPackageName())));
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(StringTable.decode(757),
                                    Uri.parse(StringTable.decode(758) + getPackageName())));
                }
                return true;
            case R.id.action_exit:
                // finish closes only this activity. Activities below it in the back stack stay.
                finish();
                return true;
            default:
                // Any id not matched above, including the up arrow enabled in onCreate, goes to
                // the superclass handler, which decides the return value.
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        // Runs on every pause, so the stored value is always the class name of the remote left
        // most recently, written under key 787 in the private file 786. commit writes on the main
        // thread and finishes before onPause returns.
        SharedPreferences sharedPreferences = getSharedPreferences(StringTable.decode(786), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(StringTable.decode(787), remfrag14.class.getName());
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy so that the activity it belongs to still
        // exists while it shuts down.
        adView.destroy();
        super.onDestroy();
    }
}
