package com.example.gfxtool;

public class PeroSetting {

    private static final String[] blankStringSingle = {""};

    private static final String[] offsets = {""};

    // Rebuilds a string from packed tables: each id maps to a start/end pair of 32-bit offsets
    // (stored as two chars), and each offset indexes a char lookup into blankStringSingle.
    public static String loadString(int id) {
        int offsetBlockIndex = id / 4096;
        int offsetIndex = (id % 4096) * 2;
        int nextOffsetBlockIndex = (id + 1) / 4096;
        int nextOffsetIndex = ((id + 1) % 4096) * 2;
        String offsetBlock = offsets[offsetBlockIndex];
        String nextOffsetBlock = offsets[nextOffsetBlockIndex];
        int offsetLow = (int)offsetBlock.charAt(offsetIndex) & 0xFFFF;
        int offsetHigh = (int)offsetBlock.charAt(offsetIndex + 1) & 0xFFFF;
        int offset = (offsetHigh << 16) | offsetLow;
        int nextOffsetLow = (int)nextOffsetBlock.charAt(nextOffsetIndex) & 0xFFFF;
        int nextOffsetHigh = (int)nextOffsetBlock.charAt(nextOffsetIndex + 1) & 0xFFFF;
        int nextOffset = (nextOffsetHigh << 16) | nextOffsetLow;
        int length = nextOffset - offset;
        char[] string = new char[length];
        for (int i = 0; i < length; i++) {
            int blankStringFiveIndex = (offset + i) / 8192;
            int blankStringIndex5 = (offset + i) % 8192;
            int offset5 = (int)blankStringFive[blankStringFiveIndex].charAt(blankStringIndex5) & 0xFFFF;
            int offsetSingle = offset5 / 8192;
            int blankStringIndexSingle = offset5 % 8192;
            string[i] = blankStringSingle[offsetSingle].charAt(blankStringIndexSingle);
        }

        return new String(string);
    }
}
