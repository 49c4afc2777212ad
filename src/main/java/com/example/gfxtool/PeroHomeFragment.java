/*
 * Lets the user pick a game variant and a set of graphics options, then rewrites that variant's
 * config files on external storage to match. A variant radio listener sets the edition number, the
 * three storage path suffixes and the accepted flag. The Accept listener then runs the write
 * methods. Each one maps a spinner position to a value from PeroSetting.loadString and patches one
 * setting line in the main file through replaceSettingValue, or copies a bundled asset over the
 * secondary or tertiary file. Accept works in two stages gated by adDone: the first writes and
 * shows an interstitial ad, whose close (or absence) copies the tertiary asset and sets adDone;
 * the second launches the chosen variant's package and finishes the activity. Spinner positions
 * are saved to SharedPreferences on pause and restored on resume, and every file error is caught
 * and printed rather than reported.
 */
package com.example.gfxtool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PeroHomeFragment extends Fragment {

    /**
     * Variant number set by the radio listeners: 1 googlePlayRadio, 2 chinaRadio, 3 krRadio, 4
     * vnRadio, 5 liteRadio, 6 betaRadio. The default of 1 holds until a radio is clicked, but
     * Accept writes nothing before then because accepted is still false.
     */
    public int edition = 1;

    /**
     * Accept stage flag: 0 means the next Accept writes settings, 1 means it launches the game
     * package. It moves to 1 in onAdClosed or, when no ad is loaded, directly in
     * AcceptClickListener; nothing in this class sets it back to 0.
     */
    public int adDone = 0;

    /**
     * Found in onViewCreated. Graphics, MSAA, styles, bloom, reflection and shadows each feed one
     * write method, while presets and controls steer other choices.
     */
    public Spinner graphicsSpinner, presetsSpinner, msaaSpinner, stylesSpinner, bloomSpinner, reflectionSpinner, shadowsSpinner, gpuSpinner, controlsSpinner;
    private Spinner fpsSpinner;
    /**
     * Set false in onViewCreated and true by any variant radio. Accept only shows a toast while it
     * is false, so in this class's flow the paths are set before any write runs.
     */
    public Boolean accepted;
    /**
     * Derived from controlsSpinner by updateControlsInverted just before writeFpsSettings. When
     * true, the edition 1, 2, 3, 4 and 6 branches of writeFpsSettings return before copying the
     * secondary asset.
     */
    private Boolean controlsInverted;
    /**
     * One per variant. The listeners keep exactly one checked by setting the other five false
     * themselves.
     */
    public RadioButton googlePlayRadio, chinaRadio, krRadio, vnRadio, liteRadio, betaRadio;

    /**
     * Suffixes appended to the external storage root by getMainPath, getSecondaryPath and
     * getTertiaryPath; null until a variant radio sets all three.
     */
    public String mainPath, secondaryPath, tertiaryPath;
    /**
     * Preferences file named by loadString(15) that holds spinner positions across pause and
     * resume; opened in onViewCreated.
     */
    private SharedPreferences settingsPrefs;

    public AppCompatButton acceptButton;
    /**
     * Created in initAdmobFullAd; its close callback completes the first Accept stage.
     */
    private InterstitialAd mInterstitialAdMob;

    /**
     * Called by the first Accept stage before the write methods. For presets 0 and 1 it moves
     * shadowsSpinner to position 0, so writeShadowsSettings, which writes only for position 1,
     * leaves the shadow lines untouched; other presets keep the user's shadow choice.
     */
    private void resetShadowsForPreset() {
        switch (presetsSpinner.getSelectedItemPosition()) {
            case 0:
                shadowsSpinner.setSelection(0);
                if (edition == 1 || edition == 3 || edition == 4) {
                } else if (edition == 6) {
                    getResources();
                } else {
                    getResources();
                }
                break;
            case 1:
                shadowsSpinner.setSelection(0);
                if (edition == 1 || edition == 3 || edition == 4) {
                } else if (edition == 6) {
                    getResources();
                } else {
                    getResources();
                }
                break;
            case 2:
                if (edition == 1 || edition == 3 || edition == 4) {
                } else if (edition == 6) {
                    getResources();
                } else {
                    getResources();
                }
                break;
            case 3:
                if (edition == 1 || edition == 3 || edition == 4) {
                } else if (edition == 6) {
                    getResources();
                } else {
                    getResources();
                }
                break;
            case 4:
                if (edition == 1 || edition == 3 || edition == 4) {
                } else if (edition == 6) {
                    getResources();
                } else {
                    getResources();
                }
                break;
            case 5:
                break;
            case 6:
                break;
        }
    }

    public void updateControlsInverted() {
        // Position 0 clears the flag and position 1 sets it; any other position keeps the previous
        // value, which onViewCreated starts at false. Called from the first Accept stage for every
        // edition except 5.
        int controlsSetting = controlsSpinner.getSelectedItemPosition();

        if (controlsSetting == 0) {
            controlsInverted = false;
        } else if (controlsSetting == 1) {
            controlsInverted = true;
        }
    }

    /**
     * Patches the five shadow lines named by loadString(27) to (31) with values (34) to (38), plus
     * two more lines, (32) and (33) with (39) and (40), for edition 2 only. Only position 1
     * writes; any other position leaves the file as it is, so choosing position 0 does not restore
     * earlier values.
     */
    public void writeShadowsSettings() {
        String shadows0 = PeroSetting.loadString(27);
        String shadows1 = PeroSetting.loadString(28);
        String shadows2 = PeroSetting.loadString(29);
        String shadows3 = PeroSetting.loadString(30);
        String shadows4 = PeroSetting.loadString(31);
        String shadowsMetal0 = PeroSetting.loadString(32);
        String shadowsMetal1 = PeroSetting.loadString(33);

        int shadowsSetting = shadowsSpinner.getSelectedItemPosition();
        if (shadowsSetting == 1) {
            replaceSettingValue(shadows0, PeroSetting.loadString(34));
            replaceSettingValue(shadows1, PeroSetting.loadString(35));
            replaceSettingValue(shadows2, PeroSetting.loadString(36));
            replaceSettingValue(shadows3, PeroSetting.loadString(37));
            replaceSettingValue(shadows4, PeroSetting.loadString(38));
            if (edition == 2) {
                replaceSettingValue(shadowsMetal0, PeroSetting.loadString(39));
                replaceSettingValue(shadowsMetal1, PeroSetting.loadString(40));
            }
        }
    }

    public void writeGraphicsSetting() {
        // Name of the line to patch. The value index is 55 plus the spinner position, e.g.
        // position 3 writes loadString(58); a position outside 0 to 5 writes nothing.
        String graphicsSettingString = PeroSetting.loadString(54);

        int graphicsSetting = graphicsSpinner.getSelectedItemPosition();
        if (graphicsSetting == 0) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(55));
        } else if (graphicsSetting == 1) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(56));
        } else if (graphicsSetting == 2) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(57));
        } else if (graphicsSetting == 3) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(58));
        } else if (graphicsSetting == 4) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(59));
        } else if (graphicsSetting == 5) {
            replaceSettingValue(graphicsSettingString, PeroSetting.loadString(60));
        }

    }

    public void writeStylesSetting() {
        // The value index is 62 plus the position: position 0 writes loadString(62), position 4
        // writes loadString(66).
        String stylesSettingString = PeroSetting.loadString(61);

        int stylesSetting = stylesSpinner.getSelectedItemPosition();
        if (stylesSetting == 0) {
            replaceSettingValue(stylesSettingString, PeroSetting.loadString(62));
        } else if (stylesSetting == 1) {
            replaceSettingValue(stylesSettingString, PeroSetting.loadString(63));
        } else if (stylesSetting == 2) {
            replaceSettingValue(stylesSettingString, PeroSetting.loadString(64));
        } else if (stylesSetting == 3) {
            replaceSettingValue(stylesSettingString, PeroSetting.loadString(65));
        } else if (stylesSetting == 4) {
            replaceSettingValue(stylesSettingString, PeroSetting.loadString(66));
        }
    }

    public void writeBloomSetting() {
        // Four positions map to loadString(68) to (71); e.g. position 1, which presets 4 to 6
        // select, writes loadString(69).
        String bloomSettingString = PeroSetting.loadString(67);

        int bloomSetting = bloomSpinner.getSelectedItemPosition();
        if (bloomSetting == 0) {
            replaceSettingValue(bloomSettingString, PeroSetting.loadString(68));
        } else if (bloomSetting == 1) {
            replaceSettingValue(bloomSettingString, PeroSetting.loadString(69));
        } else if (bloomSetting == 2) {
            replaceSettingValue(bloomSettingString, PeroSetting.loadString(70));
        } else if (bloomSetting == 3) {
            replaceSettingValue(bloomSettingString, PeroSetting.loadString(71));
        }
    }

    public void writeReflectionSetting() {
        // The value index is 89 plus the position; position 2, forced by presets 4 to 6, writes
        // loadString(91).
        String reflectionSettingString = PeroSetting.loadString(88);

        int reflectionSetting = reflectionSpinner.getSelectedItemPosition();
        if (reflectionSetting == 0) {
            replaceSettingValue(reflectionSettingString, PeroSetting.loadString(89));
        } else if (reflectionSetting == 1) {
            replaceSettingValue(reflectionSettingString, PeroSetting.loadString(90));
        } else if (reflectionSetting == 2) {
            replaceSettingValue(reflectionSettingString, PeroSetting.loadString(91));
        }
    }

    public void writeMsaaSetting() {
        // Four related lines change together for each MSAA position, from a block of four values
        // starting at 96 plus four times the position. Position 2 writes loadString(104) to (107)
        // to the name, height, width and buffers lines, in that order.
        String msaaSettingName = PeroSetting.loadString(92),
                msaaSettingHeight = PeroSetting.loadString(93),
                msaaSettingWidth = PeroSetting.loadString(94),
                msaaSettingBuffers = PeroSetting.loadString(95);

        int msaaSetting = msaaSpinner.getSelectedItemPosition();
        if (msaaSetting == 0) {
            replaceSettingValue(msaaSettingName, PeroSetting.loadString(96));
            replaceSettingValue(msaaSettingHeight, PeroSetting.loadString(97));
            replaceSettingValue(msaaSettingWidth, PeroSetting.loadString(98));
            replaceSettingValue(msaaSettingBuffers, PeroSetting.loadString(99));
        } else if (msaaSetting == 1) {
            replaceSettingValue(msaaSettingName, PeroSetting.loadString(100));
            replaceSettingValue(msaaSettingHeight, PeroSetting.loadString(101));
            replaceSettingValue(msaaSettingWidth, PeroSetting.loadString(102));
            replaceSettingValue(msaaSettingBuffers, PeroSetting.loadString(103));
        } else if (msaaSetting == 2) {
            replaceSettingValue(msaaSettingName, PeroSetting.loadString(104));
            replaceSettingValue(msaaSettingHeight, PeroSetting.loadString(105));
            replaceSettingValue(msaaSettingWidth, PeroSetting.loadString(106));
            replaceSettingValue(msaaSettingBuffers, PeroSetting.loadString(107));
        }
    }

    private void writeFpsSettings() {
        // Five setting names shared by every branch below; each branch pairs them with its own
        // values.
        String fpsSetting = PeroSetting.loadString(124);
        String setVSyncCount = PeroSetting.loadString(125);
        String setFpsCount = PeroSetting.loadString(126);
        String setFpsTargetScale = PeroSetting.loadString(127);
        String enableAdaptTargetFpsSetting = PeroSetting.loadString(128);

        // Position 0 writes nothing and keeps the file's FPS lines. Positions 1 to 3 each have one
        // block per edition group: editions 1, 3 and 4 share values, while 6, 2 and 5 each have
        // their own. For example, position 2 on edition 6 writes loadString(158) to (162) and
        // copies asset (163).
        int fpsSettingPosition = fpsSpinner.getSelectedItemPosition();
        if (fpsSettingPosition == 1) {
            if (edition == 1 || edition == 3 || edition == 4) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(129));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(130));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(131));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(132));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(133));
                // Returns before the asset copy when controlsInverted is true, so only the five
                // lines above change. The caller's later writes still run, since this return only
                // leaves writeFpsSettings.
                if (controlsInverted)
                    return;
                else
                    copyAssetToSecondary(PeroSetting.loadString(134));
            } else if (edition == 6) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(135));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(136));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(137));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(138));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(139));
                if (controlsInverted)
                    return;
                else
                    copyAssetToSecondary(PeroSetting.loadString(140));
            } else if (edition == 2) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(141));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(142));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(143));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(144));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(145));
                if (controlsInverted)
                    return;
                else
                    copyAssetToSecondary(PeroSetting.loadString(146));
            } else if (edition == 5) {
                // Edition 5 writes four lines, skipping the target-scale line, and copies its
                // asset without checking controlsInverted, which Accept does not refresh for this
                // edition.
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(147));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(148));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(149));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(150));
                copyAssetToSecondary(PeroSetting.loadString(151));
            }
        } else if (fpsSettingPosition == 2) {
            if (edition == 1 || edition == 3 || edition == 4) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(152));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(153));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(154));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(155));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(156));
                if (controlsInverted)
                    return;
                else
                    copyAssetToSecondary(PeroSetting.loadString(157));
            } else if (edition == 6) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(158));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(159));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(160));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(161));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(162));
                if (controlsInverted)
                    return;
                else
                    copyAssetToSecondary(PeroSetting.loadString(163));
            } else if (edition == 2) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(164));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(165));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(166));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(167));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(168));
                if (controlsInverted)
                    return;
                else {
                    copyAssetToSecondary(PeroSetting.loadString(169));
                }
            } else if (edition == 5) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(170));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(171));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(172));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(173));
                copyAssetToSecondary(PeroSetting.loadString(174));
            }
        } else if (fpsSettingPosition == 3) {
            if (edition == 1 || edition == 3 || edition == 4) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(175));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(176));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(177));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(178));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(179));
                if (controlsInverted)
                    return;
                else {
                    copyAssetToSecondary(PeroSetting.loadString(180));
                }
            } else if (edition == 6) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(181));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(182));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(183));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(184));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(185));
                if (controlsInverted)
                    return;
                else {
                    copyAssetToSecondary(PeroSetting.loadString(186));
                }
            } else if (edition == 2) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(187));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(188));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(189));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(190));
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(191));
                if (controlsInverted)
                    return;
                else {
                    copyAssetToSecondary(PeroSetting.loadString(192));
                }
            } else if (edition == 5) {
                replaceSettingValue(enableAdaptTargetFpsSetting, PeroSetting.loadString(193));
                replaceSettingValue(fpsSetting, PeroSetting.loadString(194));
                replaceSettingValue(setVSyncCount, PeroSetting.loadString(195));
                replaceSettingValue(setFpsCount, PeroSetting.loadString(196));
                copyAssetToSecondary(PeroSetting.loadString(197));
                // Edition 5 has no target-scale value of its own here; it takes that of editions
                // 1, 3 and 4.
                replaceSettingValue(setFpsTargetScale, PeroSetting.loadString(179));
            }
        }
    }

    /**
     * Overwrites the file at getTertiaryPath() with the asset named by loadString(198), copying in
     * 1 KB chunks. It runs on view creation once an edition has set that path, and at the end of
     * the first accept stage. Failures are printed and ignored.
     */
    public void copyAssetToTertiary() {
        // Opening the output stream truncates any existing file at the tertiary path;
        // try-with-resources closes both streams even when the copy fails partway.
        try (InputStream in = getActivity().getAssets().open(PeroSetting.loadString(198));
             FileOutputStream out = new FileOutputStream(getTertiaryPath())) {

            byte[] buffer = new byte[1024];
            int read;
            // Loops until read returns -1 and writes only the bytes actually read, so a short
            // final chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMainPath() {
        // The suffix is appended as is, with no separator added, so it must carry its own leading
        // separator.
        return Environment.getExternalStorageDirectory().getPath() + mainPath;
    }

    private String getSecondaryPath() {
        return Environment.getExternalStorageDirectory().getPath() + secondaryPath;
    }

    private String getTertiaryPath() {
        return Environment.getExternalStorageDirectory().getPath() + tertiaryPath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates without attaching, leaving the fragment manager to add the view;
            // onViewCreated then wires it up.
            return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only forwards to the base class; the result is not used here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Everything below runs inside one try, so a failure at any step, such as a missing
            // view id, skips the rest of the wiring, including the listeners and the ad setup, and
            // is only printed.
            settingsPrefs = getActivity().getSharedPreferences(PeroSetting.loadString(15), Context.MODE_PRIVATE);

            acceptButton = view.findViewById(R.id.accept);
            // Disabled while the views are being wired, then re-enabled once its listener is set
            // below.
            acceptButton.setEnabled(false);

            graphicsSpinner = view.findViewById(R.id.spinnerGraphics);

            fpsSpinner = view.findViewById(R.id.spinnerFps);

            msaaSpinner = view.findViewById(R.id.spinnerMSAA);

            bloomSpinner = view.findViewById(R.id.spinnerBl);

            reflectionSpinner = view.findViewById(R.id.spinnerRe);

            shadowsSpinner = view.findViewById(R.id.spinnerShadows);
            presetsSpinner = view.findViewById(R.id.spinnerPresets);
            stylesSpinner = view.findViewById(R.id.spinnerStyles);

            controlsSpinner = view.findViewById(R.id.spinnerControls);

            gpuSpinner = view.findViewById(R.id.spinnerGPU);

            googlePlayRadio = view.findViewById(R.id.google_play);
            chinaRadio = view.findViewById(R.id.china);
            krRadio = view.findViewById(R.id.kr);
            vnRadio = view.findViewById(R.id.vn);

            liteRadio = view.findViewById(R.id.lite);
            betaRadio = view.findViewById(R.id.beta);

            // Both flags start false on every view creation, so Accept refuses until a variant is
            // picked again.
            accepted = false;
            controlsInverted = false;

            // Edition is 1 unless a radio changed it, so bloom and reflection start enabled.
            refreshControlState();

            acceptButton.setEnabled(true);
            acceptButton.setOnClickListener(new AcceptClickListener());

            // A Spinner reports its initial selection to this listener once laid out, so the
            // preset rules apply before the user makes any choice.
            presetsSpinner.setOnItemSelectedListener(new PresetSelectionListener());
            googlePlayRadio.setOnClickListener(new GooglePlayClickListener());
            chinaRadio.setOnClickListener(new ChinaClickListener());
            krRadio.setOnClickListener(new KrClickListener());
            vnRadio.setOnClickListener(new VnClickListener());
            liteRadio.setOnClickListener(new LiteClickListener());
            betaRadio.setOnClickListener(new BetaClickListener());

            // Fields start null, so on a fresh fragment this copy is skipped and the tertiary
            // asset is first copied at the end of the first Accept stage.
            if (tertiaryPath != null)
                copyAssetToTertiary();

            // The ad is built and requested here so it may be ready by the time Accept is pressed;
            // if it is not, Accept finishes its first stage without it.
            initAdmobFullAd();
            loadAdmobAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initAdmobFullAd() {
        // The ad is tied to the hosting activity, and its unit id comes from a string resource.
        mInterstitialAdMob = new InterstitialAd(getActivity());
        mInterstitialAdMob.setAdUnitId(getResources().getString(R.string.interstitial));
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                copyAssetToTertiary();

                adDone = 1;
                acceptButton.setText(PeroSetting.loadString(9));
                updateAcceptButtonBackground();
            }
        });
    }

    public void loadAdmobAd() {
        // Sends a fresh request on each call; AcceptClickListener checks isLoaded before showing.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Rewrites the whole main file with one setting's line replaced. The line is found at the
     * first occurrence of loadString(206) followed by the setting name, and the text from there up
     * to the line terminator becomes that prefix, the name, the new value and loadString(208),
     * with the terminator and the rest following unchanged. If the setting is absent, the file is
     * not reopened for writing. Each call reads and writes the file in full.
     */
    public void replaceSettingValue(String setting, String settingValue) {
        try (FileInputStream inputStream = new FileInputStream(getMainPath())) {
            // Sizes the buffer from available() and fills it with a single read; the bytes are
            // decoded with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String fileString = new String(buffer);

            String lineStart = PeroSetting.loadString(206);
            String settingStart = lineStart + setting;

            if (fileString.contains(settingStart)) {
                int index = fileString.indexOf(settingStart);
                // the setting's line is expected to end within the next 80 characters, or before
                // the file does
                String window = fileString.substring(index, Math.min(index + 80, fileString.length()));
                // The line ends at the first terminator inside the 80-character window. If none
                // falls inside the window, lineEnd is -1 and the next substring throws, so nothing
                // is written.
                int lineEnd = window.indexOf(PeroSetting.loadString(207));
                String lineReplace = window.substring(0, lineEnd);
                // Example: if the setting starts at index 100 and the terminator sits 20
                // characters into the window, configsBefore is characters 0 to 119 and
                // configsAfter starts at 120 with the terminator itself.
                String configsBefore = fileString.substring(0, index + lineEnd);
                String configsAfter = fileString.substring(index + lineEnd);

                // The new line ends with the loadString(208) text, which then sits just before the
                // original terminator at the start of configsAfter.
                configsBefore = configsBefore.replace(lineReplace, settingStart + settingValue + PeroSetting.loadString(208));

                // Opening the output truncates the file, so it is rewritten in full from the two
                // halves joined.
                try (FileOutputStream outputStream = new FileOutputStream(getMainPath())) {
                    String replacedConfigs = configsBefore + configsAfter;
                    outputStream.write(replacedConfigs.getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the secondary-path file with the named asset; writeFpsSettings picks the asset
     * for each FPS position and edition.
     */
    public void copyAssetToSecondary(String assetFilePath) {
        try (InputStream in = getActivity().getAssets().open(assetFilePath);
             FileOutputStream out = new FileOutputStream(getSecondaryPath())) {

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAcceptButtonBackground() {
        // Gives the button the R.drawable.button background once the first Accept stage is done.
        acceptButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
    }

    /**
     * When loadString(199) is present, replaces the main file's entire contents with the setting,
     * the loadString(202) separator and the text between the first matches of loadString(200) and
     * (201); everything outside that span is dropped. It then calls saveSettingKeyAlt even if this
     * step failed, and that call reads the file as just rewritten.
     */
    public void saveSettingKey(String setting) {
        try (FileInputStream inputStream = new FileInputStream(getMainPath())) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String fileString = new String(buffer);

            if (fileString.contains(PeroSetting.loadString(199))) {
                // substring throws if either marker is missing or the end marker comes first; the
                // catch then leaves the file untouched, since the output has not been opened yet.
                String value = fileString.substring(fileString.indexOf(PeroSetting.loadString(200)),
                        fileString.indexOf(PeroSetting.loadString(201)));

                try (FileOutputStream outputStream = new FileOutputStream(getMainPath())) {
                    outputStream.write((setting + PeroSetting.loadString(202) + value).getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveSettingKeyAlt(setting);
    }

    /**
     * Same pattern: loadString(203) is the presence check, and the kept value is the tail from the
     * first loadString(204) to the end of the file. The file becomes the setting, the
     * loadString(205) separator and that tail.
     */
    public void saveSettingKeyAlt(String setting) {
        try (FileInputStream inputStream = new FileInputStream(getMainPath())) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String fileString = new String(buffer);

            if (fileString.contains(PeroSetting.loadString(203))) {
                String value = fileString.substring(fileString.indexOf(PeroSetting.loadString(204)));

                try (FileOutputStream outputStream = new FileOutputStream(getMainPath())) {
                    outputStream.write((setting + PeroSetting.loadString(205) + value).getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores positions only once the marker key has been stored, and each read defaults to
        // position 0. Changing presetsSpinner's position here can fire PresetSelectionListener,
        // which may then change the shadows, MSAA, reflection or bloom selections that were just
        // restored.
        if (settingsPrefs.contains(PeroSetting.loadString(219))) {
            graphicsSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(220), 0));
            presetsSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(221), 0));
            fpsSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(222), 0));
            msaaSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(223), 0));
            bloomSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(224), 0));
            reflectionSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(225), 0));
            shadowsSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(226), 0));
            stylesSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(227), 0));
            controlsSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(228), 0));
            gpuSpinner.setSelection(settingsPrefs.getInt(PeroSetting.loadString(229), 0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves each spinner position on every pause; apply updates the values in memory at once
        // and writes them to disk in the background.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        editor.putInt(PeroSetting.loadString(209), graphicsSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(210), presetsSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(211), fpsSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(212), msaaSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(213), bloomSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(214), reflectionSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(215), stylesSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(216), shadowsSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(217), controlsSpinner.getSelectedItemPosition());
        editor.putInt(PeroSetting.loadString(218), gpuSpinner.getSelectedItemPosition());
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Enables or locks dependent spinners for each preset position, reading presetsSpinner
     * directly rather than the position argument.
     */
    class PresetSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (presetsSpinner.getSelectedItemPosition()) {
                case 0:
                    // Preset 0 locks shadows and MSAA at position 0 and frees styles.
                    shadowsSpinner.setEnabled(false);
                    shadowsSpinner.setClickable(false);
                    msaaSpinner.setEnabled(false);
                    msaaSpinner.setClickable(false);

                    stylesSpinner.setEnabled(true);
                    stylesSpinner.setClickable(true);
                    shadowsSpinner.setSelection(0);
                    msaaSpinner.setSelection(0);

                    break;
                case 1:
                    // Preset 1 locks only shadows; MSAA and styles keep whatever state they had.
                    shadowsSpinner.setEnabled(false);
                    shadowsSpinner.setClickable(false);


                    break;
                case 2:
                    // Preset 2 unlocks shadows, MSAA and styles but changes no selection.
                    shadowsSpinner.setEnabled(true);
                    shadowsSpinner.setClickable(true);
                    msaaSpinner.setEnabled(true);
                    msaaSpinner.setClickable(true);
                    stylesSpinner.setEnabled(true);
                    stylesSpinner.setClickable(true);

                    break;

                case 3:
                    // Preset 3 unlocks shadows only.
                    shadowsSpinner.setEnabled(true);
                    shadowsSpinner.setClickable(true);

                    break;
                case 4:
                case 5:
                case 6:
                    // Presets 4 to 6 unlock all three and also preselect reflection 2 and bloom 1,
                    // which the write methods turn into loadString(91) and (69).
                    shadowsSpinner.setEnabled(true);
                    shadowsSpinner.setClickable(true);
                    msaaSpinner.setEnabled(true);
                    msaaSpinner.setClickable(true);

                    stylesSpinner.setEnabled(true);
                    stylesSpinner.setClickable(true);
                    reflectionSpinner.setSelection(2);
                    bloomSpinner.setSelection(1);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * The six variant listeners share one shape: check their own radio and uncheck the other five
     * by hand, load that variant's three path suffixes, set edition, set the enabled state of
     * seven spinners, mark accepted and refresh bloom and reflection. This one selects edition 1
     * with paths from loadString(270) to (272). Because it enables shadows and MSAA outright, it
     * undoes a lock that preset 0 or 1 had applied.
     */
    class GooglePlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(true);
            chinaRadio.setChecked(false);
            krRadio.setChecked(false);
            vnRadio.setChecked(false);
            liteRadio.setChecked(false);
            betaRadio.setChecked(false);

            mainPath = PeroSetting.loadString(270);
            secondaryPath = PeroSetting.loadString(271);
            tertiaryPath = PeroSetting.loadString(272);
            edition = 1;
            presetsSpinner.setEnabled(true);
            presetsSpinner.setClickable(true);
            graphicsSpinner.setEnabled(true);
            graphicsSpinner.setClickable(true);
            stylesSpinner.setEnabled(true);
            stylesSpinner.setClickable(true);
            msaaSpinner.setEnabled(true);
            msaaSpinner.setClickable(true);
            shadowsSpinner.setEnabled(true);
            shadowsSpinner.setClickable(true);
            controlsSpinner.setEnabled(true);
            controlsSpinner.setClickable(true);
            gpuSpinner.setEnabled(true);
            gpuSpinner.setClickable(true);
            // Lets the Accept button move past its toast.
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Edition 2, with paths from loadString(261) to (263); the only edition whose shadow write
     * also patches the two extra lines in writeShadowsSettings.
     */
    class ChinaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(false);
            chinaRadio.setChecked(true);
            krRadio.setChecked(false);
            vnRadio.setChecked(false);
            liteRadio.setChecked(false);
            betaRadio.setChecked(false);

            mainPath = PeroSetting.loadString(261);
            secondaryPath = PeroSetting.loadString(262);
            tertiaryPath = PeroSetting.loadString(263);
            edition = 2;
            presetsSpinner.setEnabled(true);
            presetsSpinner.setClickable(true);
            graphicsSpinner.setEnabled(true);
            graphicsSpinner.setClickable(true);
            stylesSpinner.setEnabled(true);
            stylesSpinner.setClickable(true);
            msaaSpinner.setEnabled(true);
            msaaSpinner.setClickable(true);
            shadowsSpinner.setEnabled(true);
            shadowsSpinner.setClickable(true);
            controlsSpinner.setEnabled(true);
            controlsSpinner.setClickable(true);
            gpuSpinner.setEnabled(true);
            gpuSpinner.setClickable(true);
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Edition 3, with paths from loadString(264) to (266); it shares FPS values with editions 1
     * and 4.
     */
    class KrClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(false);
            chinaRadio.setChecked(false);
            krRadio.setChecked(true);
            vnRadio.setChecked(false);
            liteRadio.setChecked(false);
            betaRadio.setChecked(false);

            mainPath = PeroSetting.loadString(264);
            secondaryPath = PeroSetting.loadString(265);
            tertiaryPath = PeroSetting.loadString(266);
            edition = 3;
            presetsSpinner.setEnabled(true);
            presetsSpinner.setClickable(true);
            graphicsSpinner.setEnabled(true);
            graphicsSpinner.setClickable(true);
            stylesSpinner.setEnabled(true);
            stylesSpinner.setClickable(true);
            msaaSpinner.setEnabled(true);
            msaaSpinner.setClickable(true);
            shadowsSpinner.setEnabled(true);
            shadowsSpinner.setClickable(true);
            controlsSpinner.setEnabled(true);
            controlsSpinner.setClickable(true);
            gpuSpinner.setEnabled(true);
            gpuSpinner.setClickable(true);
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Edition 4, with paths from loadString(258) to (260); it also shares FPS values with editions
     * 1 and 3.
     */
    class VnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(false);
            chinaRadio.setChecked(false);
            krRadio.setChecked(false);
            vnRadio.setChecked(true);
            liteRadio.setChecked(false);
            betaRadio.setChecked(false);

            mainPath = PeroSetting.loadString(258);
            secondaryPath = PeroSetting.loadString(259);
            tertiaryPath = PeroSetting.loadString(260);
            edition = 4;
            presetsSpinner.setEnabled(true);
            presetsSpinner.setClickable(true);
            graphicsSpinner.setEnabled(true);
            graphicsSpinner.setClickable(true);
            stylesSpinner.setEnabled(true);
            stylesSpinner.setClickable(true);
            msaaSpinner.setEnabled(true);
            msaaSpinner.setClickable(true);
            shadowsSpinner.setEnabled(true);
            shadowsSpinner.setClickable(true);
            controlsSpinner.setEnabled(true);
            controlsSpinner.setClickable(true);
            gpuSpinner.setEnabled(true);
            gpuSpinner.setClickable(true);
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Edition 5 locks all seven spinners it touches, leaving only the FPS spinner and the radios
     * usable, since Accept writes FPS alone for this edition.
     */
    class LiteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(false);
            chinaRadio.setChecked(false);
            krRadio.setChecked(false);
            vnRadio.setChecked(false);
            liteRadio.setChecked(true);
            betaRadio.setChecked(false);

            mainPath = PeroSetting.loadString(267);
            secondaryPath = PeroSetting.loadString(268);
            tertiaryPath = PeroSetting.loadString(269);
            edition = 5;
            presetsSpinner.setEnabled(false);
            presetsSpinner.setClickable(false);
            graphicsSpinner.setEnabled(false);
            graphicsSpinner.setClickable(false);
            stylesSpinner.setEnabled(false);
            stylesSpinner.setClickable(false);
            msaaSpinner.setEnabled(false);
            msaaSpinner.setClickable(false);
            shadowsSpinner.setEnabled(false);
            shadowsSpinner.setClickable(false);
            controlsSpinner.setEnabled(false);
            controlsSpinner.setClickable(false);
            gpuSpinner.setEnabled(false);
            gpuSpinner.setClickable(false);
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Edition 6, with paths from loadString(255) to (257), its own FPS blocks and its own launch
     * package in Accept.
     */
    class BetaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            googlePlayRadio.setChecked(false);
            chinaRadio.setChecked(false);
            krRadio.setChecked(false);
            vnRadio.setChecked(false);
            liteRadio.setChecked(false);
            betaRadio.setChecked(true);

            mainPath = PeroSetting.loadString(255);
            secondaryPath = PeroSetting.loadString(256);
            tertiaryPath = PeroSetting.loadString(257);
            edition = 6;
            presetsSpinner.setEnabled(true);
            presetsSpinner.setClickable(true);
            graphicsSpinner.setEnabled(true);
            graphicsSpinner.setClickable(true);
            stylesSpinner.setEnabled(true);
            stylesSpinner.setClickable(true);
            msaaSpinner.setEnabled(true);
            msaaSpinner.setClickable(true);
            shadowsSpinner.setEnabled(true);
            shadowsSpinner.setClickable(true);
            controlsSpinner.setEnabled(true);
            controlsSpinner.setClickable(true);
            gpuSpinner.setEnabled(true);
            gpuSpinner.setClickable(true);
            accepted = true;

            refreshControlState();
        }

    }

    /**
     * Each tap runs one of three cases: a toast while no variant is chosen, the writing stage
     * while adDone is 0, or the launch stage once it is 1.
     */
    class AcceptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Package for edition 1; the checks below replace it for editions 2 to 6, e.g. edition
            // 4 launches loadString(5).
            String packageName = PeroSetting.loadString(2);
            if (!accepted) {
                Toast.makeText(getActivity(), PeroSetting.loadString(10), Toast.LENGTH_SHORT).show();
            } else {
                if (adDone == 1) {
                    if (edition == 2)
                        packageName = PeroSetting.loadString(3);
                    if (edition == 3)
                        packageName = PeroSetting.loadString(4);
                    if (edition == 4)
                        packageName = PeroSetting.loadString(5);
                    if (edition == 5)
                        packageName = PeroSetting.loadString(6);
                    if (edition == 6)
                        packageName = PeroSetting.loadString(7);
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; the activity is finished in either case.
                    Intent launch = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launch != null) {
                        startActivity(launch);
                    }
                    getActivity().finish();
                } else {
                    // Order matters here: controlsInverted must be refreshed before
                    // writeFpsSettings reads it, and resetShadowsForPreset must run before
                    // writeShadowsSettings reads the shadows position. An early return inside
                    // writeFpsSettings does not stop the writes after it.
                    if (edition == 1 || edition == 2 || edition == 3 || edition == 4 || edition == 6) {
                        updateControlsInverted();
                        resetShadowsForPreset();
                        writeFpsSettings();
                        writeGraphicsSetting();
                        writeShadowsSettings();
                        writeMsaaSetting();
                        writeStylesSetting();
                        writeBloomSetting();
                        writeReflectionSetting();
                    } else {
                        // Edition 5 writes only the FPS lines and its asset.
                        writeFpsSettings();
                    }
                    // Shows the ad only when it has loaded; the rest of the stage then happens in
                    // onAdClosed. Without a loaded ad, the same steps run at once below.
                    if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
                        mInterstitialAdMob.show();
                    } else {
                        copyAssetToTertiary();
                        adDone = 1;
                        acceptButton.setText(PeroSetting.loadString(9));
                        updateAcceptButtonBackground();
                    }
                }
            }
        }

    }

    /**
     * Bloom and reflection are left alone by the variant listeners. Lite disables them too, as it
     * writes FPS only, and every other edition enables them.
     */
    public void refreshControlState() {
        boolean enabled = edition != 5;
        bloomSpinner.setEnabled(enabled);
        bloomSpinner.setClickable(enabled);
        reflectionSpinner.setEnabled(enabled);
        reflectionSpinner.setClickable(enabled);
    }

    /**
     * Has an empty body, so any error handed in here is dropped.
     */
    public void onLoadError(int errorCode, Throwable ex) {
    }

}
