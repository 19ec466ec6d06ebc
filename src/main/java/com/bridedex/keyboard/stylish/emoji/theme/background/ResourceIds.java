package com.bridedex.keyboard.stylish.emoji.theme.background;

/**
 * KeyBoardThemes' names for its view ids. Every value is R.id's, the one source of view ids.
 */
public final class ResourceIds {
    public static final class ViewIds {
        public static final int customtheme = R.id.customtheme;
        public static final int custothm = R.id.custothm;
        public static final int custothmimg = R.id.custothmimg;
        public static final int custothmimga = R.id.custothmimga;
        public static final int iva = R.id.iva;
    }
}
