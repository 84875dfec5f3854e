/*
 * Holds the app's fixed tables of drawable resource ids, grouped into themed int arrays, and turns
 * them into lists of PatternModern entries for callers to show. Three builders, listPattern,
 * lisSticker and listFrameIcon, make a new ArrayList on every call. Each entry pairs a label
 * string and one drawable from a group with that group's whole array. asList and the nested
 * IntArrayList let an int array be read as a List<Integer> without copying it. The class keeps no
 * state beyond its static fields, so its methods need no setup and may be called in any order.
 */
package com.bratatia.util;

import com.bratatia.instasqurephotoeditor.R;
import com.bratatia.photosquare.color.PatternModern;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are declared, so callers use the class by name. Every array field is private
 * except lstEffectIcon.
 */
public class ResourceUltil {
    /**
     * The five path and name strings are public and not final, so any code can reassign them and
     * every later reader sees the change. Joined as FRAME_PATH + FRAME_NAME + 3 + PNG_EXTENTION
     * they would give frame/frame3.png; the folder value carries its trailing slash, so no
     * separator has to be added.
     */
    public static String FRAME_PATH = "frame/";
    public static String FRAME_NAME = "frame";
    /**
     * Includes the leading dot, so it can be appended straight after a name and number.
     */
    public static String PNG_EXTENTION = ".png";
    /**
     * Follows the same scheme as the frame pair: FILTER_PATH + FILTER_NAME + 2 + PNG_EXTENTION
     * would give video_filter/filter2.png. The folder and the file prefix are separate values, so
     * changing one leaves the other as it was.
     */
    public static String FILTER_PATH = "video_filter/";
    public static String FILTER_NAME = "filter";
    /**
     * Twelve ids, cute1 to cute12 in order, so index i holds cute(i+1). listPattern makes this its
     * third entry (index 2), with icon2 as the icon; icon2 is not a member of the array itself.
     */
    private static final int[] mCute = new int[]{
            R.drawable.cute1,
            R.drawable.cute2,
            R.drawable.cute3,
            R.drawable.cute4,
            R.drawable.cute5,
            R.drawable.cute6,
            R.drawable.cute7,
            R.drawable.cute8,
            R.drawable.cute9,
            R.drawable.cute10,
            R.drawable.cute11,
            R.drawable.cute12
    };
    /**
     * Fifteen ids, heart1 to heart15. listPattern puts this group second (index 1) and gives it
     * icon_heart as the icon.
     */
    private static final int[] mLove = new int[]{
            R.drawable.heart1,
            R.drawable.heart2,
            R.drawable.heart3,
            R.drawable.heart4,
            R.drawable.heart5,
            R.drawable.heart6,
            R.drawable.heart7,
            R.drawable.heart8,
            R.drawable.heart9,
            R.drawable.heart10,
            R.drawable.heart11,
            R.drawable.heart12,
            R.drawable.heart13,
            R.drawable.heart14,
            R.drawable.heart15
    };
    /**
     * Thirty-six ids, tory1 to tory36, the largest of the four groups listPattern uses. It is the
     * first entry of that list, so position 0 of the returned list refers to this array.
     */
    private static final int[] mStory = new int[]{
            R.drawable.tory1,
            R.drawable.tory2,
            R.drawable.tory3,
            R.drawable.tory4,
            R.drawable.tory5,
            R.drawable.tory6,
            R.drawable.tory7,
            R.drawable.tory8,
            R.drawable.tory9,
            R.drawable.tory10,
            R.drawable.tory11,
            R.drawable.tory12,
            R.drawable.tory13,
            R.drawable.tory14,
            R.drawable.tory15,
            R.drawable.tory16,
            R.drawable.tory17,
            R.drawable.tory18,
            R.drawable.tory19,
            R.drawable.tory20,
            R.drawable.tory21,
            R.drawable.tory22,
            R.drawable.tory23,
            R.drawable.tory24,
            R.drawable.tory25,
            R.drawable.tory26,
            R.drawable.tory27,
            R.drawable.tory28,
            R.drawable.tory29,
            R.drawable.tory30,
            R.drawable.tory31,
            R.drawable.tory32,
            R.drawable.tory33,
            R.drawable.tory34,
            R.drawable.tory35,
            R.drawable.tory36
    };
    /**
     * Fifteen ids, violet1 to violet15. This is the last of the four entries in listPattern (index
     * 3), with icon_violet as the icon.
     */
    private static final int[] mViolet = new int[]{
            R.drawable.violet1,
            R.drawable.violet2,
            R.drawable.violet3,
            R.drawable.violet4,
            R.drawable.violet5,
            R.drawable.violet6,
            R.drawable.violet7,
            R.drawable.violet8,
            R.drawable.violet9,
            R.drawable.violet10,
            R.drawable.violet11,
            R.drawable.violet12,
            R.drawable.violet13,
            R.drawable.violet14,
            R.drawable.violet15
    };
    /**
     * Eighty ids, emoticon_smile1 to emoticon_smile80; this group and lstStickerFoods are the
     * largest sticker groups. lisSticker labels it emoticon_smile and uses emoticon_smile8, at
     * index 7, as its icon.
     */
    private static final int[] lstStickerSmile = new int[]{
            R.drawable.emoticon_smile1,
            R.drawable.emoticon_smile2,
            R.drawable.emoticon_smile3,
            R.drawable.emoticon_smile4,
            R.drawable.emoticon_smile5,
            R.drawable.emoticon_smile6,
            R.drawable.emoticon_smile7,
            R.drawable.emoticon_smile8,
            R.drawable.emoticon_smile9,
            R.drawable.emoticon_smile10,
            R.drawable.emoticon_smile11,
            R.drawable.emoticon_smile12,
            R.drawable.emoticon_smile13,
            R.drawable.emoticon_smile14,
            R.drawable.emoticon_smile15,
            R.drawable.emoticon_smile16,
            R.drawable.emoticon_smile17,
            R.drawable.emoticon_smile18,
            R.drawable.emoticon_smile19,
            R.drawable.emoticon_smile20,
            R.drawable.emoticon_smile21,
            R.drawable.emoticon_smile22,
            R.drawable.emoticon_smile23,
            R.drawable.emoticon_smile24,
            R.drawable.emoticon_smile25,
            R.drawable.emoticon_smile26,
            R.drawable.emoticon_smile27,
            R.drawable.emoticon_smile28,
            R.drawable.emoticon_smile29,
            R.drawable.emoticon_smile30,
            R.drawable.emoticon_smile31,
            R.drawable.emoticon_smile32,
            R.drawable.emoticon_smile33,
            R.drawable.emoticon_smile34,
            R.drawable.emoticon_smile35,
            R.drawable.emoticon_smile36,
            R.drawable.emoticon_smile37,
            R.drawable.emoticon_smile38,
            R.drawable.emoticon_smile39,
            R.drawable.emoticon_smile40,
            R.drawable.emoticon_smile41,
            R.drawable.emoticon_smile42,
            R.drawable.emoticon_smile43,
            R.drawable.emoticon_smile44,
            R.drawable.emoticon_smile45,
            R.drawable.emoticon_smile46,
            R.drawable.emoticon_smile47,
            R.drawable.emoticon_smile48,
            R.drawable.emoticon_smile49,
            R.drawable.emoticon_smile50,
            R.drawable.emoticon_smile51,
            R.drawable.emoticon_smile52,
            R.drawable.emoticon_smile53,
            R.drawable.emoticon_smile54,
            R.drawable.emoticon_smile55,
            R.drawable.emoticon_smile56,
            R.drawable.emoticon_smile57,
            R.drawable.emoticon_smile58,
            R.drawable.emoticon_smile59,
            R.drawable.emoticon_smile60,
            R.drawable.emoticon_smile61,
            R.drawable.emoticon_smile62,
            R.drawable.emoticon_smile63,
            R.drawable.emoticon_smile64,
            R.drawable.emoticon_smile65,
            R.drawable.emoticon_smile66,
            R.drawable.emoticon_smile67,
            R.drawable.emoticon_smile68,
            R.drawable.emoticon_smile69,
            R.drawable.emoticon_smile70,
            R.drawable.emoticon_smile71,
            R.drawable.emoticon_smile72,
            R.drawable.emoticon_smile73,
            R.drawable.emoticon_smile74,
            R.drawable.emoticon_smile75,
            R.drawable.emoticon_smile76,
            R.drawable.emoticon_smile77,
            R.drawable.emoticon_smile78,
            R.drawable.emoticon_smile79,
            R.drawable.emoticon_smile80
    };
    /**
     * Thirty-one ids, emoticon_new1 to emoticon_new31. lisSticker labels it emoticon_new and takes
     * emoticon_new13, at index 12, as the icon; in that list it comes right after the pic_sticker
     * entry.
     */
    private static final int[] lstStickerSmileNew = new int[]{
            R.drawable.emoticon_new1,
            R.drawable.emoticon_new2,
            R.drawable.emoticon_new3,
            R.drawable.emoticon_new4,
            R.drawable.emoticon_new5,
            R.drawable.emoticon_new6,
            R.drawable.emoticon_new7,
            R.drawable.emoticon_new8,
            R.drawable.emoticon_new9,
            R.drawable.emoticon_new10,
            R.drawable.emoticon_new11,
            R.drawable.emoticon_new12,
            R.drawable.emoticon_new13,
            R.drawable.emoticon_new14,
            R.drawable.emoticon_new15,
            R.drawable.emoticon_new16,
            R.drawable.emoticon_new17,
            R.drawable.emoticon_new18,
            R.drawable.emoticon_new19,
            R.drawable.emoticon_new20,
            R.drawable.emoticon_new21,
            R.drawable.emoticon_new22,
            R.drawable.emoticon_new23,
            R.drawable.emoticon_new24,
            R.drawable.emoticon_new25,
            R.drawable.emoticon_new26,
            R.drawable.emoticon_new27,
            R.drawable.emoticon_new28,
            R.drawable.emoticon_new29,
            R.drawable.emoticon_new30,
            R.drawable.emoticon_new31
    };
    /**
     * Sixty ids, animal_sticker1 to animal_sticker60. It is the ninth entry in lisSticker (index
     * 8), labelled animal_sticker, with animal_sticker20 at index 19 as its icon.
     */
    private static final int[] lstStickerAnimals = new int[]{
            R.drawable.animal_sticker1,
            R.drawable.animal_sticker2,
            R.drawable.animal_sticker3,
            R.drawable.animal_sticker4,
            R.drawable.animal_sticker5,
            R.drawable.animal_sticker6,
            R.drawable.animal_sticker7,
            R.drawable.animal_sticker8,
            R.drawable.animal_sticker9,
            R.drawable.animal_sticker10,
            R.drawable.animal_sticker11,
            R.drawable.animal_sticker12,
            R.drawable.animal_sticker13,
            R.drawable.animal_sticker14,
            R.drawable.animal_sticker15,
            R.drawable.animal_sticker16,
            R.drawable.animal_sticker17,
            R.drawable.animal_sticker18,
            R.drawable.animal_sticker19,
            R.drawable.animal_sticker20,
            R.drawable.animal_sticker21,
            R.drawable.animal_sticker22,
            R.drawable.animal_sticker23,
            R.drawable.animal_sticker24,
            R.drawable.animal_sticker25,
            R.drawable.animal_sticker26,
            R.drawable.animal_sticker27,
            R.drawable.animal_sticker28,
            R.drawable.animal_sticker29,
            R.drawable.animal_sticker30,
            R.drawable.animal_sticker31,
            R.drawable.animal_sticker32,
            R.drawable.animal_sticker33,
            R.drawable.animal_sticker34,
            R.drawable.animal_sticker35,
            R.drawable.animal_sticker36,
            R.drawable.animal_sticker37,
            R.drawable.animal_sticker38,
            R.drawable.animal_sticker39,
            R.drawable.animal_sticker40,
            R.drawable.animal_sticker41,
            R.drawable.animal_sticker42,
            R.drawable.animal_sticker43,
            R.drawable.animal_sticker44,
            R.drawable.animal_sticker45,
            R.drawable.animal_sticker46,
            R.drawable.animal_sticker47,
            R.drawable.animal_sticker48,
            R.drawable.animal_sticker49,
            R.drawable.animal_sticker50,
            R.drawable.animal_sticker51,
            R.drawable.animal_sticker52,
            R.drawable.animal_sticker53,
            R.drawable.animal_sticker54,
            R.drawable.animal_sticker55,
            R.drawable.animal_sticker56,
            R.drawable.animal_sticker57,
            R.drawable.animal_sticker58,
            R.drawable.animal_sticker59,
            R.drawable.animal_sticker60
    };
    /**
     * Eighty ids, foods_sticker1 to foods_sticker80; the blank line before the closing brace adds
     * nothing to the array. lisSticker makes it the last entry (index 9), labelled foods_sticker,
     * with foods_sticker41 at index 40 as the icon.
     */
    private static final int[] lstStickerFoods = new int[]{
            R.drawable.foods_sticker1,
            R.drawable.foods_sticker2,
            R.drawable.foods_sticker3,
            R.drawable.foods_sticker4,
            R.drawable.foods_sticker5,
            R.drawable.foods_sticker6,
            R.drawable.foods_sticker7,
            R.drawable.foods_sticker8,
            R.drawable.foods_sticker9,
            R.drawable.foods_sticker10,
            R.drawable.foods_sticker11,
            R.drawable.foods_sticker12,
            R.drawable.foods_sticker13,
            R.drawable.foods_sticker14,
            R.drawable.foods_sticker15,
            R.drawable.foods_sticker16,
            R.drawable.foods_sticker17,
            R.drawable.foods_sticker18,
            R.drawable.foods_sticker19,
            R.drawable.foods_sticker20,
            R.drawable.foods_sticker21,
            R.drawable.foods_sticker22,
            R.drawable.foods_sticker23,
            R.drawable.foods_sticker24,
            R.drawable.foods_sticker25,
            R.drawable.foods_sticker26,
            R.drawable.foods_sticker27,
            R.drawable.foods_sticker28,
            R.drawable.foods_sticker29,
            R.drawable.foods_sticker30,
            R.drawable.foods_sticker31,
            R.drawable.foods_sticker32,
            R.drawable.foods_sticker33,
            R.drawable.foods_sticker34,
            R.drawable.foods_sticker35,
            R.drawable.foods_sticker36,
            R.drawable.foods_sticker37,
            R.drawable.foods_sticker38,
            R.drawable.foods_sticker39,
            R.drawable.foods_sticker40,
            R.drawable.foods_sticker41,
            R.drawable.foods_sticker42,
            R.drawable.foods_sticker43,
            R.drawable.foods_sticker44,
            R.drawable.foods_sticker45,
            R.drawable.foods_sticker46,
            R.drawable.foods_sticker47,
            R.drawable.foods_sticker48,
            R.drawable.foods_sticker49,
            R.drawable.foods_sticker50,
            R.drawable.foods_sticker51,
            R.drawable.foods_sticker52,
            R.drawable.foods_sticker53,
            R.drawable.foods_sticker54,
            R.drawable.foods_sticker55,
            R.drawable.foods_sticker56,
            R.drawable.foods_sticker57,
            R.drawable.foods_sticker58,
            R.drawable.foods_sticker59,
            R.drawable.foods_sticker60,
            R.drawable.foods_sticker61,
            R.drawable.foods_sticker62,
            R.drawable.foods_sticker63,
            R.drawable.foods_sticker64,
            R.drawable.foods_sticker65,
            R.drawable.foods_sticker66,
            R.drawable.foods_sticker67,
            R.drawable.foods_sticker68,
            R.drawable.foods_sticker69,
            R.drawable.foods_sticker70,
            R.drawable.foods_sticker71,
            R.drawable.foods_sticker72,
            R.drawable.foods_sticker73,
            R.drawable.foods_sticker74,
            R.drawable.foods_sticker75,
            R.drawable.foods_sticker76,
            R.drawable.foods_sticker77,
            R.drawable.foods_sticker78,
            R.drawable.foods_sticker79,
            R.drawable.foods_sticker80

    };
    /**
     * Thirty-two ids, face_sticker1 to face_sticker32. lisSticker puts this group first (index 0)
     * and uses face_sticker31 as the icon; that id is index 30, the second-to-last element.
     */
    private static final int[] lstStickerFace = new int[]{
            R.drawable.face_sticker1,
            R.drawable.face_sticker2,
            R.drawable.face_sticker3,
            R.drawable.face_sticker4,
            R.drawable.face_sticker5,
            R.drawable.face_sticker6,
            R.drawable.face_sticker7,
            R.drawable.face_sticker8,
            R.drawable.face_sticker9,
            R.drawable.face_sticker10,
            R.drawable.face_sticker11,
            R.drawable.face_sticker12,
            R.drawable.face_sticker13,
            R.drawable.face_sticker14,
            R.drawable.face_sticker15,
            R.drawable.face_sticker16,
            R.drawable.face_sticker17,
            R.drawable.face_sticker18,
            R.drawable.face_sticker19,
            R.drawable.face_sticker20,
            R.drawable.face_sticker21,
            R.drawable.face_sticker22,
            R.drawable.face_sticker23,
            R.drawable.face_sticker24,
            R.drawable.face_sticker25,
            R.drawable.face_sticker26,
            R.drawable.face_sticker27,
            R.drawable.face_sticker28,
            R.drawable.face_sticker29,
            R.drawable.face_sticker30,
            R.drawable.face_sticker31,
            R.drawable.face_sticker32
    };
    /**
     * Twenty ids, ears_sticker1 to ears_sticker20. It is second in lisSticker, and it is the only
     * sticker group whose icon is its own first element, ears_sticker1 at index 0.
     */
    private static final int[] lstStickerEars = new int[]{
            R.drawable.ears_sticker1,
            R.drawable.ears_sticker2,
            R.drawable.ears_sticker3,
            R.drawable.ears_sticker4,
            R.drawable.ears_sticker5,
            R.drawable.ears_sticker6,
            R.drawable.ears_sticker7,
            R.drawable.ears_sticker8,
            R.drawable.ears_sticker9,
            R.drawable.ears_sticker10,
            R.drawable.ears_sticker11,
            R.drawable.ears_sticker12,
            R.drawable.ears_sticker13,
            R.drawable.ears_sticker14,
            R.drawable.ears_sticker15,
            R.drawable.ears_sticker16,
            R.drawable.ears_sticker17,
            R.drawable.ears_sticker18,
            R.drawable.ears_sticker19,
            R.drawable.ears_sticker20

    };
    /**
     * Forty ids that use the eyea_sticker prefix as written, numbered 1 to 40. lisSticker gives it
     * the label string eyea_sticker and uses eyea_sticker3, at index 2, as the icon. The label is
     * a separate literal, so renaming the drawables would not change it.
     */
    private static final int[] lstStickerEyes = new int[]{
            R.drawable.eyea_sticker1,
            R.drawable.eyea_sticker2,
            R.drawable.eyea_sticker3,
            R.drawable.eyea_sticker4,
            R.drawable.eyea_sticker5,
            R.drawable.eyea_sticker6,
            R.drawable.eyea_sticker7,
            R.drawable.eyea_sticker8,
            R.drawable.eyea_sticker9,
            R.drawable.eyea_sticker10,
            R.drawable.eyea_sticker11,
            R.drawable.eyea_sticker12,
            R.drawable.eyea_sticker13,
            R.drawable.eyea_sticker14,
            R.drawable.eyea_sticker15,
            R.drawable.eyea_sticker16,
            R.drawable.eyea_sticker17,
            R.drawable.eyea_sticker18,
            R.drawable.eyea_sticker19,
            R.drawable.eyea_sticker20,
            R.drawable.eyea_sticker21,
            R.drawable.eyea_sticker22,
            R.drawable.eyea_sticker23,
            R.drawable.eyea_sticker24,
            R.drawable.eyea_sticker25,
            R.drawable.eyea_sticker26,
            R.drawable.eyea_sticker27,
            R.drawable.eyea_sticker28,
            R.drawable.eyea_sticker29,
            R.drawable.eyea_sticker30,
            R.drawable.eyea_sticker31,
            R.drawable.eyea_sticker32,
            R.drawable.eyea_sticker33,
            R.drawable.eyea_sticker34,
            R.drawable.eyea_sticker35,
            R.drawable.eyea_sticker36,
            R.drawable.eyea_sticker37,
            R.drawable.eyea_sticker38,
            R.drawable.eyea_sticker39,
            R.drawable.eyea_sticker40
    };
    /**
     * Twenty-five ids, glass_sticker1 to glass_sticker25. It is fourth in lisSticker (index 3),
     * with glass_sticker2 at index 1 as its icon.
     */
    private static final int[] lstStickerGlass = new int[]{
            R.drawable.glass_sticker1,
            R.drawable.glass_sticker2,
            R.drawable.glass_sticker3,
            R.drawable.glass_sticker4,
            R.drawable.glass_sticker5,
            R.drawable.glass_sticker6,
            R.drawable.glass_sticker7,
            R.drawable.glass_sticker8,
            R.drawable.glass_sticker9,
            R.drawable.glass_sticker10,
            R.drawable.glass_sticker11,
            R.drawable.glass_sticker12,
            R.drawable.glass_sticker13,
            R.drawable.glass_sticker14,
            R.drawable.glass_sticker15,
            R.drawable.glass_sticker16,
            R.drawable.glass_sticker17,
            R.drawable.glass_sticker18,
            R.drawable.glass_sticker19,
            R.drawable.glass_sticker20,
            R.drawable.glass_sticker21,
            R.drawable.glass_sticker22,
            R.drawable.glass_sticker23,
            R.drawable.glass_sticker24,
            R.drawable.glass_sticker25

    };
    /**
     * Eighteen ids, hat_sticker1 to hat_sticker18, the smallest group after the 12-entry ones. It
     * is fifth in lisSticker (index 4), and its icon hat_sticker9 is index 8.
     */
    private static final int[] lstStickerHat = new int[]{
            R.drawable.hat_sticker1,
            R.drawable.hat_sticker2,
            R.drawable.hat_sticker3,
            R.drawable.hat_sticker4,
            R.drawable.hat_sticker5,
            R.drawable.hat_sticker6,
            R.drawable.hat_sticker7,
            R.drawable.hat_sticker8,
            R.drawable.hat_sticker9,
            R.drawable.hat_sticker10,
            R.drawable.hat_sticker11,
            R.drawable.hat_sticker12,
            R.drawable.hat_sticker13,
            R.drawable.hat_sticker14,
            R.drawable.hat_sticker15,
            R.drawable.hat_sticker16,
            R.drawable.hat_sticker17,
            R.drawable.hat_sticker18
    };
    /**
     * 12 entries. lisSticker gives this category the name "pic_sticker". The icon pic_sticker10 is
     * index 9.
     */
    private static final int[] lstStickerPic = new int[]{
            R.drawable.pic_sticker1,
            R.drawable.pic_sticker2,
            R.drawable.pic_sticker3,
            R.drawable.pic_sticker4,
            R.drawable.pic_sticker5,
            R.drawable.pic_sticker6,
            R.drawable.pic_sticker7,
            R.drawable.pic_sticker8,
            R.drawable.pic_sticker9,
            R.drawable.pic_sticker10,
            R.drawable.pic_sticker11,
            R.drawable.pic_sticker12
    };

    /**
     * Builds a new four-entry list in the fixed order tory, heart, cute, violet. Every entry gets
     * an empty label string, unlike lisSticker, so the label does not tell the entries apart; only
     * their position and icon id do. The arrays passed in are the class's own static arrays, and
     * the same four are used on every call.
     */
    public static List<PatternModern> listPattern() {
        // Each call returns a fresh ArrayList, so a caller may add, remove or reorder entries
        // without affecting the list that any later call returns.
        List<PatternModern> mList = new ArrayList<>();
        mList.add(new PatternModern("", R.drawable.icon_stories, mStory));
        mList.add(new PatternModern("", R.drawable.icon_heart, mLove));
        mList.add(new PatternModern("", R.drawable.icon2, mCute));
        mList.add(new PatternModern("", R.drawable.icon_violet, mViolet));
        return mList;
    }

    /**
     * Builds a new list of ten sticker groups. Each entry's label matches the prefix of the
     * drawable names in its array, and its icon is one member of that array; for example,
     * glass_sticker2 sits at index 1 of lstStickerGlass. The order differs from the field
     * declarations because pic_sticker is placed between emoticon_smile and emoticon_new.
     * Positions in the returned list are therefore face 0, ears 1, eyea 2, glass 3, hat 4,
     * emoticon_smile 5, pic 6, emoticon_new 7, animal 8, foods 9. The cute, heart, tory and violet
     * arrays do not appear here.
     */
    public static List<PatternModern> lisSticker() {
        List<PatternModern> mList = new ArrayList<>();
        mList.add(new PatternModern("face_sticker", R.drawable.face_sticker31, lstStickerFace));
        mList.add(new PatternModern("ears_sticker", R.drawable.ears_sticker1, lstStickerEars));
        mList.add(new PatternModern("eyea_sticker", R.drawable.eyea_sticker3, lstStickerEyes));
        mList.add(new PatternModern("glass_sticker", R.drawable.glass_sticker2, lstStickerGlass));
        mList.add(new PatternModern("hat_sticker", R.drawable.hat_sticker9, lstStickerHat));
        mList.add(new PatternModern("emoticon_smile", R.drawable.emoticon_smile8, lstStickerSmile));
        mList.add(new PatternModern("pic_sticker", R.drawable.pic_sticker10, lstStickerPic));
        mList.add(new PatternModern("emoticon_new", R.drawable.emoticon_new13, lstStickerSmileNew));
        mList.add(new PatternModern("animal_sticker", R.drawable.animal_sticker20, lstStickerAnimals));
        mList.add(new PatternModern("foods_sticker", R.drawable.foods_sticker41, lstStickerFoods));
        return mList;
    }

    /**
     * Wraps the array in an IntArrayList without copying it, so the list reads the array live:
     * after values[0] = 7, get(0) returns 7. The list's size is fixed at values.length. A null
     * array is accepted here and only raises NullPointerException later, when size or get first
     * touches it.
     */
    public static List<Integer> asList(int[] values) {
        return new ResourceUltil.IntArrayList(values);
    }
    /**
     * Builds a new one-entry list labelled effect_theme that pairs all 44 effect_theme ids with
     * effect_theme11 (index 10) as the icon. Naming lstEffectIcon here is legal even though it is
     * declared further down, because the method body runs only after the class's static
     * initializers have filled every field.
     */
    public static List<PatternModern> listFrameIcon() {
        List<PatternModern> mList = new ArrayList<>();
        mList.add(new PatternModern("effect_theme", R.drawable.effect_theme11, lstEffectIcon));
        return mList;
    }
    // Read-only List view backed directly by an int array.
    static class IntArrayList extends AbstractList<Integer> {
        /**
         * Holds the wrapped array itself, not a copy. Because the field is final, the list always
         * reads the same array, but that array's elements can still change underneath it.
         */
        final int [] values;

        /**
         * The constructor is package-private, so code outside com.bratatia.util reaches it through
         * asList. It stores the argument exactly as given, without checking it for null.
         */
        IntArrayList(int[] storage) {
            values = storage;
        }
        /**
         * Boxes values[index] into a new or cached Integer on each call. An index below 0, or at
         * or past the array length, raises ArrayIndexOutOfBoundsException, which is a subclass of
         * the IndexOutOfBoundsException that List callers expect.
         */
        @Override
        public Integer get(int index) {
            return values[index];
        }
        /**
         * Returns the array length, so the list's size never changes. Only get and size are
         * overridden, so AbstractList's add, set and remove throw UnsupportedOperationException.
         * Iteration, contains and indexOf all work through these two methods.
         */
        @Override
        public int size() {
            return values.length;
        }
    }

    /**
     * These three public string fields hold web addresses and are not final, so they can be
     * reassigned at run time. The second and third end with a slash, so a file name can be
     * appended to them directly.
     */
    public static String json_frames = "http://frames.example/ads/api_resource/get_all_frames.php";
    public static String thumbnail_frame = "http://frames.example/ads/Admin/myframes/img/";
    public static String video_frame = "http://frames.example/ads/Admin/myframes/frames/";

    /**
     * Forty-four ids, effect_theme1 to effect_theme44, read by listFrameIcon. Unlike the sticker
     * arrays this one is public. The final modifier fixes only the reference, so code elsewhere
     * can still overwrite its elements, and any list made from it by asList would show those
     * writes.
     */
    public static final int lstEffectIcon[] = {
            R.drawable.effect_theme1,
            R.drawable.effect_theme2,
            R.drawable.effect_theme3,
            R.drawable.effect_theme4,
            R.drawable.effect_theme5,
            R.drawable.effect_theme6,
            R.drawable.effect_theme7,
            R.drawable.effect_theme8,
            R.drawable.effect_theme9,
            R.drawable.effect_theme10,
            R.drawable.effect_theme11,
            R.drawable.effect_theme12,
            R.drawable.effect_theme13,
            R.drawable.effect_theme14,
            R.drawable.effect_theme15,
            R.drawable.effect_theme16,
            R.drawable.effect_theme17,
            R.drawable.effect_theme18,
            R.drawable.effect_theme19,
            R.drawable.effect_theme20,
            R.drawable.effect_theme21,
            R.drawable.effect_theme22,
            R.drawable.effect_theme23,
            R.drawable.effect_theme24,
            R.drawable.effect_theme25,
            R.drawable.effect_theme26,
            R.drawable.effect_theme27,
            R.drawable.effect_theme28,
            R.drawable.effect_theme29,
            R.drawable.effect_theme30,
            R.drawable.effect_theme31,
            R.drawable.effect_theme32,
            R.drawable.effect_theme33,
            R.drawable.effect_theme34,
            R.drawable.effect_theme35,
            R.drawable.effect_theme36,
            R.drawable.effect_theme37,
            R.drawable.effect_theme38,
            R.drawable.effect_theme39,
            R.drawable.effect_theme40,
            R.drawable.effect_theme41,
            R.drawable.effect_theme42,
            R.drawable.effect_theme43,
            R.drawable.effect_theme44

    };

}
