/*
 * Holds fixed groups of integer values as public static final int arrays on an abstract class,
 * read by name as StyleAttrs.attrSetN without an instance. No method works on them here; each
 * group is plain data, and many groups are empty, hold a single value, or repeat another group's
 * contents in a separate array. Every non-empty group lists its values in strictly ascending order
 * with no repeats. Values come from a smaller range below 16844200 and a larger range from
 * 2130968576 up, so where both appear the smaller-range values come first. Several groups are
 * gap-free runs, and a few small groups hold exactly the values that a larger group's run skips.
 */
package app.styles;

/**
 * 样式属性
 */
public abstract class StyleAttrs {
    /**
     * 样式属性组
     */
    public static final int[] attrSet1 = {
            2130969182, 2130969183, 2130969406,
            2130969411, 2130969420, 2130969423};
    /**
     * An empty group has length zero, so a loop over it does nothing and reading index 0 throws
     * ArrayIndexOutOfBoundsException; the same holds for every group declared as {}.
     */
    public static final int[] attrSet2 = {};
    /**
     * Same single value as attrSet69, and also the first entry of attrSet52 and attrSet97; the two
     * one-element arrays are distinct objects, so == between them is false while Arrays.equals is
     * true, and assigning into one leaves the other unchanged.
     */
    public static final int[] attrSet3 = {16842931};
    /**
     * Its only value also sits at index 9 of attrSet48, between 16843040 and 16843072.
     */
    public static final int[] attrSet4 = {16843071};
    public static final int[] attrSet5 = {};
    public static final int[] attrSet6 = {
            2130968653, 2130968660,
            2130968860, 2130969152,
            2130969791, 2130969891
    };
    public static final int[] attrSet7 = {2130969056, 2130969184};
    /**
     * A gap-free run: last minus first plus one, 2130968619 - 2130968617 + 1 = 3, equals the
     * length; that test is what the notes on later groups mean by a run with or without skips.
     */
    public static final int[] attrSet8 = {
            2130968617, 2130968618, 2130968619
    };
    public static final int[] attrSet9 = {};
    public static final int[] attrSet10 = {};
    /**
     * Identical in length and order to attrSet154, but a separate array, so a change here must be
     * repeated there if the two are to stay equal.
     */
    public static final int[] attrSet11 = {
            16843036, 16843156,
            16843157, 16843158,
            16843532, 16843533
    };
    /**
     * Shares 16843161 with attrSet13, where it is first, and with attrSet155, where it is alone;
     * here it is second because 16842960 is smaller.
     */
    public static final int[] attrSet12 = {16842960, 16843161};
    public static final int[] attrSet13 = {
            16843161, 16843849,
            16843850, 16843851
    };
    public static final int[] attrSet14 = {};
    /**
     * Covers 2130969772 to 2130969776 except 2130969774: width 776 - 772 + 1 = 5 against length 4
     * shows the single skip.
     */
    public static final int[] attrSet15 = {
            2130969772, 2130969773,
            2130969775, 2130969776
    };
    public static final int[] attrSet16 = {2130969348, 2130969349};
    /**
     * Mixed group: the smaller-range 16843033 sits at index 0, followed by three larger-range
     * values, as the ascending order requires.
     */
    public static final int[] attrSet17 = {
            16843033, 2130969700,
            2130969878, 2130969879
    };
    public static final int[] attrSet18 = {
            16843074, 2130969873,
            2130969874, 2130969875
    };
    /**
     * Only smaller-range values: 16843117 to 16843120 form a four-value run and 16843666, 16843667
     * a two-value run.
     */
    public static final int[] attrSet19 = {
            16842804, 16843117,
            16843118, 16843119,
            16843120, 16843666,
            16843667
    };
    public static final int[] attrSet20 = {};
    public static final int[] attrSet21 = {};
    public static final int[] attrSet22 = {2130969558};
    public static final int[] attrSet23 = {2130968578};
    /**
     * Starts with 2130968654, which is also the first entry of attrSet38; its other four entries
     * are not shared with that group.
     */
    public static final int[] attrSet24 = {
            2130968654, 2130968665,
            2130968667, 2130969405,
            2130969451
    };
    /**
     * Shares 2130969701 and 2130969747 with attrSet28 and attrSet148; its middle value 2130969702
     * is one that attrSet148 skips.
     */
    public static final int[] attrSet25 = {
            2130969701, 2130969702, 2130969747
    };
    /**
     * Gap-free run of 18, 2130968668 to 2130968685: 685 - 668 + 1 = 18 matches the length, and
     * inserting or dropping a value breaks that equality.
     */
    public static final int[] attrSet26 = {
            2130968668, 2130968669, 2130968670,
            2130968671, 2130968672, 2130968673,
            2130968674, 2130968675, 2130968676,
            2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130968682,
            2130968683, 2130968684,
            2130968685
    };
    /**
     * Gap-free run of nine, 2130968822 through 2130968830.
     */
    public static final int[] attrSet27 = {
            2130968822, 2130968823,
            2130968824, 2130968825,
            2130968826, 2130968827,
            2130968828, 2130968829,
            2130968830
    };
    /**
     * Differs from attrSet25 only in the middle entry, 2130969720 instead of 2130969702;
     * 2130969720 is also absent from attrSet148, whose run jumps from 2130969719 to 2130969722.
     */
    public static final int[] attrSet28 = {2130969701, 2130969720, 2130969747};
    public static final int[] attrSet29 = {2130968704, 2130969016, 2130969137};
    public static final int[] attrSet30 = {};
    public static final int[] attrSet31 = {};
    public static final int[] attrSet32 = {};
    public static final int[] attrSet33 = {2130968629};
    public static final int[] attrSet34 = {2130969536, 2130969664};
    public static final int[] attrSet35 = {};
    public static final int[] attrSet36 = {};
    /**
     * Its last value 2130969690 is also the second of the two entries in attrSet105.
     */
    public static final int[] attrSet37 = {
            2130968792, 2130968813,
            2130968814, 2130968815,
            2130969689, 2130969690
    };
    /**
     * Its 2130968831 and 2130968833 are not consecutive; the value between them, 2130968832,
     * appears in attrSet100 instead.
     */
    public static final int[] attrSet38 = {
            2130968654, 2130968831,
            2130968833, 2130969764
    };
    /**
     * Spans 2130968835 to 2130968850, width 16, with 14 entries, so two values are skipped:
     * 2130968840 and 2130968846, both present in attrSet84.
     */
    public static final int[] attrSet39 = {
            2130968835, 2130968836,
            2130968837, 2130968838,
            2130968839, 2130968841,
            2130968842, 2130968843, 2130968844,
            2130968845, 2130968847, 2130968848,
            2130968849, 2130968850
    };
    public static final int[] attrSet40 = {};
    public static final int[] attrSet41 = {};
    public static final int[] attrSet42 = {};
    public static final int[] attrSet43 = {};
    public static final int[] attrSet44 = {2130969277, 2130969278};
    /**
     * Its 16843173 also appears in attrSet81 and its 16843551 in attrSet133; the one larger-range
     * value, 2130968630, comes last.
     */
    public static final int[] attrSet45 = {16843173, 16843551, 2130968630};
    public static final int[] attrSet46 = {
            16843015, 2130968732, 2130968739, 2130968740
    };
    public static final int[] attrSet47 = {};
    /**
     * Largest group at 91 entries: the first 14 are smaller-range values from 16842948 to 16843840
     * and the other 77 are larger-range. Its main runs, 2130969104 to 2130969122 and 2130969282 to
     * 2130969335, skip a few values such as 2130969117, 2130969324 and 2130969327 to 2130969329;
     * 2130969324 turns up in attrSet52.
     */
    public static final int[] attrSet48 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
            16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968689, 2130968690,
            2130968691, 2130968789, 2130968905, 2130968908, 2130968909, 2130969104, 2130969105,
            2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969270, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969325, 2130969326, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969343
    };
    public static final int[] attrSet49 = {2130968911, 2130969520};
    public static final int[] attrSet50 = {};
    public static final int[] attrSet51 = {
            2130969244, 2130969777
    };
    public static final int[] attrSet52 = {
            16842931, 2130969274, 2130969275,
            2130969276, 2130969324, 2130969337,
            2130969338
    };
    /**
     * Gap-free run of 40, 2130968749 to 2130968788 (788 - 749 + 1 = 40).
     */
    public static final int[] attrSet53 = {
            2130968749, 2130968750, 2130968751,
            2130968752, 2130968753, 2130968754,
            2130968755, 2130968756, 2130968757,
            2130968758, 2130968759, 2130968760,
            2130968761, 2130968762, 2130968763,
            2130968764, 2130968765, 2130968766,
            2130968767, 2130968768, 2130968769,
            2130968770, 2130968771, 2130968772,
            2130968773, 2130968774, 2130968775,
            2130968776, 2130968777, 2130968778,
            2130968779, 2130968780, 2130968781,
            2130968782, 2130968783, 2130968784,
            2130968785, 2130968786, 2130968787,
            2130968788
    };
    /**
     * Gap-free run of 32, 2130968946 to 2130968977 (977 - 946 + 1 = 32).
     */
    public static final int[] attrSet54 = {
            2130968946, 2130968947, 2130968948,
            2130968949, 2130968950, 2130968951,
            2130968952, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957,
            2130968958, 2130968959, 2130968960,
            2130968961, 2130968962, 2130968963,
            2130968964, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968969,
            2130968970, 2130968971, 2130968972,
            2130968973, 2130968974, 2130968975,
            2130968976, 2130968977
    };
    public static final int[] attrSet55 = {};
    /**
     * Pairs with attrSet145: 2130969220 is in both, while 2130969227, 2130969229 and 2130969232
     * are exactly the three values attrSet145 skips between 2130969219 and 2130969240.
     */
    public static final int[] attrSet56 = {2130969220, 2130969227, 2130969229, 2130969232};
    public static final int[] attrSet57 = {};
    public static final int[] attrSet58 = {};
    public static final int[] attrSet59 = {
            2130969267, 2130969409, 2130969421,
            2130969541, 2130969580, 2130969944,
            2130969974
    };
    public static final int[] attrSet60 = {
            2130969002, 2130969003, 2130969004
    };
    /**
     * Holds the two lowest larger-range values of any group, 2130968576 and 2130968577.
     */
    public static final int[] attrSet61 = {2130968576, 2130968577};
    public static final int[] attrSet62 = {
            2130969038, 2130969065,
            2130969157, 2130969671, 2130969686
    };
    /**
     * attrSet67 holds only this group's first value, 2130968692.
     */
    public static final int[] attrSet63 = {2130968692, 2130968693};
    public static final int[] attrSet64 = {};
    public static final int[] attrSet65 = {};
    public static final int[] attrSet66 = {};
    public static final int[] attrSet67 = {2130968692};
    public static final int[] attrSet68 = {
            16842927, 2130969212, 2130969362
    };
    public static final int[] attrSet69 = {16842931};
    /**
     * Gap-free run of seven, 2130969125 to 2130969131.
     */
    public static final int[] attrSet70 = {
            2130969125, 2130969126,
            2130969127, 2130969128,
            2130969129, 2130969130,
            2130969131
    };
    public static final int[] attrSet71 = {};
    public static final int[] attrSet72 = {
            16843017, 16843264,
            2130969136
    };
    /**
     * attrSet74 is this group without its middle value 16842960, so 16842961 is at index 2 here
     * but index 1 there.
     */
    public static final int[] attrSet73 = {
            16842755, 16842960,
            16842961
    };
    public static final int[] attrSet74 = {
            16842755, 16842961
    };
    /**
     * With attrSet76 and attrSet77 this group covers 2130969084 through 2130969096 once each: 4 +
     * 2 + 7 = 13 entries for a width of 096 - 084 + 1 = 13, and no value sits in two of the three.
     */
    public static final int[] attrSet75 = {
            2130969087, 2130969089,
            2130969090, 2130969096
    };
    public static final int[] attrSet76 = {
            2130969085, 2130969086
    };
    public static final int[] attrSet77 = {
            2130969084, 2130969088,
            2130969091, 2130969092,
            2130969093, 2130969094,
            2130969095
    };
    public static final int[] attrSet78 = {
            2130969148, 2130969194
    };
    public static final int[] attrSet79 = {
            2130969146, 2130969380
    };
    public static final int[] attrSet80 = {};
    public static final int[] attrSet81 = {
            16843173, 16844052
    };
    public static final int[] attrSet82 = {
            2130968628, 2130968888,
            2130968889, 2130969459, 2130969583,
            2130969584, 2130969916
    };
    public static final int[] attrSet83 = {};
    /**
     * Its 2130968840 and 2130968846 fill the two skips in attrSet39, while 2130968836 and
     * 2130968841 are shared with that group.
     */
    public static final int[] attrSet84 = {
            2130968836, 2130968840,
            2130968841, 2130968846
    };
    public static final int[] attrSet85 = {};
    public static final int[] attrSet86 = {};
    public static final int[] attrSet87 = {};
    public static final int[] attrSet88 = {};
    public static final int[] attrSet89 = {};
    public static final int[] attrSet90 = {};
    public static final int[] attrSet91 = {};
    public static final int[] attrSet92 = {};
    public static final int[] attrSet93 = {};
    public static final int[] attrSet94 = {};
    public static final int[] attrSet95 = {2130969360};
    public static final int[] attrSet96 = {};
    public static final int[] attrSet97 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrSet98 = {
            2130969185, 2130969528, 2130969533,
            2130969539, 2130969770, 2130969785
    };
    public static final int[] attrSet99 = {
            16843436, 16843437
    };
    public static final int[] attrSet100 = {
            2130968832, 2130969178, 2130969179
    };
    public static final int[] attrSet101 = {};
    public static final int[] attrSet102 = {
            2130968655, 2130968656, 2130968657, 2130968658
    };
    /**
     * Gap-free run of five, 2130969382 to 2130969386.
     */
    public static final int[] attrSet103 = {
            2130969382, 2130969383, 2130969384,
            2130969385, 2130969386
    };
    public static final int[] attrSet104 = {};
    public static final int[] attrSet105 = {2130968791, 2130969690};
    public static final int[] attrSet106 = {};
    public static final int[] attrSet107 = {};
    public static final int[] attrSet108 = {};
    /**
     * Its 2130969917 is also the only value of attrSet111 and attrSet167, and its 2130968739 is
     * shared with attrSet46.
     */
    public static final int[] attrSet109 = {2130968739, 2130969917};
    public static final int[] attrSet110 = {
            2130969415, 2130969416, 2130969417,
            2130969418
    };
    public static final int[] attrSet111 = {2130969917};
    public static final int[] attrSet112 = {2130969656, 2130969659};
    /**
     * attrSet114 is this group with 16842804 added in front, which moves 16844159 from index 0
     * here to index 1 there.
     */
    public static final int[] attrSet113 = {
            16844159, 2130969361
    };
    public static final int[] attrSet114 = {
            16842804, 16844159, 2130969361
    };
    public static final int[] attrSet115 = {
            16842766, 16842960, 16843156,
            16843230, 16843231, 16843232
    };
    public static final int[] attrSet116 = {};
    public static final int[] attrSet117 = {};
    public static final int[] attrSet118 = {
            2130969424, 2130969425, 2130969426,
            2130969427, 2130969428, 2130969429
    };
    public static final int[] attrSet119 = {
            2130968633, 2130969021, 2130969433,
            2130969435, 2130969481, 2130969906
    };
    public static final int[] attrSet120 = {2130969454, 2130969457};
    /**
     * Shares 2130969270 with attrSet48 and 2130969434 with attrSet133.
     */
    public static final int[] attrSet121 = {
            2130968637, 2130968979, 2130969270,
            2130969431, 2130969434, 2130969672
    };
    public static final int[] attrSet122 = {2130968995, 2130969271};
    public static final int[] attrSet123 = {2130969831, 2130969832, 2130969833};
    public static final int[] attrSet124 = {2130969440, 2130969441};
    public static final int[] attrSet125 = {};
    public static final int[] attrSet126 = {2130968852, 2130969830};
    public static final int[] attrSet127 = {};
    public static final int[] attrSet128 = {2130969488, 2130969489};
    public static final int[] attrSet129 = {};
    public static final int[] attrSet130 = {};
    public static final int[] attrSet131 = {16843126, 16843465, 2130969464};
    public static final int[] attrSet132 = {2130969771};
    /**
     * Every value except 2130969922 also appears elsewhere: 16842972 and 2130969313 in attrSet48,
     * 16843551 in attrSet45, 2130969434 in attrSet121.
     */
    public static final int[] attrSet133 = {
            16842972, 16843551, 2130969313,
            2130969434, 2130969922
    };
    /**
     * Spans 2130969585 to 2130969633, width 49, with 46 entries; the three skipped values
     * 2130969598, 2130969605 and 2130969629 are exactly the contents of attrSet181.
     */
    public static final int[] attrSet134 = {
            2130969585, 2130969586, 2130969587,
            2130969588, 2130969589, 2130969590, 2130969591,
            2130969592, 2130969593, 2130969594, 2130969595,
            2130969596, 2130969597, 2130969599, 2130969600,
            2130969601, 2130969602, 2130969603, 2130969604,
            2130969606, 2130969607, 2130969608, 2130969609,
            2130969610, 2130969611, 2130969612, 2130969613,
            2130969614, 2130969615, 2130969616, 2130969617,
            2130969618, 2130969619, 2130969620, 2130969621,
            2130969622, 2130969623, 2130969624, 2130969625,
            2130969626, 2130969627, 2130969628, 2130969630,
            2130969631, 2130969632, 2130969633
    };
    public static final int[] attrSet135 = {
            2130969467, 2130969471
    };
    public static final int[] attrSet136 = {};
    public static final int[] attrSet137 = {2130969412};
    public static final int[] attrSet138 = {
            2130969545, 2130969546, 2130969547,
            2130969548, 2130969549, 2130969550,
            2130969551
    };
    public static final int[] attrSet139 = {2130968579};
    /**
     * One smaller-range value, 16843037, then a gap-free run of 12 from 2130969568 to 2130969579,
     * for 13 entries.
     */
    public static final int[] attrSet140 = {
            16843037, 2130969568, 2130969569,
            2130969570, 2130969571, 2130969572, 2130969573,
            2130969574, 2130969575, 2130969576, 2130969577,
            2130969578, 2130969579
    };
    public static final int[] attrSet141 = {2130969191};
    public static final int[] attrSet142 = {2130968698};
    public static final int[] attrSet143 = {};
    public static final int[] attrSet144 = {
            2130969635, 2130969636, 2130969637,
            2130969638
    };
    public static final int[] attrSet145 = {
            2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969228, 2130969230,
            2130969231, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238,
            2130969239, 2130969240
    };
    /**
     * Spans 2130968929 to 2130968939, width 11, with 10 entries; only 2130968934 is skipped.
     */
    public static final int[] attrSet146 = {
            2130968929, 2130968930, 2130968931,
            2130968932, 2130968933, 2130968935,
            2130968936, 2130968937, 2130968938,
            2130968939
    };
    public static final int[] attrSet147 = {2130968736, 2130968883, 2130969639};
    /**
     * Forty entries: 16842986 and 16842987, then 38 values between 2130969701 and 2130969748. That
     * span has width 48 and skips ten values (2130969702, 2130969706 to 2130969711, 2130969720,
     * 2130969721, 2130969734), and 48 - 10 = 38 confirms the count.
     */
    public static final int[] attrSet148 = {
            16842986, 16842987,
            2130969701,
            2130969703,
            2130969704,
            2130969705,
            2130969712,
            2130969713,
            2130969714,
            2130969715,
            2130969716,
            2130969717,
            2130969718,
            2130969719,
            2130969722,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969730,
            2130969731,
            2130969732,
            2130969733,
            2130969735,
            2130969736,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748
    };
    public static final int[] attrSet149 = {
            2130969350, 2130969351
    };
    public static final int[] attrSet150 = {2130969692, 2130969693};
    /**
     * Shares 2130969038 with attrSet62 and 16843039 with attrSet48.
     */
    public static final int[] attrSet151 = {
            16843039, 2130968614, 2130968634,
            2130968659, 2130969038, 2130969403
    };
    public static final int[] attrSet152 = {
            16842930, 16843126,
            16843131, 16843362,
            2130969526
    };
    public static final int[] attrSet153 = {
            16842960, 2130968910
    };
    public static final int[] attrSet154 = {
            16843036, 16843156, 16843157,
            16843158, 16843532, 16843533
    };
    public static final int[] attrSet155 = {16843161};
    public static final int[] attrSet156 = {2130968997};
    public static final int[] attrSet157 = {
            2130969661, 2130969662, 2130969663
    };
    public static final int[] attrSet158 = {};
    public static final int[] attrSet159 = {};
    /**
     * Holds 2130969978, the highest value in any group.
     */
    public static final int[] attrSet160 = {
            2130968641, 2130969472, 2130969537,
            2130969699, 2130969876, 2130969978
    };
    public static final int[] attrSet161 = {};
    public static final int[] attrSet162 = {2130969794};
    public static final int[] attrSet163 = {
            2130969018, 2130969102, 2130969419,
            2130969430
    };
    /**
     * Gap-free run of 21, 2130969245 to 2130969265.
     */
    public static final int[] attrSet164 = {
            2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265
    };
    public static final int[] attrSet165 = {};
    public static final int[] attrSet166 = {
            2130968702, 2130968703, 2130969449,
            2130969450, 2130969654, 2130969655
    };
    public static final int[] attrSet167 = {2130969917};
    public static final int[] attrSet168 = {
            16842754, 16842994, 16843087
    };
    /**
     * Spans 2130969800 to 2130969829, width 30, with 25 entries; the five skipped values
     * 2130969803, 2130969804, 2130969824, 2130969825 and 2130969828 appear in neither attrSet123
     * nor attrSet126.
     */
    public static final int[] attrSet169 = {
            2130969800, 2130969801, 2130969802, 2130969805,
            2130969806, 2130969807, 2130969808, 2130969809,
            2130969810, 2130969811, 2130969812,
            2130969813, 2130969814, 2130969815,
            2130969816, 2130969817, 2130969818,
            2130969819, 2130969820, 2130969821,
            2130969822, 2130969823, 2130969826,
            2130969827, 2130969829
    };
    public static final int[] attrSet170 = {2130969865};
    public static final int[] attrSet171 = {};
    public static final int[] attrSet172 = {};
    public static final int[] attrSet173 = {2130968986};
    public static final int[] attrSet174 = {
            16842804, 2130969047, 2130969048
    };
    public static final int[] attrSet175 = {};
    public static final int[] attrSet176 = {};
    /**
     * Eleven smaller-range values: a gap-free run 16843552 to 16843560, then 16843770 and
     * 16843840, the last also in attrSet48.
     */
    public static final int[] attrSet177 = {
            16843552, 16843553,
            16843554, 16843555,
            16843556, 16843557,
            16843558, 16843559,
            16843560, 16843770,
            16843840
    };
    public static final int[] attrSet178 = {};
    /**
     * Shares 2130968910 with attrSet153, followed by the gap-free run 2130969553 to 2130969556.
     */
    public static final int[] attrSet179 = {
            2130968910, 2130969553,
            2130969554, 2130969555, 2130969556
    };
    public static final int[] attrSet180 = {};
    public static final int[] attrSet181 = {
            2130969598, 2130969605, 2130969629
    };
    /**
     * Holds 16842752, the lowest smaller-range value in any group.
     */
    public static final int[] attrSet182 = {
            16842752, 16842970, 2130969468,
            2130969469, 2130969866
    };
    public static final int[] attrSet183 = {
            16842964, 2130968662, 2130968663
    };
    public static final int[] attrSet184 = {16842948};
    public static final int[] attrSet185 = {
            16842960, 16842994, 16842995
    };
    public static final int[] attrSet186 = {
            2130969940, 2130969941, 2130969942,
            2130969943
    };
    /**
     * Gap-free run of 29, 2130969945 to 2130969973.
     */
    public static final int[] attrSet187 = {
            2130969945, 2130969946,
            2130969947,
            2130969948,
            2130969949,
            2130969950,
            2130969951,
            2130969952,
            2130969953,
            2130969954,
            2130969955,
            2130969956,
            2130969957,
            2130969958,
            2130969959,
            2130969960,
            2130969961,
            2130969962,
            2130969963,
            2130969964,
            2130969965,
            2130969966,
            2130969967,
            2130969968,
            2130969969,
            2130969970,
            2130969971,
            2130969972,
            2130969973
    };
    /**
     * With attrSet189 and attrSet190 this group covers 2130968890 through 2130968903 once each: 6
     * + 6 + 2 = 14 entries for a width of 903 - 890 + 1 = 14, and no value sits in two of them.
     */
    public static final int[] attrSet188 = {
            2130968890, 2130968892, 2130968893, 2130968899,
            2130968900, 2130968902
    };
    public static final int[] attrSet189 = {
            2130968891, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968903
    };
    public static final int[] attrSet190 = {
            2130968894, 2130968901
    };
    public static final int[] attrSet191 = {
            2130969080, 2130969081, 2130969082
    };
    /**
     * Gap-free run of six, 2130969490 to 2130969495.
     */
    public static final int[] attrSet192 = {
            2130969490, 2130969491, 2130969492,
            2130969493, 2130969494, 2130969495
    };
}
