/*
 * Gives the screens short names for view ids. Each field holds the same int as the R.id field it
 * names, so looking a view up through either name finds the same view. The outer class holds the
 * keyboard preview's key and control ids; the nested Id class holds two more.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

/**
 * The screens' names for their view ids. Every value is R.id's, the one source of view ids.
 */
public final class ViewIds {
    /**
     * Field names match their R.id names letter for letter. Removing or renaming an id in a layout
     * breaks compilation here until this file is changed too.
     */
    public static final int backbtn = R.id.backbtn;
    public static final int backgrounddd = R.id.backgrounddd;
    public static final int backico = R.id.backico;
    public static final int cardddd = R.id.cardddd;
    public static final int color_slider = R.id.color_slider;
    public static final int color_slider1 = R.id.color_slider1;
    public static final int color_slider2 = R.id.color_slider2;
    public static final int dota = R.id.dota;
    public static final int emojia = R.id.emojia;
    public static final int enterkey = R.id.enterkey;
    /**
     * key1 to key19 and key21 to key27 make 26 numbered ids.
     */
    public static final int key1 = R.id.key1;
    public static final int key2 = R.id.key2;
    public static final int key3 = R.id.key3;
    public static final int key4 = R.id.key4;
    public static final int key5 = R.id.key5;
    public static final int key6 = R.id.key6;
    public static final int key7 = R.id.key7;
    public static final int key8 = R.id.key8;
    public static final int key9 = R.id.key9;
    public static final int key10 = R.id.key10;
    public static final int key11 = R.id.key11;
    public static final int key12 = R.id.key12;
    public static final int key13 = R.id.key13;
    public static final int key14 = R.id.key14;
    public static final int key15 = R.id.key15;
    public static final int key16 = R.id.key16;
    public static final int key17 = R.id.key17;
    public static final int key18 = R.id.key18;
    public static final int key19 = R.id.key19;
    public static final int key21 = R.id.key21;
    public static final int key22 = R.id.key22;
    public static final int key23 = R.id.key23;
    public static final int key24 = R.id.key24;
    public static final int key25 = R.id.key25;
    public static final int key26 = R.id.key26;
    public static final int key27 = R.id.key27;
    /**
     * keya to keyz make 26 more ids, one per letter a to z.
     */
    public static final int keya = R.id.keya;
    public static final int keyb = R.id.keyb;
    public static final int keyc = R.id.keyc;
    public static final int keyd = R.id.keyd;
    public static final int keye = R.id.keye;
    public static final int keyf = R.id.keyf;
    public static final int keyg = R.id.keyg;
    public static final int keyh = R.id.keyh;
    public static final int keyi = R.id.keyi;
    public static final int keyj = R.id.keyj;
    public static final int keyk = R.id.keyk;
    public static final int keyl = R.id.keyl;
    public static final int keym = R.id.keym;
    public static final int keyn = R.id.keyn;
    public static final int keyo = R.id.keyo;
    public static final int keyp = R.id.keyp;
    public static final int keyq = R.id.keyq;
    public static final int keyr = R.id.keyr;
    public static final int keys = R.id.keys;
    public static final int keyt = R.id.keyt;
    public static final int keyu = R.id.keyu;
    public static final int keyv = R.id.keyv;
    public static final int keyw = R.id.keyw;
    public static final int keyx = R.id.keyx;
    public static final int keyy = R.id.keyy;
    public static final int keyz = R.id.keyz;
    public static final int keypopup = R.id.keypopup;
    public static final int keypopup1 = R.id.keypopup1;
    public static final int koma = R.id.koma;
    public static final int layout_ChooseInput = R.id.layout_ChooseInput;
    public static final int layout_ChooseInput1 = R.id.layout_ChooseInput1;
    public static final int onetwo = R.id.onetwo;
    public static final int savebtn = R.id.savebtn;
    public static final int seekbaropacity = R.id.seekbaropacity;
    public static final int shift = R.id.shift;
    public static final int sound = R.id.sound;
    public static final int sound1 = R.id.sound1;
    public static final int space = R.id.space;
    public static final int vibrate = R.id.vibrate;
    public static final int vibrate1 = R.id.vibrate1;

    /**
     * Reached as ViewIds.Id.image and ViewIds.Id.tvAnimalName.
     */
    public static final class Id {
        public static final int image = R.id.image;
        public static final int tvAnimalName = R.id.tvAnimalName;
    }
}
