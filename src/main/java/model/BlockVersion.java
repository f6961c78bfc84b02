/*
 * Turns device-reported version text into an array of integers once, in fromString, and keeps the
 * trimmed text beside it so the version can be stored and read back. Ordering uses only the
 * integers, so letters or suffixes around the numbers never change which version is newer.
 */
package model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A firmware version of a Block or a MEATER Plus as the device reports it, e.g. "1.2" from a
 * Block's "BLK-1.2-00A1" id. Its dotted numbers order versions.
 */
public class BlockVersion {
    /**
     * Matches a run of digits optionally followed by dot-and-digits groups, so "BLK-1.2-00A1"
     * yields "1.2" and stops before the hyphen.
     */
    private static final Pattern NUMBERS = Pattern.compile("\\d+(\\.\\d+)*");

    private final String version;
    private final int[] numbers;

    private BlockVersion(String version, int[] numbers) {
        this.version = version;
        this.numbers = numbers;
    }

    /**
     * Reads the first dotted number in text ("v1.0.5_4" gives 1.0.5); null for null or text
     * without a number.
     */
    public static BlockVersion fromString(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        Matcher matcher = NUMBERS.matcher(trimmed);
        if (!matcher.find()) {
            return null;
        }
        String[] parts = matcher.group().split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                numbers[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                // A part can only fail to parse here when its digits overflow an int; it then
                // counts as the largest possible number, so that version sorts after any normal
                // one.
                numbers[i] = Integer.MAX_VALUE;
            }
        }
        // Keeps the whole trimmed text, not just the matched digits, so "v1.0.5_4" is stored as
        // "v1.0.5_4"; reading it again finds the same first match and so the same numbers.
        return new BlockVersion(trimmed, numbers);
    }

    /**
     * The text it was read from, so fromString(getVersionAsString()) gives the same version.
     */
    public String getVersionAsString() {
        return version;
    }

    /**
     * Compares number by number; a missing number counts as 0, so 1.2 equals 1.2.0.
     */
    boolean isOlderThan(BlockVersion other) {
        // Walks to the longer length and stops at the first differing position, e.g. 1.9 against
        // 1.10 compares 9 with 10 and answers true; equal versions fall through to false.
        int length = Math.max(numbers.length, other.numbers.length);
        for (int i = 0; i < length; i++) {
            int mine = i < numbers.length ? numbers[i] : 0;
            int theirs = i < other.numbers.length ? other.numbers[i] : 0;
            if (mine != theirs) {
                return mine < theirs;
            }
        }
        return false;
    }
}
