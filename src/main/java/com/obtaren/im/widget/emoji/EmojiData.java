/*
 * Fixed table of the 72 emojis offered by the picker, each pairing a drawable id from DrawableIds
 * with a text token. The order matters because EmojiLayout pages the array as given, 27 per page.
 * Index 0 comes first on page one, index 27 starts page two, and index 71 ends page three.
 */
package com.obtaren.im.widget.emoji;

import static com.obtaren.im.DrawableIds.*;

public class EmojiData {

    /**
     * Every token follows the pattern face[name] and no two are the same, so a token identifies
     * exactly one drawable. Appending entries grows the picker. With 81 entries the third page
     * fills to 27 emojis, and an 82nd entry starts a fourth page, which adds a fourth dot under
     * the pager automatically.
     */
    public static final Emoji[] emojis = new Emoji[]{
            new Emoji(face_0, "face[微笑]"),
            new Emoji(face_1, "face[嘻嘻]"),
            new Emoji(face_2, "face[哈哈]"),
            new Emoji(face_3, "face[可爱]"),
            new Emoji(face_4, "face[可怜]"),
            new Emoji(face_5, "face[挖鼻]"),
            new Emoji(face_6, "face[吃惊]"),
            new Emoji(face_7, "face[害羞]"),
            new Emoji(face_8, "face[挤眼]"),
            new Emoji(face_9, "face[闭嘴]"),
            new Emoji(face_10, "face[鄙视]"),
            new Emoji(face_11, "face[爱你]"),
            new Emoji(face_12, "face[泪]"),
            new Emoji(face_13, "face[偷笑]"),
            new Emoji(face_14, "face[亲亲]"),
            new Emoji(face_15, "face[生病]"),
            new Emoji(face_16, "face[太开心]"),
            new Emoji(face_17, "face[白眼]"),
            new Emoji(face_18, "face[右哼哼]"),
            new Emoji(face_19, "face[左哼哼]"),
            new Emoji(face_20, "face[嘘]"),
            new Emoji(face_21, "face[衰]"),
            new Emoji(face_22, "face[委屈]"),
            new Emoji(face_23, "face[吐]"),
            new Emoji(face_24, "face[哈欠]"),
            new Emoji(face_25, "face[抱抱]"),
            new Emoji(face_26, "face[怒]"),
            new Emoji(face_27, "face[疑问]"),
            new Emoji(face_28, "face[馋嘴]"),
            new Emoji(face_29, "face[拜拜]"),
            new Emoji(face_30, "face[思考]"),
            new Emoji(face_31, "face[汗]"),
            new Emoji(face_32, "face[困]"),
            new Emoji(face_33, "face[睡]"),
            new Emoji(face_34, "face[钱]"),
            new Emoji(face_35, "face[失望]"),
            new Emoji(face_36, "face[酷]"),
            new Emoji(face_37, "face[色]"),
            new Emoji(face_38, "face[哼]"),
            new Emoji(face_39, "face[鼓掌]"),
            new Emoji(face_40, "face[晕]"),
            new Emoji(face_41, "face[悲伤]"),
            new Emoji(face_42, "face[抓狂]"),
            new Emoji(face_43, "face[黑线]"),
            new Emoji(face_44, "face[阴险]"),
            new Emoji(face_45, "face[怒骂]"),
            new Emoji(face_46, "face[互粉]"),
            new Emoji(face_47, "face[心]"),
            new Emoji(face_48, "face[伤心]"),
            new Emoji(face_49, "face[猪头]"),
            new Emoji(face_50, "face[熊猫]"),
            new Emoji(face_51, "face[兔子]"),

            new Emoji(face_52, "face[ok]"),
            new Emoji(face_53, "face[耶]"),
            new Emoji(face_54, "face[good]"),
            new Emoji(face_55, "face[NO]"),
            new Emoji(face_56, "face[赞]"),
            new Emoji(face_57, "face[来]"),
            new Emoji(face_58, "face[弱]"),
            new Emoji(face_59, "face[草泥马]"),
            new Emoji(face_60, "face[神马]"),
            new Emoji(face_61, "face[囧]"),
            new Emoji(face_62, "face[浮云]"),
            new Emoji(face_63, "face[给力]"),
            new Emoji(face_64, "face[围观]"),
            new Emoji(face_65, "face[威武]"),
            new Emoji(face_66, "face[奥特曼]"),
            new Emoji(face_67, "face[礼物]"),
            new Emoji(face_68, "face[钟]"),
            new Emoji(face_69, "face[话筒]"),
            new Emoji(face_70, "face[蜡烛]"),
            new Emoji(face_71, "face[蛋糕]"),
    };
}
