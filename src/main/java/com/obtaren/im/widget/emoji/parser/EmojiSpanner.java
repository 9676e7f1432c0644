/*
 * Turns plain text into spanned text in which each emoji text code listed in EmojiData is drawn as
 * an image. The constructor compiles one alternation pattern from every code. Each add method
 * scans the input with that pattern, looks up the matched code's drawable resource and attaches a
 * 15 dp square span over the match. The two public methods differ only in span flags.
 */
package com.obtaren.im.widget.emoji.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.util.DisplayTextUtils;

import com.obtaren.im.widget.emoji.EmojiSpan;
import com.obtaren.im.widget.emoji.Emoji;
import com.obtaren.im.widget.emoji.EmojiData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ConstantConditions")
public class EmojiSpanner {

    private Context context;
    private Pattern pattern;

    public EmojiSpanner( Context context) {
        new ArrayList<>();
        this.context = context.getApplicationContext();
        this.pattern = buildEmojiPattern();
    }

    private EmojiSpan createEmojiSpan(CharSequence matcher, int emojiRes, int size) {
        Drawable drawable = context.getResources().getDrawable(emojiRes);
        // Width and height both use size, so every emoji renders as a square of that many pixels.
        drawable.setBounds(0, 0, size, size);
        return new EmojiSpan(drawable, matcher.toString());
    }

    /**
     * Linear scan: the first entry whose text equals str wins, and null is returned when none
     * does.
     */
    private Emoji findEmoji(String str) {
        for (int i = 0; i < EmojiData.emojis.length; ++ i) {
            if (EmojiData.emojis[i].getText().equals(str))
                return EmojiData.emojis[i];
        }

        return null;
    }

    /**
     * Creates the regex pattern from the emoji text codes.
     *
     * @return pattern
     */
    private Pattern buildEmojiPattern() {
        StringBuilder patternString = new StringBuilder();

        patternString.append('(');
        // Alternatives are tried in array order, so if one code is a prefix of another, the
        // earlier entry wins at that position.
        for (Emoji emojicon : EmojiData.emojis) {
            patternString.append(Pattern.quote(emojicon.getText())).append('|');
        }
        // Swaps the trailing '|' for ')', e.g. codes "[a]","[b]" give "(\Q[a]\E|\Q[b]\E)". With no
        // codes, the '(' itself would be replaced and compiling ")" fails.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    public CharSequence addEmojiSpans(CharSequence inputText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(inputText);

        Matcher matcher = pattern.matcher(inputText);
        // find() resumes after the previous match, so spans never overlap.
        while (matcher.find()) {
            CharSequence matcherString = inputText.subSequence(matcher.start(), matcher.end());

            Emoji emoji = findEmoji(matcher.group());
            if (null != emoji) {
                spannable.setSpan(
                        createEmojiSpan(matcherString, emoji.getResId(), DisplayTextUtils.dpToPx(context, 15.0F)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    public CharSequence addEmojiSpansInclusive(CharSequence inputText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(inputText);

        Matcher matcher = pattern.matcher(inputText);
        while (matcher.find()) {
            CharSequence matcherString = inputText.subSequence(matcher.start(), matcher.end());

            Emoji emoji = findEmoji(matcher.group());
            if (null != emoji) {
                // Inclusive spans grow to cover text typed at either edge, unlike the exclusive
                // ones above.
                spannable.setSpan(
                        createEmojiSpan(matcherString, emoji.getResId(), DisplayTextUtils.dpToPx(context, 15.0F)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return spannable;
    }
}
