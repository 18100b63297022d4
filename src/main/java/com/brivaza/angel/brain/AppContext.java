/*
 * Loads brain.txt once in create and cleans each question the same way getAnswer cleans the asked
 * text, so matching ignores case, ASCII punctuation and extra spaces.
 */
package com.brivaza.angel.brain;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The brain behind BrainService: question and answer pairs from assets/brain.txt, one
 * "question|answer" a line. A question is answered by the first entry whose question the asked
 * text contains.
 */
public class AppContext {
    private final List<String[]> entries = new ArrayList<>();

    public static AppContext create(Context context) {
        AppContext brain = new AppContext();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("brain.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int bar = line.indexOf('|');
                // bar > 0 skips lines without a bar or starting with one; only the first bar
                // splits, so later bars stay in the answer.
                if (bar > 0) brain.entries.add(new String[]{clean(line.substring(0, bar)), line.substring(bar + 1).trim()});
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return brain;
    }

    /** Lower case, punctuation dropped, single spaces. */
    private static String clean(String text) {
        // Punctuation goes before spaces collapse, e.g. "Where's  the car?" becomes "wheres the
        // car".
        return text.toLowerCase(Locale.US).replaceAll("\\p{Punct}", "").replaceAll("\\s+", " ").trim();
    }

    public String getAnswer(String question) {
        String asked = clean(question);
        for (String[] entry : entries)
            if (asked.contains(entry[0])) return entry[1];
        return "I don't know.";
    }
}
