/*
 * Normalizes a string once, in the constructor: NFKD decomposition, removal of every combining
 * mark, then fixed single-character substitutions, with the result cached in output for getOutput.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import java.text.Normalizer;

public class ArabicDiacritics {
    private String input;
    private final String output;

    /**
     * A null input makes Normalizer.normalize throw a NullPointerException, so construction fails.
     */
    public ArabicDiacritics(String input) {
        this.input = input;
        // normalize() reads and overwrites input, so it must run after input is assigned; output
        // is final, so each instance processes its text only once.
        this.output = normalize();
    }

    public String getOutput() {
        return output;
    }

    // strips combining marks and maps Arabic letters to their Persian forms
    private String normalize() {
        // NFKD first splits precomposed characters into a base plus separate marks, so that \p{M}
        // can then strip those marks.
        input = Normalizer.normalize(input, Normalizer.Form.NFKD).replaceAll("\\p{M}", "");
        input = input.replaceAll("\u0643", "\u06a9").replaceAll("\u064a", "\u06cc").replaceAll("\u0649", "\u06cc").replaceAll("\u0629", "\u0647").replaceAll("\u0621", "");
        return input;
    }

    /**
     * Prints a sample string before and after normalization to standard output.
     */
    public static void test() {
        System.out.println("Before: " + "\u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0627 \u062a\u064f\u0637\u0650\u0639\u0652\u0647\u064f \u0648\u064e\u0627\u0633\u0652\u062c\u064f\u062f\u0652 \u0648\u064e\u0627\u0642\u0652\u062a\u064e\u0631\u0650\u0628\u0652 \u06e9");
        ArabicDiacritics temp = new ArabicDiacritics("\u0643\u064e\u0644\u0651\u064e\u0627 \u0644\u064e\u0627 \u062a\u064f\u0637\u0650\u0639\u0652\u0647\u064f \u0648\u064e\u0627\u0633\u0652\u062c\u064f\u062f\u0652 \u0648\u064e\u0627\u0642\u0652\u062a\u064e\u0631\u0650\u0628\u0652 \u06e9");
        String output = temp.getOutput();
        System.out.println("After this: " + output);
    }
}
