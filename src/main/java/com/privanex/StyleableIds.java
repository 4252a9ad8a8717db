/*
 * Pairs twelve int arrays of ids with named int constants, each constant being a zero-based
 * position into the array whose name it starts with. Every array is in ascending order, and no id
 * appears in more than one array. Within each group the constants are listed by name rather than
 * by position. Even so, for every array they cover each index from zero to its length minus one
 * exactly once. Nothing is computed at run time: all values are fixed literals.
 */
package com.privanex;

public final class StyleableIds {
    /**
     * Three ids, indexed 0 to 2 by the constants below, so
     * AutofitTextView[AutofitTextView_precision] is AutofitTextView[1], which is 2130772051.
     */
    public static final int[] AutofitTextView = new int[]{2130772050, 2130772051, 2130772052};
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * Seventeen consecutive ids, indexed 0 to 16 by the seventeen Chart_ constants that follow.
     */
    public static final int[] Chart = new int[]{2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
    /**
     * Worked lookup: Chart_ChartColor is 12, so Chart[12] is 2130772005 plus 12, which is
     * 2130772017. Changing this number without moving the array entry would make it read a
     * different id.
     */
    public static final int Chart_ChartColor = 12;
    public static final int Chart_EffectIndexColor = 6;
    public static final int Chart_EmptyText = 8;
    public static final int Chart_EmptyTextColor = 7;
    public static final int Chart_EmptyTextSize = 9;
    public static final int Chart_IndexCircleColor = 13;
    public static final int Chart_IndexCircleColorBig = 15;
    public static final int Chart_IndexCircleColorMiddle = 14;
    public static final int Chart_IndexTextColor = 10;
    public static final int Chart_IndexTextSize = 11;
    public static final int Chart_RowIndex = 16;
    public static final int Chart_XIndexTextColor = 3;
    public static final int Chart_XIndexTextSize = 4;
    public static final int Chart_XMiddleColor = 5;
    public static final int Chart_YIndexText = 1;
    public static final int Chart_YIndexTextColor = 0;
    public static final int Chart_YIndexTextSize = 2;
    /**
     * Three ids, indexed in the reverse of their listing below: textPromptSize is 0,
     * textPromptColor is 1 and textPagePadding is 2.
     */
    public static final int[] HorizaontalProgressBar = new int[]{2130772002, 2130772003, 2130772004};
    public static final int HorizaontalProgressBar_textPagePadding = 2;
    public static final int HorizaontalProgressBar_textPromptColor = 1;
    public static final int HorizaontalProgressBar_textPromptSize = 0;
    /**
     * Two ids, with border_width reading position 0 and border_color reading position 1.
     */
    public static final int[] LocalCircleImageView = new int[]{2130771968, 2130771969};
    public static final int LocalCircleImageView_border_color = 1;
    public static final int LocalCircleImageView_border_width = 0;
    /**
     * Nine ids indexed 0 to 8. aspect is position 0 and line is position 1, even though both
     * appear among the later constants in the listing.
     */
    public static final int[] LockPatternView = new int[]{2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030};
    public static final int LockPatternView_arrowGreenUp = 7;
    public static final int LockPatternView_arrowRedUp = 8;
    public static final int LockPatternView_aspect = 0;
    public static final int LockPatternView_btnNormal = 2;
    public static final int LockPatternView_btnTouched = 3;
    public static final int LockPatternView_circleGreen = 5;
    public static final int LockPatternView_circleNormal = 4;
    public static final int LockPatternView_circleRed = 6;
    public static final int LockPatternView_line = 1;
    /**
     * Eight ids indexed 0 to 7. ArcStrokeWidth starts with a capital letter, so it sorts before
     * the lowercase names, yet it still points at position 6.
     */
    public static final int[] ProgressCircleView = new int[]{2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    public static final int ProgressCircleView_ArcStrokeWidth = 6;
    public static final int ProgressCircleView_arcColor = 2;
    public static final int ProgressCircleView_pieBottomTextSize = 5;
    public static final int ProgressCircleView_pieColor = 0;
    public static final int ProgressCircleView_pieMiddleTextSize = 4;
    public static final int ProgressCircleView_pieTextColor = 1;
    public static final int ProgressCircleView_pieTopTextDrawable = 7;
    public static final int ProgressCircleView_pieTopTextSize = 3;
    /**
     * Nineteen ids, the longest array here, indexed 0 to 18. Inserting an id in the middle would
     * shift every later position, so each constant at or past that point would need renumbering to
     * keep reading the same id.
     */
    public static final int[] PullToRefresh = new int[]{2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049};
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Seven ids, running from rb_color at position 0 to rb_type at position 6.
     */
    public static final int[] RippleBackground = new int[]{2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
    public static final int RippleBackground_rb_color = 0;
    public static final int RippleBackground_rb_duration = 3;
    public static final int RippleBackground_rb_radius = 2;
    public static final int RippleBackground_rb_rippleAmount = 4;
    public static final int RippleBackground_rb_scale = 5;
    public static final int RippleBackground_rb_strokeWidth = 1;
    public static final int RippleBackground_rb_type = 6;
    /**
     * Eight ascending ids whose first entry, 16843037, is far smaller than the rest.
     * SelectableRoundedImageView_android_scaleType reads it at position 0, and the sriv_ constants
     * cover positions 1 to 7.
     */
    public static final int[] SelectableRoundedImageView = new int[]{16843037, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059};
    public static final int SelectableRoundedImageView_android_scaleType = 0;
    public static final int SelectableRoundedImageView_sriv_border_color = 6;
    public static final int SelectableRoundedImageView_sriv_border_width = 5;
    public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
    public static final int SelectableRoundedImageView_sriv_oval = 7;
    public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
    public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
    /**
     * Twelve consecutive ids indexed 0 to 11. For example, TasksCompletedView_promptText is 10, so
     * it reads 2130771970 plus 10, which is 2130771980.
     */
    public static final int[] TasksCompletedView = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
    public static final int TasksCompletedView_circleColor = 3;
    public static final int TasksCompletedView_indicatorCircleColor = 4;
    public static final int TasksCompletedView_indicatorRadius = 1;
    public static final int TasksCompletedView_promptDrawable = 6;
    public static final int TasksCompletedView_promptText = 10;
    public static final int TasksCompletedView_promptTextColor = 7;
    public static final int TasksCompletedView_promptTextSize = 9;
    public static final int TasksCompletedView_radius = 0;
    public static final int TasksCompletedView_ringColor = 5;
    public static final int TasksCompletedView_strokeWidth = 2;
    public static final int TasksCompletedView_valueTextColor = 8;
    public static final int TasksCompletedView_valueTextSize = 11;
    /**
     * Twelve consecutive ids indexed 0 to 11. VerticalProgressBar_textColor is 5, so it reads
     * 2130771990 plus 5, which is 2130771995.
     */
    public static final int[] VerticalProgressBar = new int[]{2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
    public static final int VerticalProgressBar_barBackgroundColor = 0;
    public static final int VerticalProgressBar_barColor = 1;
    public static final int VerticalProgressBar_barProgress = 3;
    public static final int VerticalProgressBar_barSelectedColor = 2;
    public static final int VerticalProgressBar_bottomRectHeight = 9;
    public static final int VerticalProgressBar_bottomTextColor = 11;
    public static final int VerticalProgressBar_bottomTextSize = 10;
    public static final int VerticalProgressBar_maxProgress = 4;
    public static final int VerticalProgressBar_progressSpace = 8;
    public static final int VerticalProgressBar_progressText = 7;
    public static final int VerticalProgressBar_textColor = 5;
    public static final int VerticalProgressBar_textSize = 6;
    /**
     * Eight ids indexed 0 to 7. This is the only array whose name starts in lowercase, which
     * places it after VerticalProgressBar when names are ordered by character code.
     */
    public static final int[] gridPasswordView = new int[]{2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067};
    public static final int gridPasswordView_gridColor = 3;
    public static final int gridPasswordView_lineColor = 2;
    public static final int gridPasswordView_lineWidth = 4;
    public static final int gridPasswordView_passwordLength = 5;
    public static final int gridPasswordView_passwordTransformation = 6;
    public static final int gridPasswordView_passwordType = 7;
    /**
     * The constants at positions 0 and 1 end in 1 and are listed last, so
     * gridPasswordView_textColor1 reads 2130772060 and gridPasswordView_textSize1 reads
     * 2130772061.
     */
    public static final int gridPasswordView_textColor1 = 0;
    public static final int gridPasswordView_textSize1 = 1;
}
