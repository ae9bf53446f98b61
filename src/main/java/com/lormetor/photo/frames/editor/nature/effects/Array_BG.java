/*
 * Holds parallel static lists of promoted app icons, names and links.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import java.util.ArrayList;

public class Array_BG {
    public static ArrayList<String> links;
    public static ArrayList<String> iconUrls;
    public static ArrayList<String> names;
}
