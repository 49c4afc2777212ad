/*
 * Rebuilds a string for a numeric id from three constant char tables. loadString first reads the
 * id's start position and the next id's start position from offsets, and the gap between them is
 * the result's length. It then walks each position in that range through blankStringFive, and uses
 * the char found there as a position into blankStringSingle, which supplies the output character.
 * The tables are static and never written, so calls share no changing state and need no particular
 * order.
 */
package com.example.gfxtool;

public class PeroSetting {

    /**
     * The final character alphabet. A value v read from blankStringFive picks element v / 8192 and
     * char v % 8192 here, so with this single element any v of 8192 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] blankStringSingle = new String[]{"\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000" +
            "\000\000\000\000\000\000\000\000\000\012 #./0123456789;=ACS[]_abcdefghiklmnopqrstuvwxy"};
    /**
     * The middle lookup level, addressed by absolute position. Position p lives in element p /
     * 8192 at char p % 8192, so a result may straddle two elements.
     */
    private static final String[] blankStringFive = new String[]{"9DB#;M7BEA;#=7B;9DB#;M7BEA;#=7B;#9C9DB#;M7BEA;#=7B;#@G9DB#;M7BEA;#=7B;#KC9DB#;M7BEA;#=7B;#A?I;9D" +
            "B#;M7BEA;#=7B;#8;I73I7GI!=7B;2>DDH;!7C!;:?I?DC!<?GHI=<M6H;II?C=HH>7:DL6;C78A;:0H>7:DL6FJ7A?IN0H>" +
            "7:DL6:?HI7C9;0H>7:DL697H97:;H0H>7:DL6G;HDAJI?DC0B;I7A6H>7:DL0B;I7A6H>7:DL6FJ7A?IN0&'-%'&%')&'FJ7" +
            "A?IN0%&'()*HINA;09A7HH?99DADG<JAG;7A?HI?9HD<IBDK?;8ADDB0%&'(G;<A;9I?DC0%&'BH770BH776>;?=>I0BH776" +
            "L?:I>0BH7768J<<;GH0%,'%&'-%&'.%%&+%%')&%-%&.'%)<EH0KHNC969DJCI0<EH69DJCI0<EH6I7G=;I6H97A;07:7EI?" +
            "K;6<EH0%(%'(%%#*<EH(%#9<=%(%'(%%#*<EH(%#9<=%(%'(%%#*<EH(%#9<=%(%'(%<EH(%#9<=%+%&+%&#%<EH+%#9<=%+" +
            "%&+%&#%<EH+%#9<=%+%&+%&#%<EH+%#9<=%+%&+%<EH+%#9<=&.%%.%&#*<EH.%#9<=&.%%.%&#*<EH.%#9<=&.%%.%&#*<E" +
            "H.%#9<=&.%%.%<EH.%#9<=:;<7JAIH#9<=\042@;N48D:N54;C:5 \042I7?A4I7?A5 H;I! /=G7E>?9HEG;H;IH<EHBH77" +
            "8ADDBG;<A;9I?DCHINA;HH>7:DLH9DCIGDAH=EJ=G7E>?9H=G7E>?9HEG;H;IH<EHBH778ADDBG;<A;9I?DCH>7:DLHHINA;" +
            "H9DCIGDAH=EJ$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#8;I7$<?A;H$H;II?C=H#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;" +
            "#8;I7$<?A;H$JH;G#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#8;I7$<?A;H$H;HH?DC#9<=$1C:GD?:$:7I7$9DB#;M7BE" +
            "A;#=7B;#KC$<?A;H$H;II?C=H#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#KC$<?A;H$JH;G#9<=$1C:GD?:$:7I7$9DB#;" +
            "M7BEA;#=7B;#KC$<?A;H$H;HH?DC#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#9C$<?A;H$H;II?C=H#9<=$1C:GD?:$:7I" +
            "7$9DB#;M7BEA;#=7B;#9C$<?A;H$JH;G#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#9C$<?A;H$H;HH?DC#9<=$1C:GD?:$" +
            ":7I7$9DB#;M7BEA;#=7B;#@G$<?A;H$H;II?C=H#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#@G$<?A;H$JH;G#9<=$1C:G" +
            "D?:$:7I7$9DB#;M7BEA;#=7B;#@G$<?A;H$H;HH?DC#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#A?I;$<?A;H$H;II?C=H" +
            "#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#A?I;$<?A;H$JH;G#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;#A?I;$<?A;H$" +
            "H;HH?DC#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;$<?A;H$H;II?C=H#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;$<?A;H" +
            "$JH;G#9<=$1C:GD?:$:7I7$9DB#;M7BEA;#=7B;$<?A;H$H;HH?DC#9<=", "", "", "", ""};

    /**
     * Two chars per id, low half first, then high half. The entry for id + 1 doubles as the end of
     * id, so reading the last id needs one more pair after it, and starts must not decrease.
     */
    private static final String[] offsets = {"\000\000\000\000\000\000\020\000#\0006\000I\000^\000s\000s\000}\000\224\000\224\000\224\000\224" +
            "\000\224\000\240\000\240\000\240\000\240\000\240\000\240\000\240\000\240\000\240\000\240\000\240" +
            "\000\240\000\257\000\276\000\316\000\336\000\360\000\375\000\u0112\000\u0113\000\u0114\000\u0116" +
            "\000\u0117\000\u011b\000\u011c\000\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000" +
            "\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000\u011d\000\u0125\000\u0126" +
            "\000\u0127\000\u0128\000\u0129\000\u012a\000\u012b\000\u0131\000\u0138\000\u0140\000\u0149\000" +
            "\u014d\000\u0152\000\u0158\000\u0159\000\u015a\000\u015b\000\u015c\000\u015c\000\u015c\000\u015c\000" +
            "\u015c\000\u015c\000\u015c\000\u015c\000\u015c\000\u015c\000\u015c\000\u015c\000\u015c\000\u015c" +
            "\000\u015c\000\u015c\000\u015c\000\u0167\000\u0168\000\u0169\000\u016a\000\u016f\000\u017b\000" +
            "\u0186\000\u0193\000\u0194\000\u0197\000\u019b\000\u019c\000\u019d\000\u01a0\000\u01a4\000\u01a5" +
            "\000\u01a6\000\u01aa\000\u01ae\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000" +
            "\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000\u01af\000" +
            "\u01af\000\u01b3\000\u01bf\000\u01c9\000\u01da\000\u01e7\000\u01e8\000\u01ea\000\u01eb\000\u01ed" +
            "\000\u01f0\000\u01f9\000\u01fa\000\u01fc\000\u01fd\000\u01ff\000\u0202\000\u020b\000\u020c\000" +
            "\u020e\000\u020f\000\u0211\000\u0214\000\u021d\000\u021e\000\u0220\000\u0221\000\u0223\000\u022c" +
            "\000\u022d\000\u022f\000\u0230\000\u0232\000\u0235\000\u023e\000\u023f\000\u0241\000\u0242\000" +
            "\u0244\000\u0247\000\u0250\000\u0251\000\u0253\000\u0254\000\u0256\000\u0259\000\u0262\000\u0263\000" +
            "\u0265\000\u0266\000\u0268\000\u0271\000\u0272\000\u0274\000\u0275\000\u0277\000\u027a\000\u0283" +
            "\000\u0284\000\u0286\000\u0287\000\u0289\000\u028c\000\u0295\000\u0296\000\u0298\000\u0299\000" +
            "\u029b\000\u029e\000\u02a7\000\u02a8\000\u02aa\000\u02ab\000\u02ad\000\u02b6\000\u02c2\000\u02c6" +
            "\000\u02cc\000\u02d1\000\u02d2\000\u02d7\000\u02dd\000\u02de\000\u02e2\000\u02e3\000\u02e4\000" +
            "\u02ec\000\u02f3\000\u02f6\000\u02fa\000\u02ff\000\u0309\000\u030f\000\u0316\000\u031e\000\u0321\000" +
            "\u0329\000\u0331\000\u0338\000\u033b\000\u033f\000\u0344\000\u034e\000\u0355\000\u035b\000\u0363" +
            "\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000" +
            "\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366" +
            "\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u0366\000\u039c\000\u03ce\000" +
            "\u0403\000\u0437\000\u0467\000\u049a\000\u04ce\000\u04fe\000\u0531\000\u0565\000\u0595\000\u05c8\000" +
            "\u05fe\000\u0630\000\u0665\000\u0696\000\u06c3\000\u06f3" +
            "\000"};

    // Rebuilds a string from packed tables: each id maps to a start/end pair of 32-bit offsets
    // (stored as two chars), and each offset indexes a char lookup into blankStringSingle.
    public static String loadString(int id) {
        // Each offsets element holds 4096 pairs, which is 8192 chars; for example, id 4097 maps to
        // block 1, char 2. A negative id gives a negative remainder, and charAt then throws
        // StringIndexOutOfBoundsException.
        int offsetBlockIndex = id / 4096;
        int offsetIndex = (id % 4096) * 2;
        // The following id can fall in the next block: for id 4095, the end pair is block 1, char
        // 0, not block 0.
        int nextOffsetBlockIndex = (id + 1) / 4096;
        int nextOffsetIndex = ((id + 1) % 4096) * 2;
        String offsetBlock = offsets[offsetBlockIndex];
        String nextOffsetBlock = offsets[nextOffsetBlockIndex];
        // The mask keeps each half in 0..65535 before it is combined.
        int offsetLow = offsetBlock.charAt(offsetIndex) & 0xFFFF;
        int offsetHigh = offsetBlock.charAt(offsetIndex + 1) & 0xFFFF;
        // For example, low 0x0010 and high 0x0001 give 0x10010, or 65552. A high half of 0x8000 or
        // more sets the sign bit and yields a negative offset.
        int offset = (offsetHigh << 16) | offsetLow;
        int nextOffsetLow = nextOffsetBlock.charAt(nextOffsetIndex) & 0xFFFF;
        int nextOffsetHigh = nextOffsetBlock.charAt(nextOffsetIndex + 1) & 0xFFFF;
        int nextOffset = (nextOffsetHigh << 16) | nextOffsetLow;
        // Equal start and end give an empty string. An end below the start gives a negative
        // length, and new char[length] then throws NegativeArraySizeException.
        int length = nextOffset - offset;
        char[] string = new char[length];
        for (int i = 0; i < length; i++) {
            // The absolute position is split across 8192-char chunks; for example, position 8195
            // reads element 1, char 3.
            int blankStringFiveIndex = (offset + i) / 8192;
            int blankStringIndex5 = (offset + i) % 8192;
            int offset5 = blankStringFive[blankStringFiveIndex].charAt(blankStringIndex5) & 0xFFFF;
            // The char read from blankStringFive is itself a position and is split the same way,
            // by 8192, to choose the element and char in blankStringSingle.
            int offsetSingle = offset5 / 8192;
            int blankStringIndexSingle = offset5 % 8192;
            string[i] = blankStringSingle[offsetSingle].charAt(blankStringIndexSingle);
        }

        // The filled array becomes the result, one character per position from offset up to but
        // not including nextOffset.
        return new String(string);
    }
}
