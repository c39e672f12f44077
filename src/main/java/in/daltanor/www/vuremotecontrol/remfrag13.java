/*
 * Drives an on-screen infrared remote. Each of 44 buttons is bound at creation to a signal parsed
 * from a hex timing string. A tap vibrates if enabled, then sends that signal through the device's
 * IR emitter, or shows a toast when there is no emitter. The options menu opens other screens,
 * shares or mails links, adds a launcher shortcut on older Android versions and toggles vibration.
 * onCreate must run before any click because it fills the fields the listeners read; onPause
 * records this class name in shared preferences and onDestroy releases the banner ad.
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
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.strings.StringTable;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag13 extends AppCompatActivity {
    /**
     * Stays null if the system returns no IR service; onClick checks for that before each
     * transmit.
     */
    public ConsumerIrManager irManager;

    public AdView adView;

    /**
     * Set in onCreate; onClick calls it on every tap without a null check, so it must be non-null
     * by the first tap.
     */
    public Vibrator vibrator;

    /**
     * Toggled only by the customButton menu item. It starts false in each new activity instance
     * and onPause does not save it, so vibration is off again after the activity is recreated.
     */
    public boolean vibrationEnabled = false;

    static {
        // Runs once when the class loads, calling decode for each index from 654 through 697 in
        // order and keeping none of the return values.
        StringTable.decode(654);
        StringTable.decode(655);
        StringTable.decode(656);
        StringTable.decode(657);
        StringTable.decode(658);
        StringTable.decode(659);
        StringTable.decode(660);
        StringTable.decode(661);
        StringTable.decode(662);
        StringTable.decode(663);
        StringTable.decode(664);
        StringTable.decode(665);
        StringTable.decode(666);
        StringTable.decode(667);
        StringTable.decode(668);
        StringTable.decode(669);
        StringTable.decode(670);
        StringTable.decode(671);
        StringTable.decode(672);
        StringTable.decode(673);
        StringTable.decode(674);
        StringTable.decode(675);
        StringTable.decode(676);
        StringTable.decode(677);
        StringTable.decode(678);
        StringTable.decode(679);
        StringTable.decode(680);
        StringTable.decode(681);
        StringTable.decode(682);
        StringTable.decode(683);
        StringTable.decode(684);
        StringTable.decode(685);
        StringTable.decode(686);
        StringTable.decode(687);
        StringTable.decode(688);
        StringTable.decode(689);
        StringTable.decode(690);
        StringTable.decode(691);
        StringTable.decode(692);
        StringTable.decode(693);
        StringTable.decode(694);
        StringTable.decode(695);
        StringTable.decode(696);
        StringTable.decode(697);
    }

    /**
     * Inner, non-static class so it can read the activity's irManager, vibrator and
     * vibrationEnabled fields; onCreate makes one instance per button, each holding its prebuilt
     * signal.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrSignal signal;

        public IrButtonListener(IrSignal signal) {
            this.signal = signal;
        }

        @Override
        public void onClick(View v) {
            // Vibrates for 50 ms as tap feedback when enabled; otherwise cancels any vibration
            // still running.
            if (vibrationEnabled) {
                vibrator.vibrate(50);
            } else
            {
                vibrator.cancel();
            }
            // ConsumerIrManager.transmit takes the carrier in hertz and alternating on/off
            // durations in microseconds, which is the form parseIrPattern produces.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(signal.carrierFrequency, signal.pattern);
            }
            // This condition is the exact negation of the one above, so each tap either transmits
            // or shows the toast, never both.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), StringTable.decode(573),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Immutable pair of carrier frequency and timing array; the constructor keeps the caller's
     * array reference rather than a copy.
     */
    public class IrSignal {
        public final int carrierFrequency;
        public final int[] pattern;

        public IrSignal(int carrierFrequency, int[] pattern) {
            this.carrierFrequency = carrierFrequency;
            this.pattern = pattern;
        }
    }

    /**
     * Splits the string on a decoded separator and discards the first field. It reads the second
     * field as a hex unit and discards the third and fourth. Each remaining hex field is
     * multiplied by a rounded unit length to get microseconds. Fewer than four fields throws
     * IndexOutOfBoundsException and a non-hex field throws NumberFormatException; onCreate calls
     * this for every button, so either would stop the activity from starting.
     */
    public final IrSignal parseIrPattern(String pattern) {
        List<String> parts = new ArrayList<>(Arrays.asList(pattern.split(StringTable.decode(651))));
        // skip the header fields; the second one holds the frequency word
        parts.remove(0);
        // Radix 16, so a field such as 006D parses to 109.
        int unitTime = Integer.parseInt(parts.remove(0), 16);
        parts.remove(0);
        parts.remove(0);

        // Worked example: a unit of 109 gives 109 × 0.241246 ≈ 26.296, and 1e6 / 26.296 ≈ 38028.9,
        // which the cast truncates to 38028 Hz. A unit of 0 makes the quotient Infinity, which the
        // cast turns into Integer.MAX_VALUE.
        int freq = (int) (1e6 / (unitTime * 0.241246));
        // Integer division: 1000000 / 38028 = 26, so every timing unit becomes 26 µs and the
        // dropped fraction shortens each duration slightly. If freq were 0, this line would throw
        // ArithmeticException.
        unitTime = 1000000 / freq; // recalculate using exact frequency.

        // One entry per remaining field, in the same order, so the on/off alternation follows the
        // field order of the source string; the count is not checked.
        int[] timings = new int[parts.size()];

        for (int i = 0; i < parts.size(); i++) {
            // Example: a field 0016 is 22, and 22 × 26 = 572 µs.
            timings[i] = Integer.parseInt(parts.get(i), 16) * unitTime;
        }

        return new IrSignal(freq, timings);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//for disabling screen shot

        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.remfrag13);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The looked-up service is cast to Vibrator and kept for every listener.
        vibrator = (Vibrator) getSystemService(StringTable.decode(574));


        // The banner is created here, added to the layout's banner_container and loaded at once;
        // onDestroy releases it.
        adView = new AdView(this, StringTable.decode(575), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // May come back null; onClick guards against that, so there is no check here.
        irManager = (ConsumerIrManager) getSystemService(StringTable.decode(576));

        // Each button's signal is parsed once here, so taps do no parsing. Button N uses string
        // index 576 + N, from 577 for button1 to 620 for button44.
        findViewById(R.id.button1).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(577))));
        findViewById(R.id.button2).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(578))));
        findViewById(R.id.button3).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(579))));
        findViewById(R.id.button4).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(580))));
        findViewById(R.id.button5).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(581))));
        findViewById(R.id.button6).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(582))));
        findViewById(R.id.button7).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(583))));
        findViewById(R.id.button8).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(584))));
        findViewById(R.id.button9).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(585))));
        findViewById(R.id.button10).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(586))));
        findViewById(R.id.button11).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(587))));
        findViewById(R.id.button12).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(588))));
        findViewById(R.id.button13).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(589))));
        findViewById(R.id.button14).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(590))));
        findViewById(R.id.button15).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(591))));
        findViewById(R.id.button16).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(592))));
        findViewById(R.id.button17).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(593))));
        findViewById(R.id.button18).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(594))));
        findViewById(R.id.button19).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(595))));
        findViewById(R.id.button20).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(596))));
        findViewById(R.id.button21).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(597))));
        findViewById(R.id.button22).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(598))));
        findViewById(R.id.button23).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(599))));
        findViewById(R.id.button24).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(600))));
        findViewById(R.id.button25).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(601))));
        findViewById(R.id.button26).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(602))));
        findViewById(R.id.button27).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(603))));
        findViewById(R.id.button28).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(604))));
        findViewById(R.id.button29).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(605))));
        findViewById(R.id.button30).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(606))));
        findViewById(R.id.button31).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(607))));
        findViewById(R.id.button32).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(608))));
        findViewById(R.id.button33).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(609))));
        findViewById(R.id.button34).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(610))));
        findViewById(R.id.button35).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(611))));
        findViewById(R.id.button36).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(612))));
        findViewById(R.id.button37).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(613))));
        findViewById(R.id.button38).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(614))));
        findViewById(R.id.button39).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(615))));
        findViewById(R.id.button40).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(616))));
        findViewById(R.id.button41).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(617))));
        findViewById(R.id.button42).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(618))));
        findViewById(R.id.button43).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(619))));
        findViewById(R.id.button44).setOnClickListener(new IrButtonListener(parseIrPattern(StringTable.decode(620))));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.remotemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every handled item returns true to consume the event; ids not listed fall to the
        // superclass in the default case.
        switch (item.getItemId()) {
            case R.id.premium:
                startActivity(intent = new Intent(this, buyremote.class));
                return true;

            case R.id.faq:
                startActivity(intent = new Intent(this, ftabox.class));
                return true;

            case R.id.adsremove:
                // Tries the first intent and, if no activity can handle it, starts the second
                // instead; both URIs end with this app's package name.
                try{
                    startActivity((intent = new Intent( StringTable.decode(621), Uri.parse(StringTable.decode(622) + getPackageName()))));
                    return true;
                }catch (ActivityNotFoundException anfe){
                    startActivity((intent = new Intent( StringTable.decode(623), Uri.parse(StringTable.decode(624) + getPackageName()))));
                    return true;
                }

            case R.id.shortcut:
                // From API 26 (O) on, only a toast is shown; the shortcut broadcast runs only
                // below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Toast.makeText(this,StringTable.decode(625),Toast.LENGTH_SHORT).show();
                    return true;
                } else
                {
                    // The shortcut's launch intent reopens this activity, and the icon comes from
                    // R.drawable.new4; all extra keys and the action come from the string table.
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag13.class);
                    shortcutIntent.setAction(StringTable.decode(626));
                    Intent addIntent = new Intent();
                    addIntent.putExtra(StringTable.decode(627), shortcutIntent);
                    addIntent.putExtra(StringTable.decode(628), StringTable.decode(629));
                    addIntent.putExtra(StringTable.decode(630), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.new4));
                    addIntent.setAction(StringTable.decode(631));
                    addIntent.putExtra(StringTable.decode(632), false);

                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }

            case R.id.more:

                // The data URI is set first, then setDataAndType re-applies that same URI together
                // with a type, because setType alone would clear the data. The result goes through
                // a chooser.
                intent = new Intent(StringTable.decode(633));
                intent.setData(Uri.parse(StringTable.decode(634)));
             String[] s =new String[]{StringTable.decode(635)};
                intent.putExtra(StringTable.decode(636), s);
                intent.putExtra(StringTable.decode(637), StringTable.decode(638));
                intent.setDataAndType(intent.getData(), StringTable.decode(639));
                Intent emailselector = Intent.createChooser(intent, StringTable.decode(640));
                startActivity(emailselector);
                return true;
            case R.id.rate:
                // The shared text is a decoded prefix plus a url built from another decoded prefix
                // and this app's package name, sent through a chooser with a decoded title.
                intent = new Intent(StringTable.decode(641));
                String appid = getApplicationContext().getPackageName(); // package name of the app
                String url = StringTable.decode(642);
                try {
                url = StringTable.decode(643) + appid;
                } catch (ActivityNotFoundException anfe) {
                    url = StringTable.decode(644) + appid;
                }
                intent.setType(StringTable.decode(645));
                String body = StringTable.decode(646) + url;
                String subject = StringTable.decode(647);
                intent.putExtra(StringTable.decode(648), subject);
                intent.putExtra(StringTable.decode(649), body);
                Intent shareselector = Intent.createChooser(intent, StringTable.decode(650));//title of chooser
                startActivity(shareselector);
                return true;

            case R.id.customButton:
                // The checkmark and vibrationEnabled are always flipped together, so the menu's
                // checked state matches what onClick does.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled=false;
                } else {
                    item.setChecked(true);
                    vibrationEnabled=true;
                }
                return true;

            case R.id.home:
                startActivity(intent = new Intent(this, MainActivity.class));
                return true;

            case R.id.addNewDevice:
                startActivity(intent = new Intent(this, AddUser.class));
                return true;

                case R.id.exit:
                    // Closes only this activity; other activities in the task are left as they
                    // are.
                    finish();
                    return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // On every pause, writes this activity's fully qualified class name under a decoded key in
        // a private preferences file, overwriting the previous value; commit writes synchronously
        // before returning.
        SharedPreferences p = getSharedPreferences(StringTable.decode(652), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = p.edit();
        e.putString(StringTable.decode(653), remfrag13.class.getName());
        e.commit();
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate before the superclass teardown runs.
        adView.destroy();
        super.onDestroy();
    }
}
