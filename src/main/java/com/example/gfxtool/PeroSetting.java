package com.example.gfxtool;

public class PeroSetting {

    private static final String[] blankStringSingle = new String[]{""};
    private static final String[] blankStringFive = new String[]{"", "", "", "", ""};
}
