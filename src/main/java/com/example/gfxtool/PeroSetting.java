package com.example.gfxtool;

public class PeroSetting {

    private static final String[] blankStringSingle = new String[]{"\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000" +
            "\000\000\000\000\000\000\000\000\000\012 ./0123456789;=ACS[]_abcdefghiklmnopqrstuvwxy"};
    private static final String[] blankStringFive = new String[]{"8CA\042:L6AD@:\042<6A:8CA\042:L6AD@:\042<6A:\0428B8CA\042:L6AD@:\042<6A:\042?F8CA\042:L6AD@:" +
            "\042<6A:\042JB8CA\042:L6AD@:\042<6A:\042@>H:8CA\042:L6AD@:\042<6A:\0427:H62H6FH!<6A:1=CCG:!6B!:9>H>C" +
            "B!;>FGH<;L5G:HH>B<GG=69CK5:B67@:9/G=69CK5EI6@>HM/G=69CK59>GH6B8:/G=69CK586G869:G/G=69CK5F:GC@IH>" +
            "CB/A:H6@5G=69CK/A:H6@5G=69CK5EI6@>HM/%&,$&%$&(%&EI6@>HM/$%&'()GHM@:/8@6GG>88C@CF;I@F:6@>GH>8GC;H" +
            "ACJ>:7@CCA/$%&'F:;@:8H>CB/$%&AG66/AG665=:><=H/AG665K>9H=/AG6657I;;:FG/$+&$%&,$%&-$$%*$$&(%$,$%-&" +
            "$(;DG/JGMB858CIBH/;DG58CIBH/;DG5H6F<:H5G86@:/696DH>J:5;DG/$'$&'$$\042);DG'$\0428;<$'$&'$$\042);D" +
            "G'$\0428;<$'$&'$$\042);DG'$\0428;<$'$&'$;DG'$\0428;<$*$%*$%\042$;DG*$\0428;<$*$%*$%\042$;DG*$" +
            "\0428;<$*$%*$%\042$;DG*$\0428;<$*$%*$;DG*$\0428;<%-$$-$%\042);DG-$\0428;<%-$$-$%\042);DG-$\0428;<%-" +
            "$$-$%\042);DG-$\0428;<%-$$-$;DG-$\0428;<9:;6I@HG\0428;<37C9M437C9M43:B94 3H6>@43H6>@4 G:H! .<F6D" +
            "=>8GDF:G:HG;DGAG667@CCAF:;@:8H>CBGHM@:GG=69CKG8CBHFC@G<DI<F6D=>8G<F6D=>8GDF:G:HG;DGAG667@CCAF:;@" +
            ":8H>CBG=69CKGGHM@:G8CBHFC@G<DI#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\0427:H6#;>@:G#G:HH>B<G\0428;<" +
            "#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\0427:H6#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6" +
            "A:\0427:H6#;>@:G#G:GG>CB\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042JB#;>@:G#G:HH>B<G\0428;<#" +
            "0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042JB#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:" +
            "\042JB#;>@:G#G:GG>CB\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\0428B#;>@:G#G:HH>B<G\0428;<#0B9FC" +
            ">9#96H6#8CA\042:L6AD@:\042<6A:\0428B#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\0428B" +
            "#;>@:G#G:GG>CB\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042?F#;>@:G#G:HH>B<G\0428;<#0B9FC>9#96" +
            "H6#8CA\042:L6AD@:\042<6A:\042?F#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042?F#;>@:" +
            "G#G:GG>CB\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042@>H:#;>@:G#G:HH>B<G\0428;<#0B9FC>9#96H6#" +
            "8CA\042:L6AD@:\042<6A:\042@>H:#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:\042@>H:#;>@" +
            ":G#G:GG>CB\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:#;>@:G#G:HH>B<G\0428;<#0B9FC>9#96H6#8CA" +
            "\042:L6AD@:\042<6A:#;>@:G#IG:F\0428;<#0B9FC>9#96H6#8CA\042:L6AD@:\042<6A:#;>@:G#G:GG>CB\0428;<", "", "", "", ""};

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
            "\u029b\000\u029e\000\u02a7\000\u02a8\000\u02aa\000\u02ab\000\u02ad\000\u02b6\000\u02c2\000\u02c8" +
            "\000\u02ce\000\u02d3\000\u02d4\000\u02da\000\u02e0\000\u02e1\000\u02e5\000\u02e6\000\u02e7\000" +
            "\u02ef\000\u02f6\000\u02f9\000\u02fd\000\u0302\000\u030c\000\u0312\000\u0319\000\u0321\000\u0324\000" +
            "\u032c\000\u0334\000\u033b\000\u033e\000\u0342\000\u0347\000\u0351\000\u0358\000\u035e\000\u0366" +
            "\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000" +
            "\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369" +
            "\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u0369\000\u039f\000\u03d1\000" +
            "\u0406\000\u043a\000\u046a\000\u049d\000\u04d1\000\u0501\000\u0534\000\u0568\000\u0598\000\u05cb\000" +
            "\u0601\000\u0633\000\u0668\000\u0699\000\u06c6\000\u06f6" +
            "\000"};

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
