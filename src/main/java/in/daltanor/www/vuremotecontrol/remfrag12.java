/*
 * Runs a remote-control screen where each button sends a fixed infrared code through the device's
 * consumer IR emitter. In onCreate, parseSignal turns each button's code string into an IrSignal,
 * a carrier frequency plus an on/off pattern in microseconds, and an IrClickListener binds it to
 * its button. Each click reads the activity's shared vibrateOn flag and vibrator, gives haptic
 * feedback or cancels it, then either transmits or shows a toast. The options menu handles
 * navigation, sharing, toggling vibration, and shortcut creation before API 26. onPause writes
 * this class's name to preferences, and a banner ad view lives from onCreate until onDestroy.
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

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import static app.strings.StringTable.decode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag12 extends AppCompatActivity {

    static {
        decode(522);
        decode(523);
        decode(524);
        decode(525);
        decode(526);
        decode(527);
        decode(528);
        decode(529);
        decode(530);
        decode(531);
        decode(532);
        decode(533);
        decode(534);
        decode(535);
        decode(536);
        decode(537);
        decode(538);
        decode(539);
        decode(540);
        decode(541);
        decode(542);
        decode(543);
        decode(544);
        decode(545);
        decode(546);
        decode(547);
        decode(548);
        decode(549);
        decode(550);
        decode(551);
        decode(552);
        decode(553);
        decode(554);
        decode(555);
        decode(556);
        decode(557);
        decode(558);
        decode(559);
        decode(560);
        decode(561);
        decode(562);
        decode(563);
        decode(564);
        decode(565);
        decode(566);
        decode(567);
        decode(568);
        decode(569);
        decode(570);
        decode(571);
        decode(572);
    }

    /**
     * Created and attached in onCreate and released in onDestroy, so onDestroy relies on onCreate
     * having reached the ad setup.
     */
    public AdView adView;


    /**
     * Inner class, so every instance keeps a reference to the enclosing activity; the constructor
     * stores the given pattern array itself rather than a copy.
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
     * Each button gets its own listener holding a signal parsed once in onCreate, so a click does
     * no parsing.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrSignal signal;
        public IrClickListener(IrSignal signal) {
            this.signal = signal;
        }
        @Override
        public void onClick(View v) {
            // vibrateOn and vibrator are outer-activity fields read at click time, so toggling the
            // menu item changes the behaviour of listeners that already exist.
            boolean has_vibrator = vibrateOn;
            Vibrator vib = vibrator;
            if(has_vibrator)
            {
                // Argument is the vibration length in milliseconds.
                vib.vibrate(50);
            }
            else
            {
                vib.cancel();
            }
            // irManager is null when the system returned no IR service; both checks are needed
            // before transmit, otherwise the call would fail on devices without an emitter.
            if (irManager != null && irManager.hasIrEmitter())
                irManager.transmit(signal.carrierFrequency,
                        signal.pattern);

            // Same condition as above inverted, so exactly one of transmit or the toast happens
            // per click.
            if (irManager == null || !irManager.hasIrEmitter())
                Toast.makeText(getApplicationContext(), decode(434),
                        Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Set in onCreate from getSystemService and may be null; IrClickListener checks it on every
     * click.
     */
    public ConsumerIrManager irManager;
    /**
     * Parses a whitespace-free word list of hexadecimal numbers into an IrSignal; it throws
     * IndexOutOfBoundsException with fewer than four words and NumberFormatException on a non-hex
     * word, and since onCreate calls it for every button, one bad string stops the activity from
     * starting.
     */
    public final IrSignal parseSignal(String signalString) {


        String[] numbers = signalString.split(decode(519));
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
        // the remove calls below would throw UnsupportedOperationException.
        List<String> codes = new ArrayList<String>(Arrays.asList(numbers));

        // first word is skipped, second is the frequency word, next two are skipped
        codes.remove(0);

        String formatCode = codes.remove(0);
        // Parsed with radix 16, so a word such as 006D gives 109.
        int frequencyWord = Integer.parseInt(formatCode, 16);

        codes.remove(0);
        codes.remove(0);

        // Worked example: frequency word 109 gives 109 * 0.241246 = 26.2958, then 1000000 /
        // 26.2958 truncates to a carrier of 38028.
        double timerPeriod = frequencyWord * 0.241246;
        int carrierFrequency = (int)(1000000 / (double)timerPeriod);

        // Integer division drops the fraction: 1000000 / 38028 = 26, so every duration below is a
        // multiple of 26 microseconds; a frequency word of 0 makes the carrier Integer.MAX_VALUE
        // and this period 0, and a carrier of 0 would throw ArithmeticException here.
        int periodMicroseconds = 1000000 / carrierFrequency;

        // Holds exactly the words left after the four header words, in order, as alternating
        // durations for ConsumerIrManager.transmit.
        int[] pattern = new int[codes.size()];

        for (int i = 0; i < codes.size(); i++) {
            // Count times period in microseconds, e.g. word 0010 = 16 gives 16 * 26 = 416; the
            // product is int arithmetic and wraps silently for very large counts.
            pattern[i] = Integer.parseInt(codes.get(i), 16) * periodMicroseconds;
        }

        return new IrSignal(carrierFrequency, pattern);
    }
    public Vibrator vibrator;
    /**
     * Starts false, so clicks cancel vibration until the vibchk menu item turns it on; that item
     * is the only place this is changed.
     */
    public boolean vibrateOn = false;
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the content view, which keeps this window out of screenshots
        // and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.remfrag12);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        vibrator =  (Vibrator) getSystemService(decode(435));


        adView = new AdView(this, decode(436), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        // The cast result may be null; every use goes through the null check in IrClickListener.
        irManager = (ConsumerIrManager) getSystemService(decode(437));

        // Each line parses one stored code string and attaches it to one button ID; all parsing
        // happens here, so adding a button means adding a view ID and a code string in the same
        // word format.
        findViewById(R.id.r_1).setOnClickListener(new IrClickListener(parseSignal(decode(438))));
        findViewById(R.id.r_2).setOnClickListener(new IrClickListener(parseSignal(decode(439))));
        findViewById(R.id.r_3).setOnClickListener(new IrClickListener(parseSignal(decode(440))));
        findViewById(R.id.r_4).setOnClickListener(new IrClickListener(parseSignal(decode(441))));
        findViewById(R.id.r_5).setOnClickListener(new IrClickListener(parseSignal(decode(442))));
        findViewById(R.id.r_6).setOnClickListener(new IrClickListener(parseSignal(decode(443))));
        findViewById(R.id.r_7).setOnClickListener(new IrClickListener(parseSignal(decode(444))));
        findViewById(R.id.r_8).setOnClickListener(new IrClickListener(parseSignal(decode(445))));
        findViewById(R.id.r_9).setOnClickListener(new IrClickListener(parseSignal(decode(446))));
        findViewById(R.id.r_0).setOnClickListener(new IrClickListener(parseSignal(decode(447))));
        findViewById(R.id.ch_plus).setOnClickListener(new IrClickListener(parseSignal(decode(448))));
        findViewById(R.id.ch_minus).setOnClickListener(new IrClickListener(parseSignal(decode(449))));
        findViewById(R.id.vol_plus).setOnClickListener(new IrClickListener(parseSignal(decode(450))));
        findViewById(R.id.vol_minus).setOnClickListener(new IrClickListener(parseSignal(decode(451))));
        findViewById(R.id.ch_ch).setOnClickListener(new IrClickListener(parseSignal(decode(452))));
        findViewById(R.id.v_mute).setOnClickListener(new IrClickListener(parseSignal(decode(453))));
        findViewById(R.id.menu).setOnClickListener(new IrClickListener(parseSignal(decode(454))));
        findViewById(R.id.source).setOnClickListener(new IrClickListener(parseSignal(decode(455))));
        findViewById(R.id.enter).setOnClickListener(new IrClickListener(parseSignal(decode(456))));
        findViewById(R.id.back).setOnClickListener(new IrClickListener(parseSignal(decode(457))));
        findViewById(R.id.exit).setOnClickListener(new IrClickListener(parseSignal(decode(458))));
        findViewById(R.id.ttx).setOnClickListener(new IrClickListener(parseSignal(decode(459))));
        findViewById(R.id.tt).setOnClickListener(new IrClickListener(parseSignal(decode(460))));

        findViewById(R.id.r_teen).setOnClickListener(new IrClickListener(parseSignal(decode(461))));
        findViewById(R.id.r_indexing).setOnClickListener(new IrClickListener(parseSignal(decode(462))));
        findViewById(R.id.r_fhg).setOnClickListener(new IrClickListener(parseSignal(decode(463))));
        findViewById(R.id.r_zie2f).setOnClickListener(new IrClickListener(parseSignal(decode(464))));
        findViewById(R.id.info).setOnClickListener(new IrClickListener(parseSignal(decode(465))));
        findViewById(R.id.share).setOnClickListener(new IrClickListener(parseSignal(decode(466))));
        findViewById(R.id.power).setOnClickListener(new IrClickListener(parseSignal(decode(467))));
        findViewById(R.id.tv).setOnClickListener(new IrClickListener(parseSignal(decode(468))));
        findViewById(R.id.net).setOnClickListener(new IrClickListener(parseSignal(decode(469))));
        findViewById(R.id.libtv).setOnClickListener(new IrClickListener(parseSignal(decode(470))));
        findViewById(R.id.hotspot).setOnClickListener(new IrClickListener(parseSignal(decode(471))));
        findViewById(R.id.yt).setOnClickListener(new IrClickListener(parseSignal(decode(472))));
        findViewById(R.id.collab).setOnClickListener(new IrClickListener(parseSignal(decode(473))));
        findViewById(R.id.up).setOnClickListener(new IrClickListener(parseSignal(decode(474))));
        findViewById(R.id.down).setOnClickListener(new IrClickListener(parseSignal(decode(475))));
        findViewById(R.id.left).setOnClickListener(new IrClickListener(parseSignal(decode(476))));
        findViewById(R.id.right).setOnClickListener(new IrClickListener(parseSignal(decode(477))));
        findViewById(R.id.remu).setOnClickListener(new IrClickListener(parseSignal(decode(478))));
        findViewById(R.id.red_btn).setOnClickListener(new IrClickListener(parseSignal(decode(479))));
        findViewById(R.id.green_btn).setOnClickListener(new IrClickListener(parseSignal(decode(480))));
        findViewById(R.id.yellow_btn).setOnClickListener(new IrClickListener(parseSignal(decode(481))));
        findViewById(R.id.blue_btn).setOnClickListener(new IrClickListener(parseSignal(decode(482))));
        findViewById(R.id.rew_btn).setOnClickListener(new IrClickListener(parseSignal(decode(483))));
        findViewById(R.id.pause_btn).setOnClickListener(new IrClickListener(parseSignal(decode(484))));
        findViewById(R.id.play_btn).setOnClickListener(new IrClickListener(parseSignal(decode(485))));
        findViewById(R.id.ff_btn).setOnClickListener(new IrClickListener(parseSignal(decode(486))));
        findViewById(R.id.stop_btn).setOnClickListener(new IrClickListener(parseSignal(decode(487))));
        findViewById(R.id.rec_btn).setOnClickListener(new IrClickListener(parseSignal(decode(488))));



    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_data1, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent myIntent;
        switch(item.getItemId())
        {
            // Starts the first intent and, if no activity can handle it, retries with a second
            // intent; both URIs end with this app's package name.
            case R.id.help_menu:
                try
                {
                    startActivity(new Intent(decode(489), Uri.parse(decode(490) + getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(decode(491), Uri.parse(decode(492) + getPackageName())));
                }

                return true;


            // Builds an intent with a recipient array and a subject extra, then shows it through a
            // chooser.
            case R.id.rate_menu:
                myIntent = new Intent(decode(501));
                myIntent.setData(Uri.parse(decode(502)));

                String[] my2stringArray2={decode(503)};
                myIntent.putExtra(decode(504), my2stringArray2);

                myIntent.putExtra(decode(505), decode(506));

                // setDataAndType is used because setting the type on its own clears the data; this
                // keeps the URI set above and adds the type.
                myIntent.setDataAndType(myIntent.getData(), decode(507));
                myIntent = Intent.createChooser(myIntent,decode(508));
                startActivity(myIntent);
                return true;

            // Builds a text share intent whose body ends with this app's package name and opens it
            // through a chooser.
            case R.id.share_menu:



                Intent purchaseIntent2;

                purchaseIntent2 = new Intent(decode(509));
                String appPackageName2 = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object

                decode(510);
                try {

                    appPackageName2 = decode(511) + appPackageName2;

                } catch (ActivityNotFoundException anfe) {
                    appPackageName2 = decode(512) + appPackageName2;
                }
                purchaseIntent2.setType(decode(513));
                String body2 = decode(514) + appPackageName2;
                String subj2 = decode(515);
                purchaseIntent2.putExtra(decode(516), subj2);
                purchaseIntent2.putExtra(decode(517), body2);
                purchaseIntent2 = Intent.createChooser(purchaseIntent2, decode(518));
                startActivity(purchaseIntent2);
                return true;

            // Android does not toggle checkable menu items by itself, so the check mark and
            // vibrateOn are flipped together here to stay in step.
            case R.id.vibchk:
                if (item.isChecked()){
                    item.setChecked(false);
                    vibrateOn = false;
                }
                else {
                    item.setChecked(true);
                    vibrateOn = true;
                }

                return true;

            case R.id.exit_menu:
                finish();
                return true;
            case R.id.mainmenu:
                myIntent = new Intent(this, MainActivity.class);startActivity(myIntent);
                return true;

            case R.id.add_folder:
                myIntent = new Intent(this,AddUser.class);startActivity(myIntent);
                return true;
            case R.id.add_sc:
                // From API 26 (Android O) this only shows a toast and returns without building the
                // broadcast below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    Toast.makeText(this, decode(493), Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The shortcut launches this same activity, passed in as an extra of the broadcast
                // intent along with a label and an icon resource.
                Intent shortcutIntent = new Intent(getApplicationContext(), remfrag12.class);

                shortcutIntent.setAction(decode(494));

                Intent addIntent = new Intent();
                addIntent
                        .putExtra(decode(495), shortcutIntent);
                addIntent.putExtra(decode(496), decode(497));
                addIntent.putExtra(decode(498),
                        Intent.ShortcutIconResource.fromContext(
                                getApplicationContext(),
                                R.drawable.ic_launcher));

                addIntent.setAction(decode(499));

                addIntent.putExtra(decode(500), false);

                // Sent through the application context; the result is not checked, so failure is
                // silent.
                getApplicationContext().sendBroadcast(addIntent);
                return true;
            case R.id.tab_support:
                myIntent = new Intent(this,ftabox.class);startActivity(myIntent);
                return true;

            case R.id.buy_rem_1:
                myIntent = new Intent(this,buyremote.class);startActivity(myIntent);
                return true;

            // Unhandled IDs, including the up button enabled in onCreate, fall through to the
            // superclass.
            default :return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Private preferences file, visible only to this app.
        final SharedPreferences pref = getSharedPreferences(decode(520), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Stores this class's fully qualified name under a fixed key on every pause, overwriting
        // the previous value.
        editor.putString(decode(521), remfrag12.class.getName());
        // commit writes synchronously on the UI thread; its boolean result is ignored.
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down by super.onDestroy.
        adView.destroy();
        super.onDestroy();
    }

}
