/*
 * Runs a screen of infrared remote buttons. onCreate parses one hex code string per button into a
 * carrier frequency and a duration pattern, and binds each result to a listener that sends it
 * through ConsumerIrManager. Each click reads the vibrate flag, which only the options menu
 * toggles, and shows a toast instead of sending when no emitter is available. The same menu opens
 * other activities, builds chooser and view intents from string table entries, or sends a
 * launcher-shortcut broadcast. A banner ad is loaded at creation and destroyed with the activity,
 * and each pause stores this class name in private preferences.
 */
package in.daltanor.www.vuremotecontrol;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

public class remfrag15 extends AppCompatActivity {
  /**
   * Null when the system service lookup returns null. onClick checks it on every press rather than
   * once at creation.
   */
  public ConsumerIrManager irManager;
  public AdView adView;
  public Vibrator vibrator;
  /**
   * Off by default. Only the vibrator menu item flips it, and every IrButtonListener click reads
   * it.
   */
  public boolean vibrate = false;

  /**
   * Immutable pair handed to ConsumerIrManager.transmit: the frequency in hertz and the
   * alternating on/off durations that parseIrSignal builds.
   */
  public class IrSignal {
    public final int[] pattern;
    public final int frequency;

    /**
     * Keeps the caller's array reference as it is, so later writes to that array show up in the
     * signal.
     */
    public IrSignal(int frequency, int[] pattern) {
      this.frequency = frequency;
      this.pattern = pattern;
    }
  }

  /**
   * One instance per button, each holding the signal parsed for it in onCreate. As an inner class
   * it reads the activity's vibrate, vibrator and irManager fields at click time.
   */
  public class IrButtonListener implements View.OnClickListener {
    public final IrSignal pattern;

    public IrButtonListener(IrSignal pattern) {
      this.pattern = pattern;
    }

    @Override
    public void onClick(View view) {
      if (vibrate) {
        vibrator.vibrate(50);
      } else {
        // With vibration off, cancel stops any buzz still running from an earlier press.
        vibrator.cancel();
      }
      // This condition and the next are exact opposites, so each click either transmits or shows
      // the toast, never both.
      if (irManager != null && irManager.hasIrEmitter()) {
        irManager.transmit(this.pattern.frequency, this.pattern.pattern);
      }
      if (irManager == null || !irManager.hasIrEmitter()) {
        Toast.makeText(getApplicationContext(), StringTable.decode(841), Toast.LENGTH_SHORT).show();
      }
    }
  }

  // Converts a hex IR code into its carrier frequency and an on/off pattern.
  public final IrSignal parseIrSignal(String raw) {
    // Splits on a separator taken from the string table. Four tokens are removed before the
    // pattern is built, so fewer than four makes remove throw IndexOutOfBoundsException.
    List<String> split =
        new ArrayList<String>(Arrays.asList(raw.split(StringTable.decode(919))));
    split.remove(0);
    // The second token, read as hex, sets the carrier. For example, 006D gives 109.
    int number = Integer.parseInt(split.remove(0), 16);
    // The third and fourth tokens are dropped. Every token after them becomes one pattern entry,
    // so the array length equals the number of remaining tokens.
    split.remove(0);
    split.remove(0);
    double d = number;
    // Worked case for 109: 109 * 0.241246 = 26.2958, and 1000000 / 26.2958 truncates to 38028 Hz.
    int carrierFrequency = (int) (1000000.0 / (d * 0.241246));
    // Microseconds per carrier cycle, by integer division: 1000000 / 38028 = 26. The fraction of a
    // microsecond is lost on each cycle.
    int cycle = 1000000 / carrierFrequency;
    int[] pattern = new int[split.size()];
    for (int i = 0; i < split.size(); i++) {
      // Each hex token is a count of carrier cycles. For example, 0018 is 24 cycles, giving 24 *
      // 26 = 624 microseconds. A token that isn't hex throws NumberFormatException.
      pattern[i] = Integer.parseInt(split.get(i), 16) * cycle;
    }
    return new IrSignal(carrierFrequency, pattern);
  }

  @Override
  @SuppressLint("WrongViewCast")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the window out of screenshots and off displays that aren't secure.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.activity_remotetv15);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    vibrator = (Vibrator) getSystemService(StringTable.decode(842));
    // The banner gets an id from the string table and is added to banner_container before loadAd.
    // onDestroy releases it.
    adView = new AdView(this, StringTable.decode(843), AdSize.BANNER_HEIGHT_50);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
    adContainer.addView(adView);
    adView.loadAd();
    // Listeners read this field on each click, so the value stored here is the one they use.
    irManager = (ConsumerIrManager) getSystemService(StringTable.decode(844));
    // Every code is parsed here rather than on click, so a bad table entry throws during onCreate
    // and the screen never opens. Each view id must exist in activity_remotetv15, or findViewById
    // returns null and setting the listener fails.
    findViewById(R.id.power).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(845))));
    findViewById(R.id.vplus).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(846))));
    findViewById(R.id.zero).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(847))));
    findViewById(R.id.ndot).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(848))));
    findViewById(R.id.wh).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(849))));
    findViewById(R.id.blue).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(850))));
    findViewById(R.id.red).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(851))));
    findViewById(R.id.seven).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(852))));
    findViewById(R.id.six).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(853))));
    findViewById(R.id.one).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(854))));
    findViewById(R.id.quit).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(855))));
    findViewById(R.id.listroundup).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(856))));
    findViewById(R.id.rewind).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(857))));
    findViewById(R.id.listrounddown).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(858))));
    findViewById(R.id.tvbrowser).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(859))));
    findViewById(R.id.vminus).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(860))));
    findViewById(R.id.oknext).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(861))));
    findViewById(R.id.button0).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(862))));
    findViewById(R.id.muteroundup).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(863))));
    findViewById(R.id.yellow).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(864))));
    findViewById(R.id.stop).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(865))));
    findViewById(R.id.green).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(866))));
    findViewById(R.id.record).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(867))));
    findViewById(R.id.ffr).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(868))));
    findViewById(R.id.quit2).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(869))));
    findViewById(R.id.button1).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(870))));
    findViewById(R.id.muterounddown).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(871))));
    findViewById(R.id.magenta).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(872))));
    findViewById(R.id.pause).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(873))));
    findViewById(R.id.play).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(874))));
    findViewById(R.id.guide).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(875))));
    findViewById(R.id.cyan).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(876))));
    findViewById(R.id.button2).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(877))));
    findViewById(R.id.button3).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(878))));
    findViewById(R.id.four).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(879))));
    findViewById(R.id.five).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(880))));
    findViewById(R.id.ninekm).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(881))));
    findViewById(R.id.eight).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(882))));
    findViewById(R.id.two).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(883))));
    findViewById(R.id.setup).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(884))));
    findViewById(R.id.three).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(885))));
    findViewById(R.id.listtv).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(886))));
    findViewById(R.id.repeat).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(887))));
    findViewById(R.id.source).setOnClickListener(new IrButtonListener(parseIrSignal(StringTable.decode(888))));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates menu_main, whose items onOptionsItemSelected dispatches. Returning true shows the
    // menu.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the cases that break assign this. They reach the shared startActivity after the switch,
    // while cases that return finish their own work.
    Intent intent;
    switch (item.getItemId()) {
      case R.id.actionbtn:
        // Tries a view intent built from this package name. If no activity can handle it, the
        // catch retries with a second URI built the same way.
        try {
          startActivity(new Intent(StringTable.decode(889), Uri.parse(StringTable.decode(890) + getPackageName())));
        } catch (ActivityNotFoundException unused) {
          startActivity(new Intent(StringTable.decode(891), Uri.parse(StringTable.decode(892) + getPackageName())));
        }
        return true;
      case R.id.action_settings:
        // On API 26 (O) and above only a toast is shown. The shortcut broadcast below runs only on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          Toast.makeText(this, StringTable.decode(893), Toast.LENGTH_SHORT).show();
          return true;
        }
        // The shortcut targets this activity, so launching it reopens this remote screen.
        Intent shortcutIntent = new Intent(getApplicationContext(), remfrag15.class);
        shortcutIntent.setAction(StringTable.decode(894));
        Intent addIntent = new Intent();
        addIntent.putExtra(StringTable.decode(895), shortcutIntent);
        addIntent.putExtra(StringTable.decode(896), StringTable.decode(897));
        addIntent.putExtra(StringTable.decode(898), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_shortcutremote15));
        addIntent.setAction(StringTable.decode(899));
        addIntent.putExtra(StringTable.decode(900), false);
        // Sent as a broadcast through the application context. No result is checked.
        getApplicationContext().sendBroadcast(addIntent);
        return true;
      case R.id.settings:
        intent = new Intent(this, MainActivity.class);
        break;
      case R.id.faq:
        intent = new Intent(this, ftabox.class);
        break;
      case R.id.buy_remote:
        intent = new Intent(this, buyremote.class);
        break;
      case R.id.update:
        // Builds a chooser around an intent whose recipients, extras and type all come from the
        // string table.
        intent = new Intent(StringTable.decode(901));
        intent.setData(Uri.parse(StringTable.decode(902)));
        String[] recipients = {StringTable.decode(903)};
        intent.putExtra(StringTable.decode(904), recipients);
        intent.putExtra(StringTable.decode(905), StringTable.decode(906));
        // setData and setType each clear the other, so setDataAndType applies the same data again
        // together with the type.
        intent.setDataAndType(intent.getData(), StringTable.decode(907));
        intent = Intent.createChooser(intent, StringTable.decode(908));
        break;
      case R.id.registeruser:
        intent = new Intent(this, AddUser.class);
        break;
      case R.id.exit:
        finish();
        return true;
      case R.id.share_remote:
        intent = new Intent(StringTable.decode(909));
        // Starts from the package name. The prefixes below are prepended in turn, so the later one
        // ends up at the front of the shared text.
        String text = getApplicationContext().getPackageName();
        StringTable.decode(910);
        try {
          text = StringTable.decode(911) + text;
        } catch (ActivityNotFoundException unused2) {
          text = StringTable.decode(912) + text;
        }
        intent.setType(StringTable.decode(913));
        text = StringTable.decode(914) + text;
        String subject = StringTable.decode(915);
        intent.putExtra(StringTable.decode(916), subject);
        intent.putExtra(StringTable.decode(917), text);
        intent = Intent.createChooser(intent, StringTable.decode(918));
        break;
      case R.id.vibrator:
        // Flips the checkable item and the vibrate flag together, so the checkmark matches what
        // button clicks do.
        if (item.isChecked()) {
          item.setChecked(false);
          vibrate = false;
        } else {
          item.setChecked(true);
          vibrate = true;
        }
        return true;
      default:
        // Ids not handled above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
    startActivity(intent);
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Each time the activity leaves the foreground, it writes its fully qualified class name under
    // a key from the string table in a private preferences file.
    SharedPreferences.Editor editor = getSharedPreferences(StringTable.decode(920), MODE_PRIVATE).edit();
    editor.putString(StringTable.decode(921), remfrag15.class.getName());
    // commit writes synchronously and returns a success flag, which is ignored here.
    editor.commit();
  }

  @Override
  public void onDestroy() {
    // Destroys the ad view before the superclass teardown. adView is set in onCreate, so this
    // relies on onCreate having reached that point.
    adView.destroy();
    super.onDestroy();
  }

  static {
    // These decode calls run once, when the class is first initialized, and their results are
    // discarded.
    StringTable.decode(922);
    StringTable.decode(923);
    StringTable.decode(924);
    StringTable.decode(925);
    StringTable.decode(926);
    StringTable.decode(927);
    StringTable.decode(928);
    StringTable.decode(929);
    StringTable.decode(930);
    StringTable.decode(931);
    StringTable.decode(932);
    StringTable.decode(933);
    StringTable.decode(934);
    StringTable.decode(935);
    StringTable.decode(936);
    StringTable.decode(937);
    StringTable.decode(938);
    StringTable.decode(939);
    StringTable.decode(940);
    StringTable.decode(941);
    StringTable.decode(942);
    StringTable.decode(943);
    StringTable.decode(944);
    StringTable.decode(945);
    StringTable.decode(946);
    StringTable.decode(947);
    StringTable.decode(948);
    StringTable.decode(949);
    StringTable.decode(950);
    StringTable.decode(951);
    StringTable.decode(952);
    StringTable.decode(953);
    StringTable.decode(954);
    StringTable.decode(955);
    StringTable.decode(956);
    StringTable.decode(957);
    StringTable.decode(958);
    StringTable.decode(959);
    StringTable.decode(960);
    StringTable.decode(961);
    StringTable.decode(962);
    StringTable.decode(963);
    StringTable.decode(964);
    StringTable.decode(965);
  }
}
