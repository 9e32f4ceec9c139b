/*
 * Robolectric tests open MainActivity, draw its TimeView onto a recording Canvas and check the
 * recorded description. They cover the text formats, the background gradient colour, the staff and
 * notes, the star positions and twinkle cycle, and the redraw timer. Values written by store show
 * up on the view's next draw, and restoreZone puts back the default zone that one test changes.
 */
package tokyo.too.onpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The clock screen as the launcher opens it: MainActivity, its inflated TimeView, drawn onto
 * Robolectric's legacy Canvas, which records what is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockScreenTest {

    /**
     * Captured before any test replaces the default zone, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static View openScreen() {
        return viewOf(Robolectric.buildActivity(MainActivity.class).setup());
    }

    private static View viewOf(ActivityController<MainActivity> screen) {
        // The first child of the content frame is the root inflated from activity_main.
        return ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Canvas draw(View view) {
        // The bitmap matches the laid-out view size, so the view must already be measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private static void store(String key, int value) {
        // commit writes synchronously, so the very next draw sees the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt(key, value).commit();
    }

    /** The lines of a drawn frame that draw a star, in drawing order. */
    private static List<String> stars(Canvas canvas) {
        List<String> stars = new ArrayList<>();
        // Each drawn bitmap is one description line naming its resource, and lines naming kira_01
        // are the stars.
        for (String line : shadowOf(canvas).getDescription().split("\n")) {
            if (line.contains("mipmap/kira_01")) {
                stars.add(line);
            }
        }
        return stars;
    }

    @Test
    public void launcherOpensTheClockScreen() {
        View view = openScreen();
        assertTrue(view instanceof TimeView);
        assertEquals(1080, view.getWidth());
        // Each frame draws text twice, once for the time and once for the date.
        assertEquals(2, shadowOf(draw(view)).getTextHistoryCount());
    }

    @Test
    public void timeFollowsThe24Or12SettingAndDateIsShown() {
        // a zone in which it is now between 15:00 and 16:59, so the two forms differ
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // At 20 UTC the offset is (15-20+24)%24 = 19, which is above 12 and becomes -5, making
        // local time 15. This keeps offsets within -11 to 12.
        int offset = (15 - utcHour + 24) % 24;
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3_600_000, "test"));
        View view = openScreen();

        Canvas unset = draw(view);
        // With nothing stored the 24 hour form applies, so the hour reads 15 or 16.
        assertTrue(shadowOf(unset).getDrawnTextEvent(0).text.matches("1[56]:\\d\\d:\\d\\d"));
        assertTrue(shadowOf(unset).getDrawnTextEvent(1).text
                .matches("\\d{4}/\\d\\d/\\d\\d\\((Sun|Mon|Tue|Wed|Thu|Fri|Sat)\\)"));

        store("time_24_12", 12);
        // In the 12 hour form the hour becomes 3 or 4, after a leading space.
        assertTrue(shadowOf(draw(view)).getDrawnTextEvent(0).text.matches(" [34]:\\d\\d:\\d\\d"));
        store("time_24_12", 24);
        assertTrue(shadowOf(draw(view)).getDrawnTextEvent(0).text.matches("1[56]:\\d\\d:\\d\\d"));
    }

    private static int gradientEdge(Canvas canvas) {
        // The first drawn rect is the background, and index 2 of its shader's colour array is
        // taken as the gradient's edge colour.
        long[] colors = ReflectionHelpers.getField(
                shadowOf(canvas).getDrawnRect(0).paint.getShader(), "mColorLongs");
        return Color.toArgb(colors[2]);
    }

    @Test
    public void backgroundTakesTheStoredColourOrTheResourceColour() {
        View view = openScreen();
        assertEquals(Color.argb(255, 32, 64, 160), gradientEdge(draw(view)));

        store("backgroundR", 255);
        store("backgroundG", 128);
        store("backgroundB", 0);
        assertEquals(Color.argb(255, 255, 128, 0), gradientEdge(draw(view)));
    }

    @Test
    public void staffAndNotesAreDrawn() {
        Canvas canvas = draw(openScreen());
        // The staff is recorded as five path draws.
        assertEquals(5, shadowOf(canvas).getPathPaintHistoryCount());
        String drawn = shadowOf(canvas).getDescription();
        for (String note : new String[] {"onpu_01", "onpu_02", "onpu_03", "onpu_04"}) {
            assertTrue(note, drawn.contains("mipmap/" + note + " at"));
        }
    }

    @Test
    public void hundredStarsInsideTheViewTwinkleThroughTheirCycle() {
        View view = openScreen();
        List<String> first = stars(draw(view));
        assertEquals(100, first.size());
        // Coordinates in the description are integers and may be negative.
        Pattern at = Pattern.compile("at \\((-?\\d+),(-?\\d+)\\)");
        for (String star : first) {
            Matcher m = at.matcher(star);
            assertTrue(star, m.find());
            int x = Integer.parseInt(m.group(1));
            int y = Integer.parseInt(m.group(2));
            // Every star's corner must lie inside the view, since Cyuki keeps its position within
            // the view size minus the image size.
            assertTrue(star, x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight());
        }

        List<String> second = stars(draw(view));
        // Each draw advances every star one stage, so the second frame differs from the first.
        assertNotEquals(first.get(0), second.get(0));
        // Eight more draws make ten frames drawn so far.
        for (int i = 2; i < 10; i++) {
            draw(view);
        }
        // ten steps make one cycle: the eleventh frame shows the stars as the first did
        assertEquals(first, stars(draw(view)));
    }

    @Test
    public void timerRedrawsTheViewAsTimePassesAndStopsWhenTheScreenCloses() throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View view = viewOf(screen);
        shadowOf(view).clearWasInvalidated();
        // Polls up to 20 times, 100 ms apart, running queued main looper work until the timer
        // invalidates the view.
        for (int i = 0; i < 20 && !shadowOf(view).wasInvalidated(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(view).wasInvalidated());

        // After destroy, no invalidate may arrive during a wait of over a second, showing the
        // timer stops once the screen closes.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(view).clearWasInvalidated();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(view).wasInvalidated());
    }
}
