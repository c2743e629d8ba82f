/*
 * Drives one app session end to end: main starts StubBackend, publishes its address in
 * callgo.baseUrl and runs the run method through JUnitCore so that Robolectric supplies the
 * Android environment. run turns run.args into launch extras, a target activity and a queue of
 * clicks and swipes, then alternates each action with settle, which advances the main looper and
 * launches every activity the app asked to start. Every launched controller is kept in started,
 * and topActivity, topDialog and topWindow read it, with Robolectric's shown-dialog list, to pick
 * the window that clicks search and that report prints and draws.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import backend.StubBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host that `./run` starts (no test): launches an activity under Robolectric as the system would,
 * follows the activities it starts, performs the given clicks, prints the visible texts of the top window
 * and writes a screenshot under target/screens/. The stub backend runs meanwhile on a free local port, and the
 * app reaches it through the setting callgo.baseUrl. Arguments come in the system property run.args:
 * [ACTIVITY] [key=value | key:int=1 | key:long=1 | key:bool=true | click=ID | click=ID:N (the N-th such view)
 * | swipe=ID (that ViewPager2 turns to its next page)] ...
 * device=NAME sets this phone's ANDROID_ID (which the sign-in stand-in derives the account from) before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    public static void main(String[] args) {
        StubBackend backend = StubBackend.start();
        // Set before runClasses, so the address is already in place when run launches the
        // activity.
        System.setProperty("callgo.baseUrl", backend.baseUrl());
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 only when run passed; the backend is not stopped here, and System.exit ends
        // it with the JVM.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers in launch order; launch only appends, nothing is ever removed, and topActivity
     * walks it from the end.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An unset or blank property splits into a single empty string, which the isEmpty check
        // below skips, leaving no activity, so the launcher activity is used.
        String[] args = System.getProperty("run.args", "").trim().split("\\s+");
        Intent intent = new Intent();
        List<String> clicks = new ArrayList<>();
        String activity = null;
        for (String arg : args) {
            if (arg.isEmpty()) continue;
            int eq = arg.indexOf('=');
            // Any token without '=' names the activity; if several are given, the last one wins.
            if (eq < 0) { activity = arg; continue; }
            // Splits at the first '=' only, so "title=a=b" gives the extra title with the value
            // "a=b".
            String key = arg.substring(0, eq), value = arg.substring(eq + 1);
            // Clicks and swipes are only queued, in their given order, and run after the first
            // settle; the remaining branches cut a 4- or 5-character suffix, so "count:int=3"
            // becomes the int extra count = 3. A value that is not a number throws
            // NumberFormatException before launch; ":bool" never throws and gives false for
            // anything but "true" in any case; any other suffix stays part of the key of a String
            // extra.
            if (key.equals("click") || key.equals("swipe")) clicks.add(arg);
            else if (key.equals("device")) Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, value);
            else if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        if (activity == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // The first launcher activity of the app's own package is taken; if there is none,
            // get(0) throws.
            activity = found.get(0).activityInfo.name;
        } else if (!activity.contains(".")) {
            // A bare name such as MainActivity is looked up in com.telteto.vgame.activity; a name
            // with a dot is used as given.
            activity = "com.telteto.vgame.activity." + activity;
        }
        intent.setComponent(new ComponentName(app, activity));
        launch(intent);
        settle();
        for (String click : clicks) {
            // "click=ID:N" gives "ID:N", split into the view id name and the index N.
            String[] idAndIndex = click.substring(click.indexOf('=') + 1).split(":");
            // An unknown name gives 0, so nothing is searched and the check below throws.
            int id = app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            if (id != 0) withId(topWindow(), id, found);
            // The index is zero-based over shown views in depth-first order: "click=btn:1" is the
            // second visible btn in the top window.
            int index = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0;
            if (found.size() <= index) throw new IllegalArgumentException("no view " + click + " on the top window");
            // a tap lands on the view, or on the nearest ancestor that takes clicks
            View target = found.get(index);
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            System.out.println(click.replaceFirst("=", " "));
            if (click.startsWith("swipe=")) {
                // A swipe uses the matched view itself, not its clickable ancestor, and throws
                // ClassCastException if that view is not a ViewPager2.
                ViewPager2 pager = (ViewPager2) found.get(index);
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                target.performClick();
            }
            // Settling after each action launches any activity the action started, so the next
            // lookup already searches the new top window.
            settle();
        }
        report();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the component's name; the cast is unchecked, so a class that is
        // not an Activity is not rejected here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Robolectric's setup drives the activity through create, start, postCreate, resume and
        // visible before it is recorded.
        started.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper and background work for a while, starting the activities the app asks for. */
    private void settle() throws Exception {
        // Thirty rounds move the main looper's clock by three seconds in all; the 50 ms real sleep
        // each round lets real background threads, whose results are posted to the looper, make
        // progress on the wall clock, which idleFor does not advance.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // The inner loop drains every queued start, including any queued while an earlier one
            // was being launched; an intent without a component is only printed, never resolved,
            // even if the app itself could handle it.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("outside the app: " + next);
                } else {
                    launch(next);
                }
            }
            Thread.sleep(50);
        }
    }

    private Activity topActivity() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            // The newest activity that is neither finishing nor destroyed; if all of them are, the
            // newest one is returned anyway.
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return started.get(started.size() - 1).get();
    }

    private Dialog topDialog() {
        // the newest dialog still showing (a dismissed picker uncovers the dialog that opened it)
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The shown list keeps dialogs after they are dismissed, hence the isShowing check; null
        // means no dialog is showing.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private View topWindow() {
        Dialog dialog = topDialog();
        // A showing dialog takes precedence for both the click lookup and the text report.
        return dialog != null ? dialog.getWindow().getDecorView() : topActivity().getWindow().getDecorView();
    }

    private void report() throws Exception {
        Activity activity = topActivity();
        System.out.println("activity: " + activity.getClass().getName());
        Dialog dialog = topDialog();
        if (dialog != null) System.out.println("dialog: " + dialog.getClass().getName());
        List<TextView> texts = new ArrayList<>();
        collect(topWindow(), texts);
        // Orders texts by screen row, then by column: a view at (300, 100) comes before one at (0,
        // 200); ties keep tree order because List.sort is stable.
        texts.sort((a, b) -> {
            int[] pa = new int[2], pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        for (TextView t : texts) System.out.println("  " + t.getText());
        // The screenshot always starts from the activity's window, even when a dialog is on top.
        View decor = activity.getWindow().getDecorView();
        // Clamped to 1 because Bitmap.createBitmap throws for a zero width or height, as happens
        // before layout.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // A translucent black layer dims the activity under the dialog.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog: with w = 1080 and a 900-pixel dialog the offset is 90; restore
            // then undoes the shift.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named only after the activity, so a later run that ends on the same activity overwrites
        // the file.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private void withId(View view, int id, List<View> out) {
        // Children of a hidden group are still visited but never match, since isShown also
        // requires visible ancestors; the visit order defines the N of click=ID:N.
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) withId(group.getChildAt(i), id, out);
        }
    }

    private void collect(View view, List<TextView> out) {
        // A hidden view ends the walk of its whole subtree; TextViews with empty text, such as an
        // EditText showing only a hint, are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
