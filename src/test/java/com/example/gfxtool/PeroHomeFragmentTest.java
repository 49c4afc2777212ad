/*
 * Robolectric tests that launch MainActivity and drive PeroHomeFragment through its views: the
 * edition radios, the setting spinners and the accept button. They check spinner locking, toasts,
 * the text written to files under external storage, asset copies, the launch of the edition's app,
 * and spinner positions kept across an activity restart. start() gives every test a freshly set-up
 * activity. The helpers resolve string ids through PeroSetting.loadString, build the expected
 * main-file text, and idle the main looper after each click or selection so that queued listener
 * work runs before the asserts.
 */
package com.example.gfxtool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PeroHomeFragmentTest {

    /**
     * The order is paired index by index with the positions array in
     * spinnerChoicesSurvivePauseAndResume.
     */
    private static final int[] SPINNERS = {R.id.spinnerGraphics, R.id.spinnerPresets, R.id.spinnerFps,
            R.id.spinnerMSAA, R.id.spinnerBl, R.id.spinnerRe, R.id.spinnerShadows, R.id.spinnerStyles,
            R.id.spinnerControls, R.id.spinnerGPU};
    private static final int[] RADIOS = {R.id.google_play, R.id.china, R.id.kr, R.id.vn, R.id.lite, R.id.beta};
    // every setting name the write methods look for
    private static final int[] NAMES = {27, 28, 29, 30, 31, 32, 33, 54, 61, 67, 88, 92, 93, 94, 95,
            124, 125, 126, 127, 128};
    /**
     * Fills every value a test leaves unset, so a setting the fragment did not write still reads
     * as this marker afterwards.
     */
    private static final String OLD = "-";

    /**
     * Kept so that the restart test can pause, stop and destroy the first activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PeroHomeFragment fragment;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has already added the fragment; it is
        // the only one, which is why index 0 is read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (PeroHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Every path, setting name and value in these tests comes from PeroSetting.loadString by id,
     * so the tests hold no literal text for them.
     */
    private static String s(int id) {
        return PeroSetting.loadString(id);
    }

    private static File file(int pathId) {
        // No separator is added between the storage root and the loaded string, so the loaded path
        // must carry its own leading one.
        return new File(Environment.getExternalStorageDirectory().getPath() + s(pathId));
    }

    private static String read(File file) throws IOException {
        // Reads and writes use the platform default charset on both sides, so seeded and expected
        // text compare consistently.
        return new String(Files.readAllBytes(file.toPath()));
    }

    private static void write(File file, String text) throws IOException {
        // Creates missing folders so that a test can seed a file before the fragment has ever
        // touched that path.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    /**
     * Reads the asset named by a string id, to compare it with the file the fragment copied it to.
     */
    private String asset(int id) throws IOException {
        try (InputStream in = activity.getAssets().open(s(id))) {
            return new String(in.readAllBytes());
        }
    }

    /** A main file with one line a setting, each at OLD but for the given name and value ids. */
    private static String mainFile(int... namesAndValues) {
        // Arguments come as name id and value id pairs; mainFile(54, 58) gives OLD on every line
        // except the one for name 54, which holds s(58).
        StringBuilder text = new StringBuilder();
        for (int name : NAMES) {
            String value = OLD;
            // There is no break, so when a name repeats, the last pair wins; an odd count throws
            // once its final id matches a name, because i + 1 is out of range.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i] == name) {
                    value = s(namesAndValues[i + 1]);
                }
            }
            // Each line wraps its name and value in pieces 206, 208 and 207, the same layout the
            // contains() assertions search for.
            text.append(s(206)).append(s(name)).append(value).append(s(208)).append(s(207));
        }
        return text.toString();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets any work that the click posted to the main thread finish before the test
        // reads results.
        shadowOf(getMainLooper()).idle();
    }

    private void select(int id, int position) {
        spinner(id).setSelection(position);
        // Any onItemSelected call that the selection posts is delivered by this idle, so the
        // forced or locked spinners are settled before asserting.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Both flags are checked, so a spinner that is locked by only one of them fails.
     */
    private void assertUsable(boolean usable, int id) {
        assertEquals(usable, spinner(id).isEnabled());
        assertEquals(usable, spinner(id).isClickable());
    }

    @Test
    public void startShowsTheScreenWired() {
        for (int id : SPINNERS) {
            assertNotNull(activity.findViewById(id));
        }
        // Only the presets spinner is required to have a selection listener at start.
        assertNotNull(spinner(R.id.spinnerPresets).getOnItemSelectedListener());
        for (int id : RADIOS) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        assertTrue(fragment.acceptButton.hasOnClickListeners());
        assertTrue(fragment.acceptButton.isEnabled());
    }

    @Test
    public void pickingAnEditionChecksItsRadioAloneAndSetsItsFiles() {
        // kr is clicked first so that the check that only lite stays checked proves a later pick
        // clears an earlier one.
        click(R.id.kr);
        click(R.id.lite);
        for (int id : RADIOS) {
            assertEquals(id == R.id.lite, ((RadioButton) activity.findViewById(id)).isChecked());
        }
        assertEquals(5, fragment.edition);
        assertEquals(s(267), fragment.mainPath);
        assertEquals(s(268), fragment.secondaryPath);
        assertEquals(s(269), fragment.tertiaryPath);
        for (int id : SPINNERS) {
            assertUsable(id == R.id.spinnerFps, id);
        }

        // Switching from lite to china must undo lite's locking and re-enable every spinner.
        click(R.id.china);
        assertFalse(((RadioButton) activity.findViewById(R.id.lite)).isChecked());
        assertEquals(2, fragment.edition);
        assertEquals(s(261), fragment.mainPath);
        for (int id : SPINNERS) {
            assertUsable(true, id);
        }
    }

    @Test
    public void presetsLockUnlockAndForceSpinners() {
        click(R.id.google_play);
        // Preset 4 must force Re to position 2 and Bl to position 1.
        select(R.id.spinnerPresets, 4);
        assertEquals(2, spinner(R.id.spinnerRe).getSelectedItemPosition());
        assertEquals(1, spinner(R.id.spinnerBl).getSelectedItemPosition());

        // Non-zero positions are chosen first, so the reset to 0 forced by preset 0 is visible.
        select(R.id.spinnerShadows, 1);
        select(R.id.spinnerMSAA, 2);
        select(R.id.spinnerPresets, 0);
        assertUsable(false, R.id.spinnerShadows);
        assertUsable(false, R.id.spinnerMSAA);
        assertEquals(0, spinner(R.id.spinnerShadows).getSelectedItemPosition());
        assertEquals(0, spinner(R.id.spinnerMSAA).getSelectedItemPosition());

        // Preset 2 must unlock the two spinners that preset 0 locked.
        select(R.id.spinnerPresets, 2);
        assertUsable(true, R.id.spinnerShadows);
        assertUsable(true, R.id.spinnerMSAA);
    }

    @Test
    public void acceptBeforeAnEditionOnlyToasts() throws IOException {
        // The file is seeded so that any unwanted write would show up as changed text.
        write(file(270), mainFile());
        click(R.id.accept);
        assertEquals(s(10), ShadowToast.getTextOfLatestToast());
        assertEquals(mainFile(), read(file(270)));
        assertEquals(0, fragment.adDone);
    }

    @Test
    public void firstAcceptWritesEachSettingOnItsOwnLine() throws IOException {
        write(file(261), mainFile());
        click(R.id.china);
        select(R.id.spinnerPresets, 2);
        select(R.id.spinnerGraphics, 3);
        select(R.id.spinnerFps, 3);
        select(R.id.spinnerMSAA, 1);
        select(R.id.spinnerBl, 2);
        select(R.id.spinnerRe, 1);
        select(R.id.spinnerShadows, 1);
        select(R.id.spinnerStyles, 3);
        click(R.id.accept);

        // Each pair is a name id, then the value id expected for these choices under china; names
        // left out must still read OLD.
        assertEquals(mainFile(54, 58, 128, 187, 124, 188, 125, 189, 126, 190, 127, 191,
                27, 34, 28, 35, 29, 36, 30, 37, 31, 38, 32, 39, 33, 40,
                92, 100, 93, 101, 94, 102, 95, 103, 61, 65, 67, 70, 88, 90), read(file(261)));
        // Accept also copies two assets over the secondary and tertiary files.
        assertEquals(asset(192), read(file(262)));
        assertEquals(asset(198), read(file(263)));
        // After the first accept, adDone is 1 and the button shows s(9) with the button drawable;
        // only a second accept launches.
        assertEquals(1, fragment.adDone);
        assertEquals(s(9), fragment.acceptButton.getText().toString());
        assertEquals(R.drawable.button, shadowOf(fragment.acceptButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void secondAcceptLaunchesTheEditionAndFinishes() throws Exception {
        // A MAIN/LAUNCHER activity is registered for package s(3), so the second accept has a
        // launchable activity; the test expects exactly this component.
        ComponentName game = new ComponentName(s(3), s(3) + ".Main");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(game, launcher);
        write(file(261), mainFile());

        click(R.id.china);
        click(R.id.accept);
        // The first accept must not finish the activity.
        assertFalse(activity.isFinishing());
        click(R.id.accept);
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spinnerChoicesSurvivePauseAndResume() {
        int[] positions = {5, 3, 3, 2, 3, 1, 1, 4, 1, 1};
        for (int i = 0; i < SPINNERS.length; i++) {
            select(SPINNERS[i], positions[i]);
        }
        // The replacement activity is built fresh with no saved bundle, so the positions must come
        // back from storage that outlives the activity.
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < SPINNERS.length; i++) {
            assertEquals(positions[i], spinner(SPINNERS[i]).getSelectedItemPosition());
        }
    }

    @Test
    public void saveSettingKeysRewriteTheMainFileAroundTheirMarkers() throws IOException {
        click(R.id.google_play);
        // Expected trace: text before 199 becomes key, 199 becomes 202, 200 and "kept" stay, and
        // 201 with everything after it is dropped.
        write(file(270), "old" + s(199) + s(200) + "kept" + s(201) + "dropped");
        fragment.saveSettingKey("key");
        assertEquals("key" + s(202) + s(200) + "kept", read(file(270)));

        // The alternate form keeps its tail: "old"+203+204+"tail" becomes "key"+205+204+"tail".
        write(file(270), "old" + s(203) + s(204) + "tail");
        fragment.saveSettingKeyAlt("key");
        assertEquals("key" + s(205) + s(204) + "tail", read(file(270)));
    }

    @Test
    public void liteWritesFpsOnly() throws IOException {
        write(file(267), mainFile());
        click(R.id.lite);
        select(R.id.spinnerFps, 3);
        click(R.id.accept);
        // Lite must write only the five names 128 and 124 to 127, and copy asset 197 over the
        // secondary file.
        assertEquals(mainFile(128, 193, 124, 194, 125, 195, 126, 196, 127, 179), read(file(267)));
        assertEquals(asset(197), read(file(268)));
    }

    @Test
    public void controlsAtOneSkipsTheFpsAssetCopy() throws IOException {
        write(file(270), mainFile());
        // Seeded with OLD so that an asset copy would change the file; under controls 1 it must
        // stay as it is.
        write(file(271), OLD);
        click(R.id.google_play);
        select(R.id.spinnerControls, 1);
        select(R.id.spinnerFps, 1);
        click(R.id.accept);
        // Fps position 1 must still write value 130 under name 124 even though the copy is
        // skipped.
        assertTrue(read(file(270)).contains(s(206) + s(124) + s(130) + s(208)));
        assertEquals(OLD, read(file(271)));
    }

    @Test
    public void presetOneLeavesTheShadowKeysUnwritten() throws IOException {
        write(file(264), mainFile());
        click(R.id.kr);
        select(R.id.spinnerPresets, 1);
        select(R.id.spinnerShadows, 1);
        click(R.id.accept);
        String written = read(file(264));
        // With preset 1, names 27 to 31 must keep OLD even though a shadows position was picked.
        for (int name = 27; name <= 31; name++) {
            assertTrue(written.contains(s(206) + s(name) + OLD + s(208)));
        }
    }

    @Test
    public void writesLeaveTheMainFileWhenTheyFindNoPlace() throws IOException {
        click(R.id.google_play);
        // The whole line for name 54 is removed, so replaceSettingValue finds no place to write.
        String withoutGraphics = mainFile().replace(s(206) + s(54) + OLD + s(208) + s(207), "");
        write(file(270), withoutGraphics);
        fragment.replaceSettingValue(s(54), s(55));
        assertEquals(withoutGraphics, read(file(270)));

        // Without end marker 201, saveSettingKey must leave the file untouched instead of writing
        // a partial result.
        String withoutEndMarker = "old" + s(199) + s(200) + "kept";
        write(file(270), withoutEndMarker);
        fragment.saveSettingKey("key");
        assertEquals(withoutEndMarker, read(file(270)));
    }
}
