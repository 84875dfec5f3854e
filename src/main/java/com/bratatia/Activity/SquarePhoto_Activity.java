/*
 * Runs the square photo editor: it decodes the photo path passed in the intent, scales the photo
 * so its longer side is 1028 pixels, and shows it in a cropper over a blurred square background. A
 * bottom tab bar opens panels for filter, effect overlays, blur, patterns, tint colour, stickers,
 * text and crop/rotate tools. The shown image lives in bitmapMain, while bitmap_Background feeds
 * imageBlur, the layer used for blur, patterns and tint. Stickers and text are added as
 * StickerViewEdit overlays in rl_Sticker, with one overlay held in edit state at a time. Saving
 * draws rl_Editor into a bitmap, writes it to external storage in the background and opens the
 * share screen. Back, save and effect first show a loaded interstitial ad and run their action
 * when it closes, using the id field to remember which action.
 */
package com.bratatia.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bratatia.collage.pattern.BaseAppCompat;
import com.bratatia.collage.pattern.MyApplication;
import com.bratatia.collage.pointlist.StyleAdapter;
import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.photosquare.adapter.EffectAdapter;
import com.bratatia.photosquare.adapter.ResourceAdapter;
import com.bratatia.photosquare.adapter.StickerGridAdapter;
import com.bratatia.photosquare.color.LineColorPicker;
import com.bratatia.photosquare.color.OnColorChangedListener;
import com.bratatia.photosquare.color.PatternModern;
import com.bratatia.photosquare.croper.CropperImageView;
import com.bratatia.photosquare.stickey.CropperView;
import com.bratatia.photosquare.stickey.ItemClickSupport;
import com.bratatia.photosquare.stickey.ItemView;
import com.bratatia.photosquare.stickey.StickerViewEdit;
import com.bratatia.util.BitmapUtil;
import com.bratatia.util.Config;
import com.bratatia.util.FileUtil;
import com.bratatia.util.ResourceUltil;
import com.bratatia.util.ToolbarView;
import com.moviemaker.libs.blur.StackBlur;
import com.moviemaker.libs.blur.mylibs.ConfigLibs;
import com.moviemaker.libs.blur.mylibs.asyntask.IDoBackGround;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SquarePhoto_Activity extends BaseAppCompat implements SeekBar.OnSeekBarChangeListener, ToolbarView.OnClickNextListener, ToolbarView.OnClickBackListener {

    private String TAG = SquarePhoto_Activity.class.getSimpleName();
    private LinearLayout llBlur, ll_viewColorPick, ll_viewSticker, appBar_Sticker;
    private RelativeLayout rl_Editor, rl_Sticker;
    private AppBarLayout appBar_Tools, appBar_Pattern, appBar_Effect, appBar_patternItem;
    private CropperView imageViewCropper;
    private ImageView imageEffect;
    private RelativeLayout viewText;
    private TextView tv_blur;
    private EditText editText;
    /**
     * Colours from the color_items resource array, shared by the background tint picker (which
     * starts on index 1) and the text colour picker (which starts on index 0), so the array needs
     * at least two entries.
     */
    private int[] palette;
    // Sticker currently being edited
    private StickerViewEdit stickerViewEdit;
    /**
     * bitmapMain is the working photo shown in the cropper; rotations, flips and filter results
     * replace it. bitmap_Background is its square version and the source for the blur layer; it is
     * rebuilt only on load and after a filter, so rotations and flips leave the background in its
     * earlier orientation.
     */
    private Bitmap bitmapMain, bitmap_Background;
    private ImageView imageBlur;
    /**
     * Blur strength for the background; the first blurred background uses 50 before the bar is
     * ever moved, and a released value of 0 later shows the unblurred background.
     */
    private int blurPercent = 50;
    /**
     * Height left for the bottom panels after the square editor and two dp(50) bars are taken from
     * the screen height; set in onCreate before initView, which sizes most panels and list items
     * as fractions of it.
     */
    private int heightMain = 0;
    private Typeface typeface;
    /**
     * Becomes true only once a save has finished writing the file.
     */
    private boolean isSave = false;
    private String pathImageMain;
    private List<Integer> listEffect = new ArrayList<>();
    private MyApplication myApplication;
    private InterstitialAd interstitial;
    /**
     * Code of the action waiting on the interstitial ad: 101 saves, 102 leaves to the splash
     * screen, 103 shows the effect panel. onAdClosed reads it, so it is always set before
     * interstitial.show() is called.
     */
    private int id;
    /**
     * Request code for the filter screen; onActivityResult acts only on results carrying it.
     */
    public final int FILTER_RESULT = 245;
    /**
     * Text preset item currently highlighted; null until the first preset is clicked.
     */
    private View viewOldText;
    /**
     * Index of the sticker category chosen in the category strip; StickerItemClick reads it to
     * build the sticker asset name.
     */
    private int itemClick = 0;
    /**
     * Path of the latest saved image, assigned in saveContent before the background write starts.
     */
    public static String pathPhoto;
    /**
     * Bitmap and canvas from the last loadBitmapFromView call; each call replaces both.
     */
    public static Bitmap Bbitmap;
    public static Canvas canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ConfigLibs.init(this) runs before any of its SCREENWIDTH and SCREENHEIGHT values are
        // read below and in initView.
        ConfigLibs.init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.actedit_photo);

        // The application object carries bitmaps between this screen and the filter screen through
        // setBitmapOld, setBitmapNew and getBitmapNew.
        myApplication = (MyApplication) getApplicationContext();
        // The interstitial starts loading at once so it may be ready by the time back, save or the
        // effect tab is used; each of those runs its action directly if no ad is loaded.
        loadAd();
        ToolbarView mMainToolbar = (ToolbarView) findViewById(R.id.toolbarView);
        // This activity is both the back and next listener; onClickBack and onClickNext handle the
        // two buttons.
        mMainToolbar.setOnClickBackMenuListener(this).setOnNextListener(this);
        mMainToolbar.setTitle(getString(R.string.collage_activity));
        mMainToolbar.setNextTitle(getString(R.string.save));
        mMainToolbar.setbackicon(R.drawable.backicon11);

        mMainToolbar.hideGift();

        // Example: with a 1080×1920 screen and dp(50) giving 150, heightMain is 1920 − (300 +
        // 1080) = 540, so the bottom menu and the tab bar each get 270.
        heightMain = ConfigLibs.SCREENHEIGHT - (dp(50) * 2 + ConfigLibs.SCREENWIDTH);
        // initView must run after heightMain is set, because the sizes it applies are fractions of
        // it.
        initView();
    }


    private void initView() {

        // Color palette
        palette = getResources().getIntArray(R.array.color_items);

        rl_Editor = (RelativeLayout) findViewById(R.id.rl_pp);
        // The editing area is a square whose side is the screen width; saveContent captures
        // exactly this view, so this fixes the size of the saved image.
        rl_Editor.getLayoutParams().height = ConfigLibs.SCREENWIDTH;
        ((RelativeLayout) findViewById(R.id.rlBottomMenu)).getLayoutParams().height = heightMain / 2;
        appBar_Tools = (AppBarLayout) findViewById(R.id.appBarTools);
        llBlur = (LinearLayout) findViewById(R.id.llBlur);

        SeekBar blurSeek = (SeekBar) findViewById(R.id.Blurseekbar);
        // The activity itself handles the blur bar: the label changes during the drag, and the
        // blur is applied on release.
        blurSeek.setOnSeekBarChangeListener(this);
        tv_blur = (TextView) findViewById(R.id.tvBlur);
        imageBlur = (ImageView) findViewById(R.id.imgblur);

        imageViewCropper = (CropperView) findViewById(R.id.imgcrop);
        // The cropper starts in fit mode, the same mode the Inside tool restores.
        imageViewCropper.fitToCenter();
        // While the photo is being panned or zoomed, sticker edit state is dropped and the crop
        // grid stays visible until the gesture ends.
        imageViewCropper.getmImageView().setGestureCallback(new CropperImageView.GestureCallback() {

            @Override
            public void onGestureStarted() {
                if (stickerViewEdit != null)
                    stickerViewEdit.setInEdit(false);

                imageViewCropper.getmGridView().setShowGrid(true);

            }

            @Override
            public void onGestureCompleted() {

                imageViewCropper.getmGridView().setShowGrid(false);
            }
        });

        // Without a path no photo is loaded, and bitmapMain and bitmap_Background stay null, so
        // the rotate, flip and blur actions, which check for null, do nothing.
        pathImageMain = getIntent().getStringExtra(Config.SENT_PATH);
        if (pathImageMain != null) {

            showLoading(getString(R.string.strTitleTextDialog));
            // Decoding and scaling happen in onDoBackGround; the views are touched only in
            // onCompleted.
            doBackGround(new IDoBackGround() {

                @Override
                public void onDoBackGround(boolean isCancelled) {

                    bitmapMain = BitmapFactory.decodeFile(pathImageMain);
                    // Returning with a null bitmap leaves onCompleted to close the screen.
                    if (bitmapMain == null)
                        return;

                    // The longer side becomes 1028 and the other side keeps the aspect ratio with
                    // integer division: 4000×3000 gives w 1028 and h 3000·1028/4000 = 771, while
                    // 3000×4000 gives h 1028 and w 771. The target is 1028 whether the photo is
                    // larger or smaller.
                    int w, h;
                    if (bitmapMain.getWidth() >= bitmapMain.getHeight()) {
                        w = 1028;
                        h = bitmapMain.getHeight() * 1028 / bitmapMain.getWidth();
                    } else {
                        h = 1028;
                        w = bitmapMain.getWidth() * 1028 / bitmapMain.getHeight();
                    }

                    bitmapMain = BitmapUtil.getResizedBitmap(bitmapMain, h, w);
                    // The square background is cut from the resized photo and kept apart from
                    // bitmapMain as the source of the blur layer.
                    bitmap_Background = BitmapUtil.getSquareBitmap(bitmapMain);
                    // The resized photo is also stored in the application object.
                    myApplication.setBitmapOld(bitmapMain);
                }


                @Override
                public void onCompleted() {
                    // A file that is not an image closes the editor.
                    if (bitmapMain == null) {
                        dismissLoading();
                        Toast.makeText(SquarePhoto_Activity.this, "Cannot open this photo", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    imageViewCropper.setImageBitmap(bitmapMain);

                    // The first blurred background is built from a fresh copy of bitmap_Background
                    // with the starting blurPercent of 50.
                    imageBlur.setImageBitmap(StackBlur.blurNatively(BitmapUtil.getScaleBitmap(getNewBitmapBackground(), 2), blurPercent, true));
                    dismissLoading();
                }
            });
        }


        // The tool menus are built at once, while the photo may still be loading in the
        // background.
        initToolsMenuView();
    }


    private void initToolsMenuView() {
        // loadEffect fills listEffect before the tab bar and the filter list are built.
        loadEffect();

        TabLayout tabsToolsMenu = (TabLayout) findViewById(R.id.tabsToolsMenu);
        tabsToolsMenu.setTabTextColors(ContextCompat.getColor(this, R.color.textColorMain)
                , ContextCompat.getColor(this, R.color.textColorMain));

        tabsToolsMenu.setSelectedTabIndicatorHeight(0);
        // One tab per entry of initToolMenu, in StateMenu order, because changeMenu and
        // onTabReselected turn tab positions into StateMenu.values() entries.
        for (ToolsItem mItem : new ToolsItem().initToolMenu()) {
            tabsToolsMenu.addTab(tabsToolsMenu.newTab().setText(mItem.getName()).setIcon(mItem.getIcon()));
        }
        // The listener is attached only afterwards, so neither this selection nor the automatic
        // selection of the first added tab calls changeMenu. That method would reach panels the
        // init calls below have not created yet.
        tabsToolsMenu.getTabAt(StateMenu.TOOLS.getValue()).select();
        // The tab bar gets the other half of heightMain, next to the bottom menu's half.
        tabsToolsMenu.getLayoutParams().height = heightMain / 2;
        tabsToolsMenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeMenu(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab does not go through changeMenu, so only sticker, text and
                // filter react. The sticker and text panels are shown again without hiding the
                // others, and filter launches the filter screen again.
                StateMenu stateMenu = StateMenu.values()[tab.getPosition()];
                if (stateMenu == StateMenu.STICKER) {
                    showSticker();
                }
                if (stateMenu == StateMenu.TEXT) {
                    showText();
                }
                if (stateMenu == StateMenu.FILTER) {
                    startFilter();
                }
            }

        });

        // Each init call looks up and wires its own panel; changeMenu and the show and hide
        // methods rely on the fields these calls set.
        initToolsView();
        initPatternView();
        initColorView();
        initStickerView();
        initTextView();
        initFilterView();
    }

    private void initFilterView() {
        appBar_Effect = (AppBarLayout) findViewById(R.id.appBarEffect);
        imageEffect = (ImageView) findViewById(R.id.image_effect);
        RecyclerView recyclerFilter = (RecyclerView) findViewById(R.id.recycler_filter);
        recyclerFilter.getLayoutParams().height = heightMain / 2;
        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        linearlayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        Log.e(TAG, "Tong so effect = " + listEffect.size());
        // Each effect item is given half of heightMain as its size, along with the photo path.
        EffectAdapter mEffectAdapter = new EffectAdapter(this, listEffect, heightMain / 2, pathImageMain);

        recyclerFilter.setLayoutManager(linearlayout);
        recyclerFilter.setItemAnimator(new DefaultItemAnimator());
        recyclerFilter.setAdapter(mEffectAdapter);
    }


    /**
     * Sets the effect overlay image: null clears it to transparent, and any other path is decoded
     * with BitmapUtil.decodePath and shown.
     */
    public void updateSourceEffect(String path) {
        if (path == null)
            imageEffect.setImageResource(android.R.color.transparent);
        else {
            imageEffect.setImageBitmap(BitmapUtil.decodePath(path));
        }
    }

    private void loadEffect() {
        listEffect.clear();
        // listEffect becomes the icons of the first frame group from ResourceUltil; the clear
        // above only empties the list being replaced.
        listEffect = ResourceUltil.asList(ResourceUltil.listFrameIcon().get(0).getListimages());
        // initFilterView runs here and again at the end of initToolsMenuView, so the filter list
        // gets a new adapter twice on startup, both built from this listEffect.
        initFilterView();
    }

    private void startFilter() {
        Intent mIntent = new Intent(this, FilterselectActivity.class);

        // The current photo goes to the filter screen through the application object, not the
        // intent.
        myApplication.setBitmapNew(bitmapMain);

        startActivityForResult(mIntent, FILTER_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves the current image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILTER_RESULT: {

                    // The result is read back from the application's new-bitmap slot, which
                    // startFilter filled before launching. The square background and the blurred
                    // layer are rebuilt from it at the current blurPercent, and any tint from the
                    // colour picker stays, since the colour filter is not cleared here.
                    bitmapMain = myApplication.getBitmapNew();
                    bitmap_Background = BitmapUtil.getSquareBitmap(bitmapMain);
                    imageViewCropper.setImageBitmap(bitmapMain);
                    imageBlur.setImageBitmap(StackBlur.blurNatively(BitmapUtil.getScaleBitmap(getNewBitmapBackground(), 2), blurPercent, true));
                    break;
                }
                default:
                    break;

            }
        }
        // super receives every result, whatever its code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void changeMenu(int pos) {
        if (stickerViewEdit != null)
            stickerViewEdit.setInEdit(false);
        Log.e("ChangeMenu", "Call");
        // Pattern, sticker and text panels are hidden on every switch. The blur, colour, effect
        // and tools panels are not hidden; the chosen one is brought to the front, so the last one
        // shown covers the rest.
        hidePattern();
        hideSticker();
        viewText.setVisibility(View.GONE);

        // pos is the tab index, mapped to StateMenu by declaration order.
        switch (StateMenu.values()[pos]) {
            case FILTER: {
                startFilter();
                break;
            }
            case EFFECT: {

                // Records the pending effect action so onAdClosed opens the panel after the ad;
                // with no loaded ad the panel opens at once.
                id = 103;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else
                    showEffect();

                break;
            }
            case BLUR: {
                showBlur();
                break;
            }
            case PATTERN: {
                showPattern();
                break;
            }
            case COLOR: {
                showColor();
                break;
            }
            case STICKER: {
                showSticker();
                break;
            }
            case TEXT: {
                showText();
                break;
            }
            case TOOLS: {
                showTools();
                break;
            }
        }
    }

    private void showEffect() {

        appBar_Effect.setVisibility(View.VISIBLE);

        appBar_Effect.bringToFront();
    }

    private void showBlur() {
        llBlur.setVisibility(View.VISIBLE);
        llBlur.bringToFront();
    }

    private void showPattern() {
        appBar_Pattern.setVisibility(View.VISIBLE);
        appBar_patternItem.setVisibility(View.VISIBLE);
        appBar_Pattern.bringToFront();
    }

    private void hidePattern() {
        appBar_Pattern.setVisibility(View.GONE);
        appBar_patternItem.setVisibility(View.GONE);
    }

    private void showColor() {
        ll_viewColorPick.setVisibility(View.VISIBLE);
        ll_viewColorPick.bringToFront();
    }

    private void showSticker() {
        appBar_Sticker.setVisibility(View.VISIBLE);
        ll_viewSticker.setVisibility(View.VISIBLE);
        appBar_Sticker.bringToFront();
    }

    private void hideSticker() {
        appBar_Sticker.setVisibility(View.GONE);
        ll_viewSticker.setVisibility(View.GONE);
    }

    private void showText() {
        viewText.setVisibility(View.VISIBLE);
        viewText.bringToFront();
        // The keyboard request runs 100 ms later, after viewText has been made visible.
        editText.postDelayed(new ShowKeyboard((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)), 100);
    }


    private void hideText() {
        viewText.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the panel also closes the soft keyboard opened by showText.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Show tools menu
     */
    private void showTools() {
        appBar_Tools.setVisibility(View.VISIBLE);
        appBar_Tools.bringToFront();
    }

    private void initToolsView() {
        TabLayout tabsTools = (TabLayout) findViewById(R.id.tabsTools);
        tabsTools.setTabTextColors(ContextCompat.getColor(this, R.color.textColorMain)
                , ContextCompat.getColor(this, R.color.textColorMain));

        tabsTools.setSelectedTabIndicatorHeight(0);
        // Icon-only tabs in StateTools order, because changeTools turns tab positions into
        // StateTools.values() entries.
        for (ToolsItem mItem : new ToolsItem().initTools()) {
            tabsTools.addTab(tabsTools.newTab().setIcon(mItem.getIcon()));
        }
        tabsTools.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTools(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab repeats its tool, so pressing Left twice rotates the photo
                // twice.
                changeTools(tab.getPosition());
            }

        });
    }


    private void changeTools(int pos) {
        // Each tool ends sticker editing before it acts.
        if (stickerViewEdit != null)
            stickerViewEdit.setInEdit(false);
        switch (StateTools.values()[pos]) {

            case FILL: {
                fillCrop();
                break;
            }
            case INSIDE: {
                insideCrop();
                break;
            }
            case LEFT: {
                rotateLeft();
                break;
            }
            case RIGHT: {
                rotateRight();
                break;
            }
            case HORIZONTAL: {
                flipHorizontal();
                break;
            }
            case VERTICAL: {
                flipVertical();
                break;
            }
        }
    }

    private void fillCrop() {
        imageViewCropper.cropToCenter();
    }

    private void insideCrop() {
        imageViewCropper.fitToCenter();
    }

    /**
     * Each rotation builds a new bitmapMain turned 90 degrees from the current one and reloads it
     * into the cropper; bitmap_Background is not touched.
     */
    private void rotateRight() {
        if (bitmapMain != null) {
            bitmapMain = BitmapUtil.rotateBitmap(bitmapMain, 90);
            imageViewCropper.setImageBitmap(bitmapMain);
        }
    }

    private void rotateLeft() {
        if (bitmapMain != null) {
            bitmapMain = BitmapUtil.rotateBitmap(bitmapMain, -90);
            imageViewCropper.setImageBitmap(bitmapMain);
        }
    }

    private void flipHorizontal() {
        // Flips replace bitmapMain and reload the cropper in the same way as rotations.
        if (bitmapMain != null) {
            bitmapMain = BitmapUtil.flipVBitmap(bitmapMain);
            imageViewCropper.setImageBitmap(bitmapMain);
        }
    }

    private void flipVertical() {
        if (bitmapMain != null) {
            bitmapMain = BitmapUtil.flipHBitmap(bitmapMain);
            imageViewCropper.setImageBitmap(bitmapMain);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows every step of the drag; the blur itself waits for onStopTrackingTouch.
        tv_blur.setText("Blur: " + progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: releasing at 30 stores 30 and blurs with it, while releasing at 0 shows the
        // scaled background with no blur. Nothing happens before a photo has loaded.
        blurPercent = seekBar.getProgress();
        if (bitmap_Background != null) {

            // A transparent colour filter drops any tint chosen in the colour picker before the
            // new background is shown.
            imageBlur.setColorFilter(Color.TRANSPARENT);
            if (blurPercent <= 0)
                setNoBlurBitmap();
            else
                setBlurBitmap(blurPercent);
        }
    }

    /**
     * Set Blur Background
     *
     * @param radius :Blur radius
     */
    public void setBlurBitmap(int radius) {
        // Works on a scaled fresh copy, so bitmap_Background itself is never passed to the blur.
        // The strength comes from the blurPercent field; radius only decides whether the result is
        // shown, so a radius of 0 leaves the old image in place.
        Bitmap bitmap = BitmapUtil.getScaleBitmap(getNewBitmapBackground(), 2);
        if (bitmap != null) {
            Bitmap bitmapBlur = StackBlur.blurNatively(bitmap, blurPercent, true);
            if (bitmapBlur != null && !bitmapBlur.isRecycled()) {
                if (radius != 0) {
                    this.imageBlur.setImageBitmap(bitmapBlur);
                }
            }
        }
    }

    /**
     * Set no blur to Background
     */
    public void setNoBlurBitmap() {
        // Shows the scaled copy without blur; with no background the layer keeps its current
        // image.
        Bitmap bitmap = BitmapUtil.getScaleBitmap(getNewBitmapBackground(), 2);
        if (bitmap != null) {
            this.imageBlur.setImageBitmap(bitmap);
        }
    }

    protected Bitmap getNewBitmapBackground() {

        // Each call returns a new mutable copy in the same config, or null before a photo has
        // loaded.
        return bitmap_Background == null ? null : bitmap_Background.copy(bitmap_Background.getConfig(), true);
    }


    private void initPatternView() {
        appBar_Pattern = (AppBarLayout) findViewById(R.id.appBarPattern);
        appBar_patternItem = (AppBarLayout) findViewById(R.id.apPatternItem);
        // The pattern item strip is half of heightMain tall, the same as the other bottom lists.
        appBar_patternItem.getLayoutParams().height = heightMain / 2;

        // Tab i shows category i of listPattern. The adapter starts on category 0, and each tab
        // selection swaps in that category's images.
        final List<PatternModern> listPattern = ResourceUltil.listPattern();
        RecyclerView recyclerView = (RecyclerView) appBar_patternItem.findViewById(R.id.recycler_pattern);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final ResourceAdapter adapter = new ResourceAdapter(this, listPattern.get(0).getListimages(), heightMain / 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabsPattern);
        tabLayout.setMinimumHeight(heightMain / 2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < listPattern.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            RelativeLayout customView = new RelativeLayout(this);
            ImageView imageView = new ImageView(this);
            customView.addView(imageView);
            tab.setCustomView(customView);
            imageView.setImageResource(listPattern.get(i).getThumbnail());
            // Each tab thumbnail is a square a third of heightMain wide, centred in the tab's
            // custom view.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(heightMain / 3, heightMain / 3);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageView.setLayoutParams(layoutParams);
            tabLayout.addTab(tab);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.setObjects(listPattern.get(tab.getPosition()).getListimages());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                imageBlur.setColorFilter(Color.TRANSPARENT);
                // The clicked image is found from the selected tab's category and the item
                // position, copied into a temp file, decoded and passed to
                // BitmapUtil.repeatBitmap. The tint is cleared first, so the pattern shows
                // untinted.
                imageBlur.setImageBitmap(BitmapUtil.repeatBitmap(getBitmapFromFileResource(copyFile(listPattern.get(tabLayout.getSelectedTabPosition()).getListimages()[position]))));
            }
        });
    }

    /**
     * Copies a raw resource into temp.png in the app's data directory, 1024 bytes at a time, and
     * returns that path. copyFileFromAssets writes the same file, so every copy overwrites the
     * previous one and callers decode it at once. If the resource cannot be opened the result is
     * the empty string; errors are only logged.
     */
    public String copyFile(int id) {
        Resources resources = getResources();

        InputStream in = null;
        String newFileName = "";
        try {
            in = resources.openRawResource(id);
            newFileName = "/data/data/" + this.getPackageName() + "/temp.png";
            OutputStream out = new FileOutputStream(newFileName);

            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();

                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());

            }
        } catch (Exception e) {
            Log.e("tag", e.getMessage());

        }

        return newFileName;
    }

    /**
     * Works like copyFile but reads the file from the ecoticon/ assets folder, using the name
     * exactly as given, with no extension added.
     */
    private String copyFileFromAssets(String name) {
        InputStream in = null;
        String newFileName = "";
        try {
            in = getAssets().open("ecoticon/" + name);
            newFileName = "/data/data/" + this.getPackageName() + "/temp.png";
            OutputStream out = new FileOutputStream(newFileName);

            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();

                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());

            }
        } catch (Exception e) {
            Log.e("tag", e.getMessage());

        }

        return newFileName;
    }


    /**
     * Decodes at ARGB_8888; BitmapFactory returns null when the file is missing or is not an
     * image, and callers pass that null on.
     */
    private Bitmap getBitmapFromFileResource(String url) {
        File imgFile = new File(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
    }

    private void initColorView() {

        ll_viewColorPick = (LinearLayout) findViewById(R.id.ll_colorPicker);
        final LineColorPicker lineColorPickMain = (LineColorPicker) findViewById(R.id.lineColorPick);

        lineColorPickMain.setColors(palette);
        // The background tint picker starts with the second palette colour marked as selected.
        lineColorPickMain.setSelectedColor(palette[1]);

        lineColorPickMain.setOnColorChangedListener(new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                Log.d(TAG, "Selected color " + Integer.toHexString(c));
                // The colour filter tints the whole blur and pattern layer; choosing a pattern or
                // releasing the blur bar clears it again.
                imageBlur.setColorFilter(c);
            }
        });
    }

    private void initStickerView() {
        rl_Sticker = (RelativeLayout) findViewById(R.id.rl__Sticker);


        ll_viewSticker = (LinearLayout) findViewById(R.id.ll_sticker);

        final List<PatternModern> stickersList = ResourceUltil.lisSticker();

        // The category strip shows each category's thumbnail, in stickersList order, so strip
        // position equals list index.
        int icon[] = new int[stickersList.size()];
        for (int i = 0; i < stickersList.size(); i++) {
            icon[i] = stickersList.get(i).getThumbnail();
        }

        appBar_Sticker = (LinearLayout) findViewById(R.id.aSticker);
        RecyclerView stickerIcons = (RecyclerView) findViewById(R.id.recycler_sticker);
        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        linearlayout.setOrientation(LinearLayoutManager.HORIZONTAL);

        StyleAdapter styleAdapter = new StyleAdapter(this, icon, heightMain / 2);

        stickerIcons.setLayoutManager(linearlayout);
        stickerIcons.setItemAnimator(new DefaultItemAnimator());
        stickerIcons.setAdapter(styleAdapter);

        GridView gridSticker = (GridView) findViewById(R.id.gridSticker);

        // Five columns and six gaps of dp(1): with a width of 1080 and dp(1) giving 3, each column
        // is (1080 − 18) / 5 = 212.
        int width = (ConfigLibs.SCREENWIDTH - dp(1) * 6) / 5;
        gridSticker.setNumColumns(5);

        gridSticker.setColumnWidth(width);

        // The grid starts on category 0, the same as the starting value of itemClick.
        StickerGridAdapter stickerGridAdapter = new StickerGridAdapter(this, stickersList.get(0).getListimages(), width);
        gridSticker.setAdapter(stickerGridAdapter);
        gridSticker.setOnItemClickListener(new StickerItemClick(stickersList));

        // Clicking a category both records it in itemClick and refills the grid.
        ItemClickSupport.addTo(stickerIcons).setOnItemClickListener(new StickerCategoryClick(stickerGridAdapter, stickersList));
    }

    /**
     * Loads the asset named name plus pos + 1 (name "x" and pos 2 read ecoticon/x3), resamples it
     * against the screen width and adds it as a full-size overlay on rl_Sticker that takes edit
     * state.
     */
    public void addStickerView(String name, int pos) {
        final StickerViewEdit stickerViewEdit = new StickerViewEdit(this);
        Bitmap bitmapTip = BitmapUtil.resampleImage(getBitmapFromFileResource(copyFileFromAssets(name + (pos + 1))), ConfigLibs.SCREENWIDTH);
        stickerViewEdit.setBitmap(bitmapTip);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Each new sticker is added after the earlier ones, so it is drawn above them.
        rl_Sticker.addView(stickerViewEdit, lp);
        final ItemView itemView = new ItemView(stickerViewEdit, bitmapTip);

        setCurrentEdit(stickerViewEdit);

        stickerViewEdit.setOperationListener(new StickerListener(itemView, lp));
    }

    /**
     * Only one overlay is in edit state at a time: the previous one is released before the new one
     * is marked.
     */
    private void setCurrentEdit(StickerViewEdit stickerViewEdit) {
        if (this.stickerViewEdit != null) {
            this.stickerViewEdit.setInEdit(false);
        }
        this.stickerViewEdit = stickerViewEdit;
        stickerViewEdit.setInEdit(true);
    }

    /**
     * Builds a list of opaque colours in groups. It loops over hues from 0 to 360 in steps of 20,
     * 19 hues per loop: first full colours, then three lighter versions per hue, then two darker
     * ones. It ends with greys from black upward in steps of 0.1.
     */
    public static ArrayList HSVColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1f, 1f));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 0.25f, 1f));
            colors.add(HSVColor(i, 0.5f, 1f));
            colors.add(HSVColor(i, 0.75f, 1f));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1f, 0.5f));
            colors.add(HSVColor(i, 1f, 0.75f));
        }
        for (float i = 0f; i <= 1f; i += 0.1f) {
            colors.add(HSVColor(0f, 0f, i));
        }
        return colors;
    }

    /**
     * Alpha is fixed at 0xFF, so every colour is opaque.
     */
    public static int HSVColor(float hue, float sat, float value) {
        return Color.HSVToColor(0xFF, new float[]{hue, sat, value});
    }

    // Text view
    private void initTextView() {
        // The text panel is two thirds of the screen width tall.
        viewText = (RelativeLayout) findViewById(R.id.viewText);
        viewText.getLayoutParams().height = ConfigLibs.SCREENWIDTH * 2 / 3;
        editText = (EditText) findViewById(R.id.edttext);

        // The default text typeface comes from font/UNI.TTF; choosing from the font list replaces
        // it.
        typeface = Typeface.createFromAsset(getAssets(), "font/UNI.TTF");
        LinearLayout llListText = (LinearLayout) findViewById(R.id.ll_listText);
        // loadText() builds its list again at every call, so the item labels hold the time when
        // the panel was built, while a click puts the time of the click into the edit text.
        for (int i = 0; i < loadText().length; i++) {
            final int k = i;
            final View vItem = View.inflate(this, R.layout.textitem, null);
            ImageView imgBg = (ImageView) vItem.findViewById(R.id.imgBg);
            imgBg.getLayoutParams().height = heightMain / 3;

            TextView txtNumber = (TextView) vItem.findViewById(R.id.txtNumber);
            txtNumber.getLayoutParams().height = heightMain / 3;
            txtNumber.setText(loadText()[i]);
            txtNumber.setTypeface(typeface);

            vItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A second click on the same item returns early so the edit text is not
                    // reset. Otherwise the old item (on the first click, the item itself) goes
                    // back to the dark colour, the new one is highlighted and its text is set.
                    if (viewOldText == null) {
                        viewOldText = vItem;
                    } else if (viewOldText == vItem) {
                        return;
                    }
                    viewOldText.findViewById(R.id.imgBg).setBackgroundColor(ContextCompat.getColor(SquarePhoto_Activity.this, R.color.colorPrimaryDark));
                    viewOldText = vItem;
                    vItem.findViewById(R.id.imgBg).setBackgroundColor(ContextCompat.getColor(SquarePhoto_Activity.this, R.color.colorPrimary));
                    editText.setText(loadText()[k]);
                    editText.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            editText.setSelection(editText.getText().length());
                        }
                    }, 100);
                }
            });
            llListText.addView(vItem);
        }

        final LinearLayout llListFont = (LinearLayout) findViewById(R.id.llListFont);
        llListFont.getLayoutParams().height = heightMain / 3;
        final String[] listsFont = getResources().getStringArray(R.array.fonts_items);
        // One item per font file named in fonts_items. Each item shows the strFont string in its
        // own typeface, and a click applies that typeface to the edit text and stores it in the
        // typeface field.
        for (int i = 0; i < listsFont.length; i++) {
            View vItem = View.inflate(this, R.layout.row_typeface,
                    null);
            final Typeface fromAsset = Typeface.createFromAsset(this.getAssets(),
                    "font/" + listsFont[i]);

            TextView tvName = (TextView) vItem.findViewById(R.id.tvname);
            tvName.setTypeface(fromAsset);
            tvName.getLayoutParams().height = heightMain / 3;
            tvName.getLayoutParams().width = heightMain / 3;
            tvName.setText(getResources().getString(R.string.strFont));

            tvName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    editText.setTypeface(fromAsset);
                    typeface = fromAsset;
                }
            });

            llListFont.addView(vItem);
        }

        final LineColorPicker lineColorPickText = (LineColorPicker) findViewById(R.id.ll_clrPickText);
        lineColorPickText.getLayoutParams().height = heightMain / 3;

        lineColorPickText.setColors(palette);
        // The text picker starts on the first palette colour, and each change sets both the text
        // and the hint colour.
        lineColorPickText.setSelectedColor(palette[0]);

        lineColorPickText.setOnColorChangedListener(new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                editText.setTextColor(c);
                editText.setHintTextColor(c);
            }
        });

        SeekBar sliderAlphaText = (SeekBar) findViewById(R.id.sliderAlphaText);
        sliderAlphaText.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider value is a text size in pixels.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);

            }
        });

        // The slider starts at the edit text's current size in pixels, so the first drag continues
        // from the size already shown.
        sliderAlphaText.setProgress((int) editText.getTextSize());

        findViewById(R.id.imgSetCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideText();
            }
        });

        findViewById(R.id.imgsetFinish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text only closes the panel. Otherwise the background, cursor, selection,
                // error and composing text are cleared so the captured bitmap holds just the
                // styled text, and the cursor is turned back on after the capture.
                if (editText.getText().toString().length() != 0) {
                    editText.setBackgroundColor(ContextCompat.getColor(SquarePhoto_Activity.this, R.color.colorTranparent));
                    editText.setCursorVisible(false);
                    editText.setSelectAllOnFocus(false);
                    editText.setError(null);
                    editText.setSelected(false);
                    editText.clearComposingText();

                    // The bitmap has the edit text's current size and is drawn from position 0,0.
                    Bitmap mBitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mBitmap);
                    editText.layout(0, 0, editText.getWidth(), editText.getHeight());
                    editText.draw(canvas);

                    addSaveText(mBitmap);
                    editText.setCursorVisible(true);
                }
                hideText();
            }
        });

        findViewById(R.id.imgSetFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font list and the colour picker are brought in front inside the text panel
                // when their buttons are pressed.
                llListFont.setVisibility(View.VISIBLE);
                findViewById(R.id.horizontleFont).bringToFront();
            }
        });

        findViewById(R.id.imgSetColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineColorPickText.setVisibility(View.VISIBLE);
                lineColorPickText.bringToFront();
            }
        });
    }

    /**
     * Renders a view to a bitmap. A view with no measured height is measured and laid out at its
     * own size first; otherwise its current size and position are kept. The result is also stored
     * in the static Bbitmap and canvas fields.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Bbitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(Bbitmap);

            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
            return Bbitmap;
        } else {
            Bbitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(Bbitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(canvas);
            return Bbitmap;
        }
    }

    /**
     * Works like addStickerView, but the bitmap is the rendered text, the StickerViewEdit is built
     * with false as the second argument, and TextStickerListener handles its operations.
     */
    private void addSaveText(Bitmap mBitmap) {
        final StickerViewEdit stickerViewEdit = new StickerViewEdit(this, false);
        stickerViewEdit.setBitmap(mBitmap);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_Sticker.addView(stickerViewEdit, lp);
        final ItemView itemView = new ItemView(stickerViewEdit, mBitmap);

        setCurrentEdit(stickerViewEdit);

        stickerViewEdit.setOperationListener(new TextStickerListener(itemView, lp));
    }

    /**
     * Returns 14 texts: four fixed phrases, then the current time and date in ten formats, such as
     * HH:mm, dd/MM/yyyy and EEEE for the weekday name. Each call reads the clock again.
     */
    private String[] loadText() {
        long datelong = System.currentTimeMillis();

        String hh = (DateFormat.format("HH:mm", new Date(datelong))).toString();
        String h = (DateFormat.format("HH:mm a", new Date(datelong))).toString();
        String hs = (DateFormat.format("HH:mm:ss", new Date(datelong)))
                .toString();
        String ddsm = (DateFormat.format("dd/MM/yyyy", new Date(datelong)))
                .toString();
        String mdy = (DateFormat.format("MM/dd/yyyy", new Date(datelong)))
                .toString();
        String mds = (DateFormat.format("MMM dd, yyyy", new Date(datelong)))
                .toString();
        String ms = (DateFormat.format("MMMM dd, yyyy", new Date(datelong)))
                .toString();
        String dsm = (DateFormat.format("dd MMMM yyyy", new Date(datelong)))
                .toString();
        String day = (DateFormat.format("EEE", new Date(datelong))).toString();
        String day1 = (DateFormat.format("EEEE", new Date(datelong)))
                .toString();

        String arrText[] = {"#SampleStudio", "#Quickeditor",
                "Merry Christmas", "Happy New Year", hh, h, hs, ddsm, mdy, mds, ms,
                dsm, day, day1};
        return arrText;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home leaves the editor for SplashAct with the task cleared and does not wait for any
            // ad.
            case android.R.id.home:
                startActivity(new Intent(this, SplashAct.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickBack() {
        // Code 102 makes onAdClosed leave for the splash screen; with no loaded ad the editor
        // leaves at once.
        id = 102;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else {
            startActivity(new Intent(SquarePhoto_Activity.this, SplashAct.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    @Override
    public void onClickNext() {
        // Code 101 makes onAdClosed save; with no loaded ad the save starts at once.
        id = 101;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else
            saveContent();
    }

    private void loadAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        interstitial.loadAd(new AdRequest.Builder().build());
        // onAdClosed runs the action named by id and then requests a new ad, so the next back,
        // save or effect action can show one again.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                switch (id) {
                    case 101: {
                        saveContent();
                        break;
                    }
                    case 102: {
                        startActivity(new Intent(SquarePhoto_Activity.this, SplashAct.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        break;
                    }
                    case 103: {
                        showEffect();
                        break;
                    }
                }
                requestNewInterstitial();
            }
        });
    }

    /**
     * A fresh request after each close lets the next action find a loaded ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }

    private void saveContent() {
        // createVideoFolders runs before the path is built. The file goes in the app_name folder
        // of external storage, and its name carries the current milliseconds, so each save gets a
        // new file.
        FileUtil.createVideoFolders(SquarePhoto_Activity.this);

        pathPhoto = Environment.getExternalStorageDirectory() + "/" + getApplicationContext().getString(R.string.app_name) +
                "/Square_" + System.currentTimeMillis() + ".png";

        showLoading("Please Wait...");

        // The overlay in edit state is released before the capture, so it is drawn unselected.
        if (stickerViewEdit != null)
            stickerViewEdit.setInEdit(false);

        // The saved image has rl_Editor's size, a square whose side is the screen width. The views
        // are drawn here on the main thread; only the file is written in the background.
        final Bitmap bitmap = Bitmap.createBitmap(rl_Editor.getWidth(), rl_Editor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rl_Editor.draw(canvas);
        doBackGround(new IDoBackGround() {

            @Override
            public void onDoBackGround(boolean isCancelled) {

                BitmapUtil.saveBitmapToLocal(pathPhoto, bitmap);
            }

            @Override
            public void onCompleted() {
                dismissLoading();
                isSave = true;

                // After the write, updateMedia gets the saved path, the share screen opens with
                // extra key 2, and this editor finishes.
                updateMedia(pathPhoto);

                Intent returnIntent = new Intent(SquarePhoto_Activity.this, ShareActivity.class);
                returnIntent.putExtra("key", 2);
                startActivity(returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The back key goes straight to the splash screen with no ad, unlike the toolbar's back
        // button.
        startActivity(new Intent(this, SplashAct.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Tool codes in the tab order of initTools; changeTools relies on declaration order through
     * values(), and each value equals that order.
     */
    public enum StateTools {
        FILL(0), INSIDE(1), LEFT(2), RIGHT(3), HORIZONTAL(4), VERTICAL(5);
        public int value;

        StateTools(int newValue) {
            this.value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Menu codes in the tab order of initToolMenu; changeMenu maps positions through values(),
     * getValue picks the starting tab, and each value equals its ordinal.
     */
    public enum StateMenu {
        FILTER(0), EFFECT(1), BLUR(2), PATTERN(3), COLOR(4), STICKER(5), TEXT(6), TOOLS(7);
        public int value;

        StateMenu(int newValue) {
            this.value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Pairs a tab name with its icon; the instance made with no arguments is used only to call the
     * two list builders.
     */
    private class ToolsItem {
        String name = "";
        int icon = -1;

        ToolsItem() {

        }

        ToolsItem(String name, int icon) {
            this.name = name;
            this.icon = icon;

        }

        /**
         * Eight entries in StateMenu order; their names become the tab labels.
         */
        ArrayList<ToolsItem> initToolMenu() {
            ArrayList<ToolsItem> toolsItems = new ArrayList<>();
            toolsItems.add(new ToolsItem("Flter", R.drawable.effects));
            toolsItems.add(new ToolsItem("Effect", R.drawable.effets));
            toolsItems.add(new ToolsItem("Blur", R.drawable.opacity));
            toolsItems.add(new ToolsItem("Pattern", R.drawable.pattern));
            toolsItems.add(new ToolsItem("Color", R.drawable.paintbrush));
            toolsItems.add(new ToolsItem("Sticker", R.drawable.smile));
            toolsItems.add(new ToolsItem("Text", R.drawable.font11));
            toolsItems.add(new ToolsItem("Tools", R.drawable.controls));
            return toolsItems;
        }

        /**
         * Six entries in StateTools order; only their icons are shown.
         */
        ArrayList<ToolsItem> initTools() {
            ArrayList<ToolsItem> toolsItems = new ArrayList<>();
            toolsItems.add(new ToolsItem("Fill", R.mipmap.ic_fullscreen_white));
            toolsItems.add(new ToolsItem("Inside", R.mipmap.ic_fullscreen_exit_white));
            toolsItems.add(new ToolsItem("Left", R.mipmap.ic_rotate_left_white));
            toolsItems.add(new ToolsItem("Right", R.mipmap.ic_rotate_right_white));
            toolsItems.add(new ToolsItem("Horizontal", R.mipmap.ic_flip_h_white));
            toolsItems.add(new ToolsItem("Vertical", R.mipmap.ic_flip_v_white));

            return toolsItems;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }
    }

    /**
     * Handles a text overlay: delete removes its view, edit moves edit state to it, and top
     * removes it and adds it back.
     */
    class TextStickerListener implements StickerViewEdit.OperationListener {
        final ItemView itemView;
        final RelativeLayout.LayoutParams layoutParams;

        TextStickerListener(ItemView itemView, RelativeLayout.LayoutParams layoutParams) {
            this.itemView = itemView;
            this.layoutParams = layoutParams;
        }

        @Override
        public void onDeleteClick() {
            rl_Sticker.removeView(itemView.view);
        }

        @Override
        public void onEdit(StickerViewEdit stickerViewEdit) {
            // setCurrentEdit fills this field before any listener is attached, and the field is
            // never set back to null, so it is non-null here.
            SquarePhoto_Activity.this.stickerViewEdit.setInEdit(false);
            SquarePhoto_Activity.this.stickerViewEdit = stickerViewEdit;
            SquarePhoto_Activity.this.stickerViewEdit.setInEdit(true);
        }

        @Override
        public void onTop(StickerViewEdit stickerViewEdit) {
            // Removing and adding back puts the overlay last among rl_Sticker's children, above
            // the others, with its original layout params.
            rl_Sticker.removeView(itemView.view);
            rl_Sticker.addView(stickerViewEdit, layoutParams);
        }
    }

    /**
     * Gives the image stickers from addStickerView the same delete, edit and bring-to-top
     * handling.
     */
    class StickerListener implements StickerViewEdit.OperationListener {
        final ItemView itemView;
        final RelativeLayout.LayoutParams layoutParams;

        StickerListener(ItemView itemView, RelativeLayout.LayoutParams layoutParams) {
            this.itemView = itemView;
            this.layoutParams = layoutParams;
        }

        @Override
        public void onDeleteClick() {
            rl_Sticker.removeView(itemView.view);
        }

        @Override
        public void onEdit(StickerViewEdit stickerViewEdit) {
            SquarePhoto_Activity.this.stickerViewEdit.setInEdit(false);
            SquarePhoto_Activity.this.stickerViewEdit = stickerViewEdit;
            SquarePhoto_Activity.this.stickerViewEdit.setInEdit(true);
        }

        @Override
        public void onTop(StickerViewEdit stickerViewEdit) {
            rl_Sticker.removeView(itemView.view);
            rl_Sticker.addView(stickerViewEdit, layoutParams);
        }
    }

    /**
     * Stores the chosen category in itemClick and swaps the grid's images. StickerItemClick reads
     * itemClick to build the asset name, so the grid contents and itemClick must change together.
     * Both start at category 0.
     */
    class StickerCategoryClick implements ItemClickSupport.OnItemClickListener {
        final StickerGridAdapter stickerGridAdapter;
        final List<PatternModern> stickersList;

        StickerCategoryClick(StickerGridAdapter stickerGridAdapter, List<PatternModern> stickersList) {
            this.stickerGridAdapter = stickerGridAdapter;
            this.stickersList = stickersList;
        }

        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            itemClick = position;
            stickerGridAdapter.setObjects(stickersList.get(itemClick).getListimages());
            stickerGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted with a delay from showText: it focuses the edit text, moves the cursor to the end and
     * asks for the soft keyboard.
     */
    class ShowKeyboard implements Runnable {
        final InputMethodManager inputMethodManager;

        ShowKeyboard(InputMethodManager inputMethodManager) {
            this.inputMethodManager = inputMethodManager;
        }

        @Override
        public void run() {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    class StickerItemClick implements AdapterView.OnItemClickListener {
        final List<PatternModern> stickersList;

        StickerItemClick(List<PatternModern> stickersList) {
            this.stickersList = stickersList;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The asset name comes from the category stored in itemClick plus the grid position,
            // and the sticker panel closes once the sticker is added.
            addStickerView(stickersList.get(itemClick).name, position);
            hideSticker();
        }
    }
}
