/*
 * Identifies a mobile number's operator from prefix rules. Operator lists are parsed from
 * "mobile_rules.json", first from the app's file directory and otherwise from the bundled assets,
 * and kept in a static cache. saveRules replaces that cache and rewrites the file, so later
 * lookups and restarts use the new rules. Numbers are normalized before matching, and a separate
 * helper masks a number for display.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.obtaren.app.AppConfig;
import com.obtaren.bean.Operator;
import com.obtaren.bean.OperatorMobileRule;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

public class MobileOperatorUtils {

    private static List<Operator> cachedOperators;

    /**
     * Returns the name of the first operator that has a rule whose prefix starts the normalized
     * number and whose length equals the number's length; returns null when no rules load or
     * nothing matches.
     */
    public static String getOperatorName(Context context, String mobile) {
        mobile = normalizeMobile(mobile);

        List<Operator> operatorList = getOperators(context);

        if (operatorList == null) {
            return null;
        }

        for (Operator o : operatorList) {
            List<OperatorMobileRule> rules = o.getRules();
            for (OperatorMobileRule r : rules) {
                if (mobile.startsWith(r.getPrefix()) && mobile.length() == r.getLength()) {
                    return o.getName();
                }
            }
        }

        return null;
    }

    public static String normalizeMobile(String mobile) {
        // Removes only plain spaces, and an all-digit number starting with 9 gains a leading 0, so
        // "912 345 6789" becomes "09123456789".
        if (TextUtils.isEmpty(mobile)) return "";
        mobile = mobile.replaceAll(" ", "");

        if (isDigits(mobile) && mobile.startsWith("9")) {
            mobile = "0" + mobile;
        }
        return mobile;
    }

    private static List<Operator> loadRulesFromFile() {

        String rulePath = AppConfig.fileDir + File.separator + "mobile_rules.json";

        File ruleFile = new File(rulePath);
        if (!ruleFile.exists()) {
            return null;
        }

        try {
            return parseOperators(new FileInputStream(ruleFile));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static List<Operator> getOperators(Context context) {
        // A failed load leaves the cache null, so loading is tried again on the next call; a
        // missing file or an empty list from it falls back to the assets.
        if (cachedOperators == null) {
            cachedOperators = loadRulesFromFile();
            if (cachedOperators == null || cachedOperators.isEmpty()) {
                cachedOperators = loadRulesFromAssets(context);
            }
        }

        return cachedOperators;
    }

    private static List<Operator> parseOperators(InputStream rulesInputStream) {

        List<Operator> operatorList = null;

        BufferedInputStream bis = new BufferedInputStream(rulesInputStream);
        try {

            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = bis.read(buffer)) != -1) {
                content.write(buffer, 0, count);
            }

            // content.toString() decodes with the platform default charset; a read or JSON error
            // leaves the result null.
            operatorList = JSON.parseArray(content.toString(), Operator.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return operatorList;
    }


    public static boolean saveRules(List<Operator> operatorList) {
        if (operatorList == null || operatorList.isEmpty()) return false;

        // The cache is set before the write, so lookups use the new rules even if writing the file
        // fails and false is returned.
        cachedOperators = operatorList;

        try {

            String rulePath = AppConfig.fileDir + File.separator + "mobile_rules.json";

            File ruleFile = new File(rulePath);

            FileWriter writer;
            writer = new FileWriter(ruleFile);
            try {
                writer.write(JSON.toJSONString(cachedOperators));
            } finally {
                writer.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static String maskMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() >= 4) {
            // Keeps the first two and last two characters around five stars, so "09123456789"
            // gives "09*****89"; strings shorter than 4 are returned unchanged.
            return mobile.substring(0, 2) + "*****" + mobile.substring(mobile.length() - 2);
        } else {
            return mobile;
        }
    }

    private static List<Operator> loadRulesFromAssets(Context context) {
        List<Operator> operatorList = null;
        AssetManager am = context.getAssets();
        try {

            operatorList = parseOperators(am.open("mobile_rules.json"));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return operatorList;
    }


    private static Boolean isDigits(String string) {
        // The pattern also matches the empty string, but normalizeMobile returns early on empty
        // input.
        Pattern pattern = Pattern.compile("[0-9]*");
        java.util.regex.Matcher match = pattern.matcher(string);
        return match.matches();
    }

}
