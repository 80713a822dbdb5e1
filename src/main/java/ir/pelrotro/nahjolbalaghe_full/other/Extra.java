/*
 * Static helpers: a package presence check, dp-to-pixel conversion, Latin-to-Persian digit
 * conversion, a localized numbered title built from an item id and type, and the stored title
 * language read from shared preferences. IdHekmatToTitle picks its language by comparing against
 * the DBAdapter title column names that getLangTitle returns.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class Extra {

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception
     * becomes false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dpToPx(int dp, Context ctx) {
        Resources r = ctx.getResources();
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    public static String changeNumber(int s) {
        return changeNumber("" + s);
    }

    // converts Latin digits to Persian digits
    public static String changeNumber(String s) {
        if (s == null)
            return s;
        s = s.replaceAll("0", "\u06f0");
        s = s.replaceAll("1", "\u06f1");
        s = s.replaceAll("2", "\u06f2");
        s = s.replaceAll("3", "\u06f3");
        s = s.replaceAll("4", "\u06f4");
        s = s.replaceAll("5", "\u06f5");
        s = s.replaceAll("6", "\u06f6");
        s = s.replaceAll("7", "\u06f7");
        s = s.replaceAll("8", "\u06f8");
        s = s.replaceAll("9", "\u06f9");
        return s;
    }

    /**
     * Non-English titles go through changeNumber so the id appears in Persian digits. Any type
     * other than T_SERMON or T_SAYING is titled as a letter.
     */
    public static String IdHekmatToTitle(int id, String lang_title_column, String ItmType) {
        if (ItmType.equals("T_SERMON")) {
            if (lang_title_column.equals(DBAdapter.KEY_ENG_TITLE)) {
                return "Sermon " + id;
            } else if (lang_title_column.equals(DBAdapter.KEY_AR_TITLE)) {
                return changeNumber("\u062e\u0637\u0628\u0647 " + id);
            } else {
                return changeNumber("\u062e\u0637\u0628\u0647 " + id);
            }
        } else if (ItmType.equals("T_SAYING")) {
            // Sayings below 1111 show their id as is. From 1111 upward they form a second series
            // numbered from 1, so id 1115 shows as 5 (1115 - 1110).
            if (id < 1111) {
                if (lang_title_column.equals(DBAdapter.KEY_ENG_TITLE)) {
                    return "saying " + id;
                } else if (lang_title_column.equals(DBAdapter.KEY_AR_TITLE)) {
                    return changeNumber("\u0627\u0644\u062d\u06a9\u0645\u0629 " + id);
                } else {
                    return changeNumber("\u062d\u06a9\u0645\u062a " + id);
                }
            } else {
                // Here the Persian title needs an exact fa_title match, unlike the other branches
                // where Persian is the fallback; an unrecognized column gets the empty string.
                if (lang_title_column.equals(DBAdapter.KEY_FA_TITLE)) {
                    return changeNumber("\u062d\u06a9\u0645\u062a \u0647\u0627\u06cc \u0634\u06af\u0641\u062a\u06cc \u0622\u0648\u0631 " + (id - 1110));
                } else if (lang_title_column.equals(DBAdapter.KEY_AR_TITLE)) {
                    return changeNumber("\u0641\u06cc \u063a\u0631\u0627\u0626\u0628 \u06a9\u0644\u0627\u0645\u0647" + " " + (id - 1110));
                } else if (lang_title_column.equals(DBAdapter.KEY_ENG_TITLE)) {
                    return "Wonderful Sayings " + (id - 1110);
                }
            }
            return "";
        } else {
            if (lang_title_column.equals(DBAdapter.KEY_ENG_TITLE)) {
                return "Letter " + id;
            } else if (lang_title_column.equals(DBAdapter.KEY_AR_TITLE)) {
                return changeNumber("\u0627\u0644\u0631\u0633\u0627\u0644\u0629 " + id);
            } else {
                return changeNumber("\u0646\u0627\u0645\u0647 " + id);
            }
        }
    }

    public static String getLangTitle(Context context) {
        SharedPreferences pref = context.getSharedPreferences("usrLang", Context.MODE_PRIVATE);
        // Returns the stored title column name, or fa_title when none has been saved, which
        // callers treat as Persian.
        return pref.getString("KEY_LANG_TITLE", "fa_title");
    }
}
