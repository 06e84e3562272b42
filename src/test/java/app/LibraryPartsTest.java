/*
 * Exercises library classes through their public calls under Robolectric and checks exact outputs.
 * arrayRow traces a sparse linear-solver row through edits and a substitution. The two CEA tests
 * feed fixed input to a caption payload parser and to a decoder that pools its buffers. The other
 * tests check a themed checkbox and back handling on the settings screen, a banner view's
 * measuring, a future that recovers from one exception type, small helpers and three custom views.
 * Each test builds its own objects, except views, which fills the shared PlayerViews fields.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.color.MaterialColors;
import com.google.common.util.concurrent.AbstractFuture;
import com.syverix.videomasti56.Activity.VP_Video_Setting;
import com.syverix.videomasti56.R;
import com.syverix.videomasti56.videoplayforiphone.Extra1.VP_Video_ResizeSurfaceView1;
import com.syverix.videomasti56.view.VP_ClearableAutoCompleteTextView;
import com.syverix.videomasti56.view.VP_Video_VerticalSeekBar1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.ExecutionException;

import ads.AdSize;
import ads.banner.AdView;
import app.backpress.BackPressedOwner;
import app.math.linear.*;
import app.support.*;
import app.text.*;
import common.PlayerViews;
import extractor.TrackOutput;
import store.VariableStore;
import text.*;
import ui.material.MaterialCheckBox;
import util.ParsableByteArray;
import video.captions.*;

/** The library parts, each used as its caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void arrayRow() {
        VariableStore store = new VariableStore();
        // Each variable's id equals its array index.
        store.variables = new SolverVariable[12];
        for (int i = 0; i < 12; i++) {
            (store.variables[i] = new SolverVariable()).id = i;
        }
        SolverVariable[] v = store.variables;
        LinearSolver solver = new LinearSolver();
        ArrayRow row = new ArrayRow(solver, store);
        row.setValueFor(v[3], 5);
        row.setValueFor(v[1], 2);
        row.setValueFor(v[2], 4);
        // The three values were set as v3, v1, v2 yet print as v1, v2, v3, so entries are kept
        // sorted by id.
        assertEquals(" -> 2.0 : v1 -> 4.0 : v2 -> 5.0 : v3", row.toString());
        assertSame(v[2], row.getVariableAt(1));
        assertEquals(4, row.getValueAt(1), 0);
        // The 0.0005 step leaves no trace: after it and the add of 1, v1 reads exactly 3, not
        // 3.0005.
        row.addToValue(v[1], 0.0005f, true);
        row.addToValue(v[1], 1, true);
        assertEquals(3, row.getValueFor(v[1]), 0);
        // 5 minus 4.9995 leaves 0.0005, which the row treats as zero. v3 is dropped from the row,
        // and the link is removed from v3's side as well.
        row.addToValue(v[3], -4.9995f, true);
        assertFalse(row.containsVariable(v[3]));
        assertFalse(v[3].rows.contains(solver));
        // removeVariable returns the coefficient it removed, 4, and lowers v2's usage count to 0.
        assertEquals(4, row.removeVariable(v[2], true), 0);
        assertEquals(0, v[2].usageCount);
        row.divideAll(2);
        // Only v1 is left, at 3. Halving gives 1.5, and invert flips the sign to -1.5.
        row.invert();
        assertEquals(" -> -1.5 : v1", row.toString());
        row.clear();
        assertEquals(0, row.size());
        // clear also unlinks the row from each variable's list of rows.
        assertTrue(v[1].rows.isEmpty());

        // 2·x with x = 3·y gives 6·y.
        LinearSolver x = new LinearSolver();
        x.variable = v[0];
        x.row = new ArrayRow(x, store);
        x.row.setValueFor(v[5], 3);
        row.setValueFor(v[0], 2);
        // addRow returns the coefficient v0 had, 2, and replaces v0 with 2 times x's row, 3·v5.
        assertEquals(2, row.addRow(x, true), 0);
        assertEquals(" -> 6.0 : v5", row.toString());

        for (int i = 11; i > 0; i--) {
            // Filling v11 down to v1 overwrites v5's 6 with 5. The row ends with 11 entries,
            // position i-1 holding the value i, so the order of insertion does not matter.
            row.setValueFor(v[i], i);
        }
        assertEquals(11, row.size());
        for (int i = 1; i < 12; i++) {
            assertEquals(i, row.getValueAt(i - 1), 0);
        }
    }

    @Test
    public void ceaSeiParser() {
        List<String> got = new ArrayList<>();
        TrackOutput out = new TrackOutput() {
            public void sampleData(ParsableByteArray data, int length) {
                // Copies exactly length bytes from the current position and then skips them, so
                // the data is consumed.
                got.add(Arrays.toString(Arrays.copyOfRange(data.data, data.position, data.position + length)));
                data.skipBytes(length);
            }

            public void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] key) {
                got.add(timeUs + ":" + size);
            }
        };
        ParsableByteArray data = new ParsableByteArray(new byte[] {
                4, 18, (byte) 181, 0, 49, 'G', 'A', '9', '4', 3, (byte) 0xC2, -1, 1, 2, 3, 4, 5, 6, 7, 7,
                4, 10, (byte) 181, 0, 49, 'G', 'A', '9', '4', 4, (byte) 0xC1, -1,
                4, -1, 1, (byte) 181, 0, 49, 'G', 'A', '9', '4', 3, (byte) 0xC1, -1, 9, 9, 9});
        CeaSeiParser.parseSeiPayloads(77, data, new TrackOutput[] {out, out});
        String sample = "[1, 2, 3, 4, 5, 6]";
        // The test expects two data-then-metadata pairs, each six bytes at time 77, and the whole
        // buffer consumed.
        assertEquals(Arrays.asList(sample, "77:6", sample, "77:6"), got);
        assertEquals(0, data.bytesLeft());

        // Each -1 byte counts as 255 and adds to what follows, so 255 + 255 + 5 gives 515. If the
        // data ends before a smaller byte, the result is -1.
        assertEquals(515, CeaSeiParser.readExtendedLength(new ParsableByteArray(new byte[] {-1, -1, 5})));
        assertEquals(-1, CeaSeiParser.readExtendedLength(new ParsableByteArray(new byte[] {-1})));
    }

    /**
     * A decoder that only records each input's time and always reports room to decode, so output
     * timing depends only on the base class.
     */
    static class Decoder extends CeaSubtitleDecoder {
        List<Long> decoded = new ArrayList<>();

        public Subtitle createOutputBuffer() {
            return new Subtitle() {};
        }

        public void decodeInputBuffer(SubtitleInputBuffer in) {
            decoded.add(in.timeUs);
        }

        public boolean hasDecodeCapacity() {
            return true;
        }
    }

    @Test
    public void ceaDecoder() {
        Decoder d = new Decoder();
        for (long t : new long[] {30, 10, 20, 40, 50, 60, 70, 80, 90, 100}) {
            SubtitleInputBuffer in = d.dequeueInputBuffer();
            // Only one input buffer may be out at a time; a second dequeue before queueing throws.
            assertThrows(IllegalStateException.class, d::dequeueInputBuffer);
            in.timeUs = t;
            d.queueInputBuffer(in);
        }
        // The ten queued inputs use up the pool, so an eleventh dequeue gives null.
        assertNull(d.dequeueInputBuffer());
        // With the position at 20, inputs are taken in time order, not queue order. 10 and 20 are
        // decoded, while 30 and later wait.
        d.setPositionUs(20);
        SubtitleOutputBuffer first = d.dequeueOutputBuffer();
        SubtitleOutputBuffer second = d.dequeueOutputBuffer();
        assertEquals(10, first.timeUs);
        assertNotNull(first.subtitle);
        assertEquals(20, second.timeUs);
        assertNull(d.dequeueOutputBuffer());
        first.recycle();
        // Recycling an output frees a buffer but does not by itself decode the next input.
        assertNull(d.dequeueOutputBuffer());
        assertEquals(Arrays.asList(10L, 20L), d.decoded);
        // The two decoded inputs are back in the pool. flush then returns the eight pending inputs
        // too, which makes 10.
        assertEquals(2, d.inputPool.size());
        d.flush();
        assertEquals(10, d.inputPool.size());

        SubtitleInputBuffer end = d.dequeueInputBuffer();
        end.flags = SubtitleInputBuffer.FLAG_END_OF_STREAM;
        d.queueInputBuffer(end);
        // The end-of-stream input yields the recycled first buffer again, carrying a flag that
        // recycle clears.
        assertSame(first, d.dequeueOutputBuffer());
        assertEquals(4, first.flags);
        first.recycle();
        assertEquals(0, first.flags);
        assertEquals(1, d.outputBuffers.size());

        List<TextCue> cues = new ArrayList<>();
        for (int p : new int[] {1, 3, 2}) {
            cues.add(new TextCue("c" + p, null, 0, 0, 0, 0, 0, 0, false, 0, p));
        }
        Collections.sort(cues);
        // The last constructor argument orders cues from largest to smallest, so 1, 3, 2 sorts to
        // c3, c2, c1.
        assertEquals("c3c2c1", "" + cues.get(0).text + cues.get(1).text + cues.get(2).text);
    }

    @Test
    public void settingsCheckBoxAndBack() {
        Activity a = Robolectric.buildActivity(VP_Video_Setting.class).setup().get();
        MaterialCheckBox themed = a.findViewById(R.id.last_check);
        // With theme colors on, the checked and enabled state is tinted with the theme's
        // colorControlActivated.
        assertEquals(MaterialColors.getColor(themed, R.attr.colorControlActivated),
                themed.getButtonTintList().getColorForState(
                        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        MaterialCheckBox tinted = new MaterialCheckBox(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "@color/main").build());
        ((ViewGroup) themed.getParent()).addView(tinted);
        // An explicit buttonTint wins over theme colors, so the default color is R.color.main.
        assertEquals(a.getColor(R.color.main), tinted.getButtonTintList().getDefaultColor());
        themed.setUseMaterialThemeColors(false);
        // Turning theme colors off on the untinted box leaves it with no tint list.
        assertNull(themed.getButtonTintList());

        // The base activity's dispatcher takes callbacks, and without one back leaves the screen.
        int[] calls = {0};
        // The cast holds because the settings screen implements BackPressedOwner.
        BackPressedOwner owner = (BackPressedOwner) a;
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                calls[0]++;
            }
        };
        owner.getBackPressedDispatcher().addCallback(owner, callback);
        a.onBackPressed();
        assertEquals(1, calls[0]);
        // The enabled callback took the back press, so the screen stays open.
        assertFalse(a.isFinishing());
        callback.remove();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adView() {
        AdView ad = new AdView(RuntimeEnvironment.getApplication());
        ad.setAdSize(AdSize.BANNER);
        ad.measure(0, 0);
        // At xhdpi one dp is 2 px, so 640 by 100 px is a 320 by 50 dp banner.
        assertEquals(640, ad.getMeasuredWidth());
        assertEquals(100, ad.getMeasuredHeight());
        View child = new View(ad.getContext());
        ad.addView(child, new ViewGroup.LayoutParams(100, 40));
        ad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(400, ad.getMeasuredWidth());
        // The exact width of 400 is taken as given, while the AT_MOST height wraps the 40 px child
        // instead of filling 200.
        assertEquals(40, ad.getMeasuredHeight());
        ad.layout(0, 0, 400, 200);
        // The child is centred: (400 - 100) / 2 = 150 across and (200 - 40) / 2 = 80 down.
        assertEquals(150, child.getLeft());
        assertEquals(80, child.getTop());
    }

    /**
     * A future that the test can fail by hand, since setException is protected in AbstractFuture.
     */
    static class Input extends AbstractFuture<Object> implements ResultFuture<Object> {
        boolean fail(Throwable t) {
            return setException(t);
        }
    }

    @Test
    public void smallParts() throws Exception {
        StringBuilder b = new StringBuilder("a");
        assertEquals("axyz", StringAppend.appendAll(b, "x", "y", "z"));
        // appendAll writes into the given builder as well as returning the text.
        assertEquals("axyz", b.toString());
        assertEquals("n3->7", StringConcat.concat(2, "n", 3, "->", 7));

        ResultFunction<IOException, String> fallback = e -> "fallback " + e.getMessage();
        Input in = new Input();
        CatchingFuture<Object, IOException> caught = new CatchingFuture<>(in, IOException.class, fallback);
        in.fail(new IOException("io"));
        // An IOException is caught and replaced by the fallback's value, which is built from its
        // message.
        assertEquals("fallback io", caught.get());
        in = new Input();
        caught = new CatchingFuture<>(in, IOException.class, fallback);
        IllegalStateException other = new IllegalStateException();
        in.fail(other);
        // Any other exception type passes through, wrapped in an ExecutionException with the
        // original as its cause.
        assertSame(other, assertThrows(ExecutionException.class, caught::get).getCause());

        android.content.Context app = RuntimeEnvironment.getApplication();
        // ContextProvider hands back the very context its source was built with.
        assertSame(app, new ContextProvider(new ContextSource(app)).get());

        Parcel p = Parcel.obtain();
        new ParcelItem(7).writeToParcel(p, 0);
        // Rewinds the parcel so the creator reads from the start of what was written.
        p.setDataPosition(0);
        ItemParcelCreator creator = new ItemParcelCreator();
        assertEquals(7, ((ParcelItem) creator.createFromParcel(p)).value);
        assertEquals(3, ((ParcelItem[]) creator.newArray(3)).length);
    }

    @Test
    public void views() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VP_Video_ResizeSurfaceView1 surface = new VP_Video_ResizeSurfaceView1(a, null);
        // The surface's laid-out size, 800 by 450, matches the params set below.
        surface.layout(0, 0, 800, 450);
        PlayerViews.topControls = new View(a);
        PlayerViews.bottomControls = new View(a);
        PlayerViews.seekBar = new View(a);
        PlayerViews.playButton = new View(a);
        PlayerViews.titleView = new View(a);
        PlayerViews.surfaceView = surface;
        PlayerViews.surfaceParams = new FrameLayout.LayoutParams(800, 450);
        float[] factor = {1.1f};
        VP_Video_ResizeSurfaceView1.ScaleListener pinch = surface.new ScaleListener();
        ScaleGestureDetector detector = new ScaleGestureDetector(a, pinch) {
            public float getScaleFactor() {
                return factor[0];
            }
        };
        pinch.onScaleBegin(detector);
        pinch.onScale(detector);
        // A 1.1 pinch hides the title and the bottom controls and scales the params by 1.1: 800 ×
        // 1.1 = 880 and 450 × 1.1 = 495.
        assertEquals(View.GONE, PlayerViews.titleView.getVisibility());
        assertEquals(View.GONE, PlayerViews.bottomControls.getVisibility());
        assertEquals(880, PlayerViews.surfaceParams.width);
        assertEquals(495, PlayerViews.surfaceParams.height);
        factor[0] = 0.1f;
        pinch.onScale(detector);
        // A 0.1 pinch would give 88 by about 49, yet the size stops at 800 by 450.
        assertEquals(800, PlayerViews.surfaceParams.width);
        assertEquals(450, PlayerViews.surfaceParams.height);

        VP_Video_VerticalSeekBar1 bar = new VP_Video_VerticalSeekBar1(a, null);
        bar.setMax(100);
        bar.layout(0, 0, 40, 400);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // A touch at y 100 on a 400 px tall bar with max 100 gives 100 - 100 × 100 / 400 = 75.
        assertEquals(75, bar.getProgress());
        int placed = bar.getThumb().getBounds().left;
        bar.setProgress(20);
        bar.refresh();
        // After refresh the thumb moves in proportion: at 20 out of 75, its left edge sits at
        // about 20/75 of where it was.
        assertEquals(placed * 20 / 75, bar.getThumb().getBounds().left, 1);

        VP_ClearableAutoCompleteTextView search = new VP_ClearableAutoCompleteTextView(a, null);
        search.layout(0, 0, 300, 50);
        int[] cleared = {0};
        search.setOnClearListener(() -> cleared[0]++);
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 295, 25, 0));
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 25, 0));
        // Only the lift at x 295, inside the clear icon of the 300 px field, calls the listener.
        assertEquals(1, cleared[0]);
    }
}
