/*
 * Records a sound through the shared AudioRecorder, started from either the animal button or the
 * person button, and then sorts the recording by the shape of its loudness. onLevel() collects
 * amplitude samples into fields. onFinish() reads those fields once recording stops and clears
 * them before the next recording. It takes the most frequent amplitude as the background level,
 * cuts the samples into runs above that level, and scores the first run against fourteen fixed
 * patterns with computeSimilarity(). The animal side then shows a labelled SaveDialog that keeps
 * or deletes the file, while the person side plays a cat sound in a PlayDialog and deletes the
 * recording.
 */
package com.prirozo.petsound;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.petFragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import permission.PermissionActivity;
import recorder.AudioRecorder;
import recorder.RecordListener;

/**
 * Acts as the click listener for the five buttons wired in initViews(), and owns the recorder
 * listener that turns finished recordings into dialogs.
 */
public class PetSoundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * A button's selected state marks that its side is recording. Its enabled state later tells
     * onFinish() which side made the recording, because pressing one side disables the other.
     */
    ImageButton animalButton;
    ImageButton personButton;
    /**
     * The point and REC icons start invisible. onStart() shows the pair for the selected side, and
     * onFinish() hides all four.
     */
    ImageButton personPointIcon;
    ImageButton animalPointIcon;
    ImageButton personRecIcon;
    ImageButton animalRecIcon;

    ImageButton tipButton;
    ImageButton feedbackButton;
    ImageButton rateButton;

    private Activity activity;
    private AlertDialog alertDialog = null;
    private AlertDialog.Builder dialogBuilder = null;
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    private QqHelper qqHelper;
    /**
     * Each call to showPlayDialog() replaces this dialog. The playback completion listener
     * dismisses whichever instance is current.
     */
    private PlayDialog playDialog;
    private SaveDialog savePopup;
    /**
     * A new player is created for each translated sound and released by its completion listener.
     */
    private MediaPlayer mediaPlayer;

    Context context;
    /**
     * currentBucket holds the run being built in onFinish(). bucketOne to bucketFive take, in
     * order, the first five runs longer than three samples. Only bucketOne is scored afterwards.
     */
    ArrayList<Integer> currentBucket = new ArrayList<>();
    ArrayList<Integer> bucketOne = new ArrayList<>();
    ArrayList<Integer> bucketTwo = new ArrayList<>();
    ArrayList<Integer> bucketThree = new ArrayList<>();
    ArrayList<Integer> bucketFour = new ArrayList<>();
    ArrayList<Integer> bucketFive = new ArrayList<>();
    /**
     * Reference shapes for computeSimilarity(). Each one is divided by its own sum, so only its
     * proportions count. Its position in intervalPatterns is the index shared with labelLists,
     * catSoundIds and catSoundTexts.
     */
    final int[] hugIntervals = {6, 13, 16, 15, 8, 2, 2};
    final int[] wantIntervals = {20, 21, 11, 5, 4};
    final int[] cleverIntervals = {3, 6, 6, 6, 3};
    final int[] badmoodIntervals = {9, 19, 19, 17, 10, 9, 6, 4, 3};
    final int[] whatIntervals = {2, 18, 9, 11, 12, 3};
    final int[] sleepIntervals = {3, 6, 8, 9, 8, 6, 7, 4, 4, 4, 4, 3, 9, 7, 10, 9, 8};
    final int[] johnsonIntervals = {5, 6, 18, 15, 33};
    final int[] angryIntervals = {5, 18, 15, 15, 13, 14, 16, 8, 3};
    final int[] hungryIntervals = {5, 10, 11, 14, 14, 10};
    final int[] comeHereIntervals = {19, 12, 15, 3};
    final int[] hurryIntervals = {11, 15, 17, 11, 10, 12, 14, 14, 12, 12, 13, 13, 10, 9, 8, 8};
    final int[] cutestIntervals = {4, 6, 14, 4, 3};
    final int[] fierceIntervals = {7, 9, 10, 8, 4, 3, 3, 2, 2, 3, 3};
    final int[] notHappyIntervals = {6, 14, 12, 10, 8};
    ArrayList<int[]> intervalPatterns = new ArrayList<>();


    String[] hugLabel;
    String[] wantLabel;
    String[] cleverLabel;
    String[] badmoodLabel;
    String[] whatLabel;
    String[] sleepLabel;
    String[] johnsonLabel;
    String[] angryLabel;
    String[] hungryLabel;
    String[] comeHereLabel;
    String[] hurryLabel;
    String[] cutestLabel;
    String[] fierceLabel;
    String[] notHappyLabel;
    ArrayList<String[]> labelLists = new ArrayList<>();


    /**
     * onFinish() indexes this table by the best pattern index (0..13) when a match scores at least
     * 0.8, and by a random index in 18..24 otherwise.
     */
    private int[] catSoundIds = new int[]{R.raw.cat_01, R.raw.cat_02, R.raw.cat_03, R.raw.cat_04, R.raw.cat_06, R.raw.cat_07,
            R.raw.cat_08, R.raw.cat_09, R.raw.cat_10, R.raw.cat_11,
            R.raw.cat_12, R.raw.cat_13, R.raw.cat_14,R.raw.cat_16,
            R.raw.cat_17,R.raw.cat_18,R.raw.cat_21,R.raw.cat_22,
            R.raw.cat_15, R.raw.cat_05,R.raw.cat_23,R.raw.cat_24,
            R.raw.cat_30, R.raw.cat_25,R.raw.cat_26,R.raw.cat_27,
            R.raw.cat_19, R.raw.cat_20,R.raw.cat_28,R.raw.cat_29};

    /**
     * PlayDialog picks one of these eight images at random for its background.
     */
    private int[] catImageIds = new int[]{R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4, R.drawable.cat5, R.drawable.cat6,
            R.drawable.cat7, R.drawable.cat8};

    /**
     * One text per pattern index. With fourteen entries, both selectedIndex (0..13) and the random
     * textIndex (0..12) stay in range.
     */
    private String[] catSoundTexts = new String[]{"Mewwww", "Meeaoao", "Mewwww", "Moanan", "Meowwww", "WuWuWuWuWu", "Meeaoao", "YowL", "Meeao",
            "Meewww", "Meaoooo", "MeaoMeaoMeao", "Haaaaaass", "Meaoaoao"};
    /**
     * selectedIndex and similarity hold the best pattern index and its score during one scoring
     * pass. loudCount is a double, so loudCount / bucketOne.size() is a fractional ratio and not
     * an integer division.
     */
    int selectedIndex;
    float sumValue = 0f;
    int sampleCount = 0;
    /**
     * minValue starts high and maxValue starts low so that the first onLevel() sample replaces
     * them. onFinish() later overwrites minValue with the most frequent sample, which then acts as
     * the baseline.
     */
    int minValue = 1000;
    int maxValue = 0;
    double similarity = 0;
    double loudCount = 0;
    /**
     * Every amplitude reported during the current recording, in arrival order.
     */
    ArrayList<Integer> recordedValues = new ArrayList<Integer>();

    View rootView;


    /**
     * Set by initSaveDir(). saveRecording() builds it again if the directory has disappeared.
     */
    File saveDir;

    //防连击保护方法(动物和人发声按钮,延迟开关)
    private void startCooldown(View view) {
        // Only a press that starts recording, when the button has just become selected, locks that
        // button for 1000 ms. The press that stops recording is never delayed. Any id other than
        // dongwu is treated as the person button.
        if (((ImageButton) view).isSelected()) {
            if (R.id.dongwu == view.getId()) {
                animalButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animalButton.setEnabled(true);
                    }
                }, 1000);
            } else {
                personButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        personButton.setEnabled(true);
                    }
                }, 1000);
            }
        }
    }

    private void deleteFile(Uri uri) {
        // The file is located by the URI's path component. The boolean result of delete() is
        // ignored, so a file that is already gone causes no error.
        File file = new File(uri.getPath());
        file.delete();
    }

    public PetSoundFragment() {

    }

    public static PetSoundFragment newInstance() {
        Bundle args = new Bundle();
        PetSoundFragment fragment = new PetSoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openAppMarket() {
        // The market: scheme lets any installed store app open this package's page. When no app
        // handles it, ActivityNotFoundException is caught and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.getActivity(), "您没有安装任何应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file is moved into saveDir under the name text + a random number from 0 to 9998 +
     * ".amr", for example "Hi42.amr".
     */
    private void saveRecording(Uri uri, String simpleText) {
        File file = new File(uri.getPath());
        // The directory is created again only when it is missing at save time. The rename below
        // then moves the file into it.
        if (!saveDir.exists()) {
            saveDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.Animalsounds));
            saveDir.mkdirs();
        }
        int number = new Random().nextInt(9999);
        file.renameTo(new File(saveDir.getAbsolutePath() + "/" + simpleText + number + ".amr"));
    }

    private void initSaveDir() {
        // The recorder is a singleton keyed on the context, so the duration limit and save
        // directory set here apply to every later start() from either button.
        AudioRecorder.getInstance(context).setMaxDuration(120);
        saveDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.Animalsounds));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        AudioRecorder.getInstance(context).setSaveDir(saveDir.getAbsolutePath());
    }

    /**
     * intervalPatterns and labelLists are filled in the same order, so one index selects both a
     * pattern and its label. Each label array holds a single entry, read as [0]. The labels are
     * read here, once the fragment has a context.
     */
    void initData() {
        hugLabel = new String[]{context.getString(R.string.hug)};
        wantLabel = new String[]{context.getString(R.string.want)};
        cleverLabel = new String[]{context.getString(R.string.clever)};
        badmoodLabel = new String[]{context.getString(R.string.badmood)};
        whatLabel = new String[]{context.getString(R.string.what)};
        sleepLabel = new String[]{context.getString(R.string.sleep)};
        johnsonLabel = new String[]{context.getString(R.string.Johnson)};
        angryLabel = new String[]{context.getString(R.string.angry)};
        hungryLabel = new String[]{context.getString(R.string.hungry)};
        comeHereLabel = new String[]{context.getString(R.string.comehere)};
        hurryLabel = new String[]{context.getString(R.string.hurry)};
        cutestLabel = new String[]{context.getString(R.string.cutest)};
        fierceLabel = new String[]{context.getString(R.string.fierce)};
        notHappyLabel = new String[]{context.getString(R.string.nothappy)};
        intervalPatterns.add(hugIntervals);
        intervalPatterns.add(wantIntervals);
        intervalPatterns.add(cleverIntervals);
        intervalPatterns.add(badmoodIntervals);
        intervalPatterns.add(whatIntervals);
        intervalPatterns.add(sleepIntervals);
        intervalPatterns.add(johnsonIntervals);
        intervalPatterns.add(angryIntervals);
        intervalPatterns.add(hungryIntervals);
        intervalPatterns.add(comeHereIntervals);
        intervalPatterns.add(hurryIntervals);
        intervalPatterns.add(cutestIntervals);
        intervalPatterns.add(fierceIntervals);
        intervalPatterns.add(notHappyIntervals);

        labelLists.add(hugLabel);
        labelLists.add(wantLabel);
        labelLists.add(cleverLabel);
        labelLists.add(badmoodLabel);
        labelLists.add(whatLabel);
        labelLists.add(sleepLabel);
        labelLists.add(johnsonLabel);
        labelLists.add(angryLabel);
        labelLists.add(hungryLabel);
        labelLists.add(comeHereLabel);
        labelLists.add(hurryLabel);
        labelLists.add(cutestLabel);
        labelLists.add(fierceLabel);
        labelLists.add(notHappyLabel);

        // The "myrate" preferences hold the pingLunNum flag. The positive button of
        // showRatingDialog() writes it, and SaveDialog reads it to decide whether to offer the
        // rating dialog again.
        sharedPrefs = context.getSharedPreferences("myrate", Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getHostActivity() returns this stored activity, and both dialogs are built on it.
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dongwu:
                // The selection is toggled before startCooldown and the permission callback,
                // because both read the new state. Disabling the other button keeps one side
                // active, and onFinish() enables both buttons again.
                animalButton.setSelected(!animalButton.isSelected());
                personButton.setEnabled(false);
                startCooldown(view);
                ((PermissionActivity) this.getActivity()).runWithPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (animalButton.isSelected()) {
                            AudioRecorder.getInstance(context).start();
                        } else {
                            AudioRecorder.getInstance(context).stop();
                            AudioRecorder.getInstance(context).release();
                        }
                    }
                }, R.string.Permission, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ren:
                // This mirrors the animal case with the roles swapped, so the animal button stays
                // disabled until onFinish() enables both again.
                personButton.setSelected(!personButton.isSelected());
                animalButton.setEnabled(false);
                startCooldown(view);
                ((PermissionActivity) this.getActivity()).runWithPermissions(new PermissionActivity.PermissionCallback() {
                    @Override public void onGranted() {
                        if (personButton.isSelected()) {
                            AudioRecorder.getInstance(context).start();
                        } else {
                            AudioRecorder.getInstance(context).stop();
                            AudioRecorder.getInstance(context).release();
                        }
                    }
                }, R.string.Permission, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tip:
                Toast.makeText(context, getString(R.string.quiet), Toast.LENGTH_SHORT).show();
                break;
            case R.id.yijian:

                // The chat is opened only when the QQ check passes. Otherwise a toast is shown.
                if (QqHelper.isQqInstalled(context)) {
                    qqHelper.openQqChat();
                } else {
                    Toast.makeText(context, "暂未安装QQ,无法联系", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pinjia:
                openAppMarket();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context has to be set first, because every step below reads it. The views and data must
        // also exist before a recording can finish, since the recorder listener from
        // setupRecorder() uses both.
        context = getContext();
        rootView = inflater.inflate(R.layout.pet_sound, container, false);
        qqHelper = new QqHelper(context);
        initSaveDir();
        initViews();
        initData();
        setupRecorder();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    void initViews() {

        // Only these five buttons get the fragment as their click listener. The four icons below
        // are display-only.
        animalButton = rootView.findViewById(R.id.dongwu);
        personButton = rootView.findViewById(R.id.ren);

        tipButton = rootView.findViewById(R.id.tip);
        tipButton.setOnClickListener(this);

        feedbackButton = rootView.findViewById(R.id.yijian);
        feedbackButton.setOnClickListener(this);

        rateButton = rootView.findViewById(R.id.pinjia);
        rateButton.setOnClickListener(this);

        animalButton.setOnClickListener(this);
        personButton.setOnClickListener(this);

        animalPointIcon = rootView.findViewById(R.id.maoPoint);
        animalRecIcon = rootView.findViewById(R.id.maoREC);

        personPointIcon = rootView.findViewById(R.id.renPoint);
        personRecIcon = rootView.findViewById(R.id.renREC);

        animalRecIcon.setVisibility(View.INVISIBLE);
        animalPointIcon.setVisibility(View.INVISIBLE);
        personRecIcon.setVisibility(View.INVISIBLE);
        personPointIcon.setVisibility(View.INVISIBLE);

    }


    /**
     * Returns the activity stored in onAttach(). It is null until then.
     */
    public Activity getHostActivity() {
        return activity;
    }

    public void showRatingDialog() {
        alertDialog = null;
        // A new builder and dialog are made on every call. The negative button only closes the
        // dialog.
        dialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialog = dialogBuilder
                .setIcon(null)
                .setTitle("喜欢的话，就给个好评吧！")
                .setMessage("")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                openAppMarket();
                                // Setting the flag after opening the market makes SaveDialog stop
                                // offering this dialog. commit() writes it synchronously.
                                prefsEditor.putBoolean("pingLunNum", true);
                                prefsEditor.commit();
                            }
                        }).create();
        alertDialog.show();
    }


    void setupRecorder() {
        // The listener is registered once on the shared recorder, and every callback reads this
        // fragment's fields. The callbacks with single-letter names, and onError, do nothing here.
        AudioRecorder.getInstance(context).setListener(new RecordListener() {
            @Override
            public void h() {

            }

            @Override
            public void onStart() {
                Toast.makeText(context, getString(R.string.Startrecording), Toast.LENGTH_SHORT).show();
                // Only the side whose button is selected gets its two icons shown. The other pair
                // is hidden.
                if (animalButton.isSelected()) {
                    animalRecIcon.setVisibility(View.VISIBLE);
                    animalPointIcon.setVisibility(View.VISIBLE);
                    personPointIcon.setVisibility(View.INVISIBLE);
                    personRecIcon.setVisibility(View.INVISIBLE);
                }
                if (personButton.isSelected()) {
                    animalRecIcon.setVisibility(View.INVISIBLE);
                    animalPointIcon.setVisibility(View.INVISIBLE);
                    personPointIcon.setVisibility(View.VISIBLE);
                    personRecIcon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void onFinish(Uri uri, int duration) {

                animalRecIcon.setVisibility(View.INVISIBLE);
                animalPointIcon.setVisibility(View.INVISIBLE);
                personPointIcon.setVisibility(View.INVISIBLE);
                personRecIcon.setVisibility(View.INVISIBLE);
                File file = new File(uri.getPath());
                // All of the analysis and the state reset run only when the recorded file exists
                // at the URI's path.
                if (file.exists()) {
                    Log.e("猫叫个数", String.valueOf(recordedValues.size()));
                    // Sixteen or more samples are needed. Fewer samples show the too-short toast
                    // and delete the file.
                    if (recordedValues.size() > 15) {
                        // The most frequent sample becomes the background level. Any sample at or
                        // below it ends a run, and a sample above it adds (sample − level) to the
                        // current run. For example, with level 2, the samples 2, 5, 7, 9, 6, 2
                        // build the run {3, 5, 7, 4}, which is closed by the final 2.
                        minValue = findMostFrequent(recordedValues);
                        for (int n : recordedValues) {
                            if (n - minValue < 1) {
                                // A run is kept only if it has at least four entries, and it goes
                                // into the first empty bucket. Once all five buckets are full,
                                // later runs are dropped. A run still open when the samples end is
                                // never copied.
                                if (currentBucket.size() > 3) {
                                    if (bucketOne.size() == 0) {
                                        bucketOne.addAll(currentBucket);
                                    } else if (bucketTwo.size() == 0) {
                                        bucketTwo.addAll(currentBucket);
                                    } else if (bucketThree.size() == 0) {
                                        bucketThree.addAll(currentBucket);
                                    } else if (bucketFour.size() == 0) {
                                        bucketFour.addAll(currentBucket);
                                    } else if (bucketFive.size() == 0) {
                                        bucketFive.addAll(currentBucket);
                                    }
                                }
                                currentBucket.clear();
                            } else {
                                currentBucket.add(n - minValue);
                            }
                        }
                        Log.e("环境最小值", String.valueOf(minValue));
                        Log.e("最大值", String.valueOf(maxValue));
                        // sampleCount is above 15 on this branch, so the logged average never
                        // divides by zero.
                        Log.e("平均值", String.valueOf(sumValue / sampleCount));
                        Log.e("arr1", String.valueOf(bucketOne.size()));
                        // Scoring needs a loud peak above 2 and at least one kept run. Otherwise
                        // the too-quiet toast is shown and the file is deleted.
                        if (maxValue > 2 && bucketOne.size() != 0) {
                            for (int level : bucketOne) {
                                if (level >= 17 && level <= 30) {
                                    loudCount++;
                                }
                                Log.e("bbb", String.valueOf(level));
                            }
                            // Each side below counts its own range from zero.
                            loudCount = 0;
                            // The animal button is still enabled only after an animal-side
                            // recording, because pressing it disabled the person button.
                            if (animalButton.isEnabled()) {
                                for (int level : bucketOne) {
                                    if (level >= 15 && level <= 30) {
                                        loudCount++;
                                    }
                                    Log.e("bbb", String.valueOf(level));
                                }
                                // The animal side rejects a run whose levels fall mostly in
                                // 15..30. For example, 3 of 4 levels in range gives 0.75, which
                                // exceeds 0.50, so the learnme toast is shown and the file is
                                // deleted.
                                if (loudCount / bucketOne.size() > 0.50) {
                                    Toast.makeText(context, getString(R.string.learnme), Toast.LENGTH_SHORT).show();
                                    deleteFile(uri);
                                } else {
                                    // The pattern with the highest score wins. A strict > keeps
                                    // the earlier pattern on a tie, and if every score is 0,
                                    // selectedIndex stays 0. indexOf finds the pattern by
                                    // reference, which is its position in the list.
                                    for (int[] pattern : intervalPatterns) {
                                        if (computeSimilarity(bucketOne, pattern) > similarity) {
                                            selectedIndex = intervalPatterns.indexOf(pattern);
                                        }
                                        similarity = computeSimilarity(bucketOne, pattern) > similarity ? computeSimilarity(bucketOne, pattern) : similarity;
                                    }
                                    Log.e("相似度", String.valueOf(similarity));
                                    // labelLists was filled in the same order as intervalPatterns,
                                    // so the winning index picks the matching label. The
                                    // SaveDialog's dismiss listener then handles removing the
                                    // file.
                                    showSaveDialog(labelLists.get(selectedIndex)[0], uri);
                                }

                            }
                            // After a person-side recording, only the person button is still
                            // enabled, so this block runs instead of the animal one.
                            if (personButton.isEnabled()) {

                                for (int level : bucketOne) {
                                    if (level >= 5 && level <= 30) {
                                        loudCount++;
                                    }
                                    Log.e("bbb", String.valueOf(level));
                                }
                                // The person side needs at least 10% of the run's levels in 5..30.
                                // For example, 0 of 8 levels in range gives 0.0, which shows a
                                // toast and leads to the file being deleted below.
                                if (loudCount / bucketOne.size() < 0.10) {
                                    Toast.makeText(context, "声音太小听不清", Toast.LENGTH_SHORT).show();
                                } else {
                                    for (int[] pattern : intervalPatterns) {
                                        if (computeSimilarity(bucketOne, pattern) > similarity) {
                                            selectedIndex = intervalPatterns.indexOf(pattern);
                                        }
                                        similarity = computeSimilarity(bucketOne, pattern) > similarity ? computeSimilarity(bucketOne, pattern) : similarity;
                                    }
                                    Log.e("相似度", String.valueOf(similarity));

                                    // A close match of 0.8 or more plays the pattern's own sound
                                    // and text. A weaker match picks both at random.
                                    if (similarity >= 0.8) {
                                        mediaPlayer = MediaPlayer.create(context, catSoundIds[selectedIndex]);
                                        showPlayDialog(catSoundTexts[selectedIndex], uri);
                                    } else {
                                        Random rand = new Random();
                                        // nextInt(24) % 7 + 18 always lands in 18..24, for example
                                        // 23 → 2 → 20, so it stays inside catSoundIds. textIndex is
                                        // in 0..12, which is inside catSoundTexts.
                                        int soundIndex = rand.nextInt(24);
                                        soundIndex = soundIndex % 7 + 18;
                                        int textIndex = rand.nextInt(13);
                                        mediaPlayer = MediaPlayer.create(context, catSoundIds[soundIndex]);
                                        showPlayDialog(catSoundTexts[textIndex], uri);
                                    }
                                    Toast.makeText(context, getString(R.string.Translatedsuccessfully), Toast.LENGTH_SHORT).show();
                                    // Playback starts after the dialog is shown, so the completion
                                    // listener can dismiss that same dialog and then release the
                                    // player.
                                    mediaPlayer.start();
                                    Log.e("声音时间", String.valueOf(duration));
                                    Log.e("播放时间", String.valueOf(mediaPlayer.getDuration()));
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playDialog.dismiss();
                                            mp.release();
                                        }
                                    });
                                }

                                // On the person side the recording is always removed, whether or
                                // not a sound was played.
                                deleteFile(uri);
                            }
                        } else {
                            Toast.makeText(context, "声音太小听不清", Toast.LENGTH_SHORT).show();
                            deleteFile(uri);
                        }

                    } else {
                        Toast.makeText(context, getString(R.string.tooshort), Toast.LENGTH_SHORT).show();
                        deleteFile(uri);
                    }
                    // These resets prepare the next recording. 1000 and 0 are starting values for
                    // the running minimum and maximum, and the first sample in onLevel() replaces them
                    // unless it falls outside that range.
                    personButton.setEnabled(true);
                    animalButton.setEnabled(true);
                    loudCount = 0;
                    sumValue = 0;
                    sampleCount = 0;
                    similarity = 0;
                    selectedIndex = 0;
                    minValue = 1000;
                    maxValue = 0;
                    currentBucket.clear();
                    bucketOne.clear();
                    bucketTwo.clear();
                    bucketThree.clear();
                    bucketFour.clear();
                    bucketFive.clear();
                    recordedValues.clear();
                }
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void g() {
            }

            @Override
            public void onLevel(int amplitude) {
                Log.e("hhh", String.valueOf(amplitude));
                // Each level report updates the running sum, count, minimum and maximum, and is
                // stored for the analysis in onFinish().
                sumValue += amplitude;
                sampleCount++;
                if (amplitude < minValue) {
                    minValue = amplitude;
                }
                if (amplitude > maxValue) {
                    maxValue = amplitude;
                }
                recordedValues.add(amplitude);

            }

            public double computeSimilarity(ArrayList bucket, int[] pattern) {

                // Only the first min(bucket length, pattern length) entries are compared. For
                // example, a 4-entry run against the 7-entry hug pattern uses 4 entries of each.
                // The bucket must contain Integer values for the (int) casts below.
                Object[] bucketArr = bucket.toArray();
                int length = 0;
                double bucketSum = 0d;
                double patternSum = 0d;
                double total = 0d;
                if (bucketArr.length > pattern.length) {
                    length = pattern.length;
                } else {
                    length = bucketArr.length;
                }
                for (int i = 0; i < length; i++) {
                    bucketSum += (int) bucketArr[i];
                    patternSum += pattern[i];
                }

                // When exactly one sum is zero, result is 100 and the score is 0. When both sums
                // are zero, result is 0 and the score is 1. Runs from onFinish() hold only
                // positive differences, so their sum is above zero.
                double result = bucketSum == 0 || patternSum == 0 ? 100 : 0;
                if (bucketSum == 0 && patternSum == 0) {
                    result = 0;
                }

                if (bucketSum > 0 && patternSum > 0) {
                    double patternSquares = 0;
                    double bucketSquares = 0;
                    for (int i = 0; i < length; i++) {
                        // Each entry is divided by its own sum, so only the shape counts and not
                        // the loudness. The ratio is total / (patternSquares + bucketSquares -
                        // total); for {1,1} against {2,1} that is 0.5 / (0.556 + 0.5 - 0.5) ≈ 0.9.
                        total += ((int) bucketArr[i] / bucketSum) * (pattern[i] / patternSum);
                        patternSquares += (pattern[i] / patternSum) * (pattern[i] / patternSum);
                        bucketSquares += ((int) bucketArr[i] / bucketSum) * ((int) bucketArr[i] / bucketSum);
                    }
                    result = 100 - 100 * (total / (patternSquares + bucketSquares - total));
                }

                // result is 100 − 100 × ratio, so this returns the ratio itself. For example, a
                // ratio of 0.9 gives result 10, which gives back 0.9. Identical proportions score
                // 1.
                return (100 - result) / 100;
            }


            public int findMostFrequent(ArrayList<Integer> values) {
                int maxCount = 0;
                int mostFrequent = 0;
                Object[] arr = values.toArray();
                // Sorting a copy groups equal values next to each other, and count tracks the
                // length of the current group.
                Arrays.sort(arr);
                int count = 1;
                for (int i = 0; i < arr.length - 1; i++) {
                    // A value is taken only when its count strictly exceeds the best so far, so on
                    // a tie the smaller value wins. For example, sorted {1,1,2,3,3,3}: 1 reaches 2
                    // first, then 3 reaches 3, so the result is 3.
                    if (arr[i].equals(arr[i + 1])) {
                        count++;
                        if (count > maxCount) {
                            mostFrequent = (int) arr[i];
                            maxCount = count;
                        }
                    } else {
                        count = 1;
                    }
                }
                Log.e("次数", String.valueOf(maxCount));
                // If no value repeats, 0 is returned.
                return mostFrequent;
            }
        });
    }

    /**
     * Shows the translated text over a random cat image. The dialog is closed by the playback
     * completion listener, and the uri argument is not stored.
     */
    class PlayDialog extends Dialog implements View.OnClickListener {
        Context context;
        int layoutId;
        private String text;
        private TextView textView;

        public PlayDialog(Context context, int themeResId, int layoutId, String text, Uri uri) {
            super(context, themeResId);
            this.context = context;
            this.layoutId = layoutId;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            view.getId();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(layoutId);
            View view = findViewById(R.id.layout);
            Random rand = new Random();
            int x = rand.nextInt(catImageIds.length);
            // The fragment's context is used here because this class's own context field hides it.
            // The image index is drawn from 0 to catImageIds.length − 1.
            view.setBackground(PetSoundFragment.this.context.getResources().getDrawable(catImageIds[x]));
            textView = findViewById(R.id.maoText);
            textView.setText(text);
        }
    }

    protected void showSaveDialog(String text, Uri uri) {
        savePopup = new SaveDialog(getHostActivity(), R.style.mystyle, R.layout.savedialog, text, uri);
        // The dismiss listener deletes whatever is left at uri, however the dialog closes. After a
        // successful save the file has already been renamed, so nothing remains at that path.
        savePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                deleteFile(uri);
            }
        });
        savePopup.show();
    }


    protected void showPlayDialog(String text, Uri uri) {
        // The dismiss listener does nothing. Releasing the player is done in the playback
        // completion listener.
        playDialog = new PlayDialog(getHostActivity(), R.style.mystyle, R.layout.show_diaog, text, uri);
        playDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        playDialog.show();
    }

    /**
     * Lets the user keep the recording under its matched label or discard it. Both buttons end by
     * dismissing savePopup, which is this dialog as set in showSaveDialog().
     */
    class SaveDialog extends Dialog implements View.OnClickListener {
        Context context;
        int layoutId;

        private ImageButton cancelButton;
        private ImageButton deleteButton;
        private TextView textView;
        private String text;
        private Uri uri;


        public SaveDialog(Context context, int themeResId, int layoutId, String text, Uri uri) {
            super(context, themeResId);
            this.context = context;
            this.layoutId = layoutId;
            this.text = text;
            this.uri = uri;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.pt_cancal:
                    deleteFile(uri);
                    savePopup.dismiss();
                    break;
                case R.id.pt_delect:
                    // The rename must happen before dismiss(), because the dismiss listener
                    // deletes the file at uri and would otherwise remove the recording that is
                    // being kept.
                    saveRecording(uri, text);
                    savePopup.dismiss();
                    Boolean pingLunNum = sharedPrefs.getBoolean("pingLunNum", false);
                    // The host activity must be a BaseAdActivity, or this cast throws. The rating
                    // dialog is offered only when shouldShowAd(1, 2) returns true and the rating
                    // flag has not been set yet.
                    if (((BaseAdActivity) getHostActivity()).shouldShowAd(1, 2) && !pingLunNum) {
                        showRatingDialog();
                    }
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(layoutId);
            // Both buttons and the text view come from the layout passed in, so that layout must
            // contain pt_cancal, pt_delect and maoText.
            cancelButton = findViewById(R.id.pt_cancal);
            deleteButton = findViewById(R.id.pt_delect);
            textView = findViewById(R.id.maoText);
            textView.setText(text);
            cancelButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }
    }
}
