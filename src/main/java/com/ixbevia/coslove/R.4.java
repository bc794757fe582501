package com.ixbevia.coslove;

public final class R {

    public static final class styleable {
        /**
         * Attributes for AIGroupMsgShareLayout
         */
        public static final int[] AIGroupMsgShareLayout = {
                2130969198
        };
        public static final int AIGroupMsgShareLayout_isStoryChat = 0;

        /**
         * Attributes for AvatarFrameView
         */
        public static final int[] AvatarFrameView = {
                2130968663,
                2130968664,
                2130968921,
                2130969120,
                2130969192,
                2130969199
        };
        public static final int AvatarFrameView_avatarRatio = 0;
        public static final int AvatarFrameView_avatarUrl = 1;
        public static final int AvatarFrameView_cornerRadius = 2;
        public static final int AvatarFrameView_frameUrl = 3;
        public static final int AvatarFrameView_isCircle = 4;
        public static final int AvatarFrameView_isSvgaInList = 5;

        /**
         * Attributes for ChatMessageView
         */
        public static final int[] ChatMessageView = {
                2130968665,
                2130969137,
                2130969616,
                2130969865
        };
        public static final int ChatMessageView_avatarWith = 0;
        public static final int ChatMessageView_hasAvatar = 1;
        public static final int ChatMessageView_noAvatarWith = 2;
        public static final int ChatMessageView_spacing = 3;

        /**
         * Attributes for CircleBarView
         */
        public static final int[] CircleBarView = {
                2130968636,
                2130968637,
                2130968638,
                2130968639,
                2130968707,
                2130968728,
                2130968830,
                2130968831,
                2130969695,
                2130969698,
                2130969699,
                2130969700,
                2130969701,
                2130969702
        };
        public static final int CircleBarView_anchor_bg_color = 0;
        public static final int CircleBarView_anchor_bg_radius = 1;
        public static final int CircleBarView_anchor_color = 2;
        public static final int CircleBarView_anchor_radius = 3;
        public static final int CircleBarView_bar_width = 4;
        public static final int CircleBarView_bg_color = 5;
        public static final int CircleBarView_circle_height = 6;
        public static final int CircleBarView_circle_width = 7;
        public static final int CircleBarView_progress = 8;
        public static final int CircleBarView_progress_anim = 9;
        public static final int CircleBarView_progress_color1 = 10;
        public static final int CircleBarView_progress_color2 = 11;
        public static final int CircleBarView_progress_color3 = 12;
        public static final int CircleBarView_progress_max = 13;

        /**
         * Attributes for CodeInputView
         */
        public static final int[] CodeInputView = {
                2130969181,
                2130969182,
                2130969183,
                2130969184,
                2130969185,
                2130969186,
                2130969187,
                2130969188,
                2130969189,
                2130969190
        };
        public static final int CodeInputView_inputBg = 0;
        public static final int CodeInputView_inputErrTxtColor = 1;
        public static final int CodeInputView_inputHeight = 2;
        public static final int CodeInputView_inputNum = 3;
        public static final int CodeInputView_inputPadding = 4;
        public static final int CodeInputView_inputTextStyle = 5;
        public static final int CodeInputView_inputTxtColor = 6;
        public static final int CodeInputView_inputTxtSize = 7;
        public static final int CodeInputView_inputType = 8;
        public static final int CodeInputView_inputWidth = 9;

        /**
         * Attributes for CommonTypeView
         */
        public static final int[] CommonTypeView = {
                2130969376
        };
        public static final int CommonTypeView_layout = 0;

        /**
         * Attributes for DynamicLinearLayout
         */
        public static final int[] DynamicLinearLayout = {
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232
        };
        public static final int DynamicLinearLayout_item_bottom_margin = 0;
        public static final int DynamicLinearLayout_item_left_margin = 1;
        public static final int DynamicLinearLayout_item_right_margin = 2;
        public static final int DynamicLinearLayout_item_top_margin = 3;
        public static final int DynamicLinearLayout_item_view_gravity = 4;
        public static final int DynamicLinearLayout_item_view_height = 5;
        public static final int DynamicLinearLayout_item_view_width = 6;
        public static final int DynamicLinearLayout_item_weight = 7;

        /**
         * Attributes for EdgeTransparentView
         */
        public static final int[] EdgeTransparentView = {
                2130969002,
                2130969007,
                2130969008,
                2130969009,
                2130969010
        };
        public static final int EdgeTransparentView_edge_position = 0;
        public static final int EdgeTransparentView_edge_width_bottom = 1;
        public static final int EdgeTransparentView_edge_width_left = 2;
        public static final int EdgeTransparentView_edge_width_right = 3;
        public static final int EdgeTransparentView_edge_width_top = 4;

        /**
         * Attributes for EmojiEditTextView
         */
        public static final int[] EmojiEditTextView = {
                2130968624
        };
        public static final int EmojiEditTextView_aitEditTextColor = 0;

        /**
         * Attributes for EmojiTextView
         */
        public static final int[] EmojiTextView = {
                2130968625,
                2130969200
        };
        public static final int EmojiTextView_aitTextColor = 0;
        public static final int EmojiTextView_italicTextColor = 1;

        /**
         * Attributes for EnhancedEdgeView
         */
        public static final int[] EnhancedEdgeView = {
                2130969001,
                2130969003,
                2130969004,
                2130969005,
                2130969006,
                2130969133
        };
        public static final int EnhancedEdgeView_edge_opacity = 0;
        public static final int EnhancedEdgeView_edge_size_bottom = 1;
        public static final int EnhancedEdgeView_edge_size_left = 2;
        public static final int EnhancedEdgeView_edge_size_right = 3;
        public static final int EnhancedEdgeView_edge_size_top = 4;
        public static final int EnhancedEdgeView_gradient_size = 5;

        /**
         * Attributes for ExpandTextView
         */
        public static final int[] ExpandTextView = {
                2130968861
        };
        public static final int ExpandTextView_collapsedLines = 0;

        /**
         * Attributes for ExpandableTextView
         */
        public static final int[] ExpandableTextView = {
                2130968640,
                2130968641,
                2130968860,
                2130969037,
                2130969038,
                2130969039,
                2130969040,
                2130969041,
                2130969042,
                2130969043,
                2130969044,
                2130969045,
                2130969046,
                2130969047,
                2130969048,
                2130969049,
                2130969050,
                2130969052,
                2130969053,
                2130969054,
                2130969055,
                2130969057,
                2130969531
        };
        public static final int ExpandableTextView_animAlphaStart = 0;
        public static final int ExpandableTextView_animDuration = 1;
        public static final int ExpandableTextView_collapseIndicator = 2;
        public static final int ExpandableTextView_etv_EllipsisHint = 3;
        public static final int ExpandableTextView_etv_EnableToggle = 4;
        public static final int ExpandableTextView_etv_GapToExpandHint = 5;
        public static final int ExpandableTextView_etv_GapToShrinkHint = 6;
        public static final int ExpandableTextView_etv_InitState = 7;
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 8;
        public static final int ExpandableTextView_etv_ToExpandHint = 9;
        public static final int ExpandableTextView_etv_ToExpandHintColor = 10;
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 11;
        public static final int ExpandableTextView_etv_ToExpandHintShow = 12;
        public static final int ExpandableTextView_etv_ToShrinkHint = 13;
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 14;
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 15;
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 16;
        public static final int ExpandableTextView_expandCollapseToggleId = 17;
        public static final int ExpandableTextView_expandIndicator = 18;
        public static final int ExpandableTextView_expandToggleOnTextClick = 19;
        public static final int ExpandableTextView_expandToggleType = 20;
        public static final int ExpandableTextView_expandableTextId = 21;
        public static final int ExpandableTextView_maxCollapsedLines = 22;

        /**
         * Attributes for FeaturesVoiceView
         */
        public static final int[] FeaturesVoiceView = {
                2130968749
        };
        public static final int FeaturesVoiceView_bottom_margin = 0;

        /**
         * Attributes for FloatWrapView
         */
        public static final int[] FloatWrapView = {
                2130968856,
                2130969864
        };
        public static final int FloatWrapView_close_orientation = 0;
        public static final int FloatWrapView_space = 1;

        /**
         * Attributes for GlideCircleImageView
         */
        public static final int[] GlideCircleImageView = {
                2130969462,
                2130969467,
                2130969748,
                2130969766,
                2130969773
        };
        public static final int GlideCircleImageView_left_bottom_radius = 0;
        public static final int GlideCircleImageView_left_top_radius = 1;
        public static final int GlideCircleImageView_radius = 2;
        public static final int GlideCircleImageView_right_bottom_radius = 3;
        public static final int GlideCircleImageView_right_top_radius = 4;

        /**
         * Attributes for GradientView
         */
        public static final int[] GradientView = {
                2130969131,
                2130969132
        };
        public static final int GradientView_gradient_colors = 0;
        public static final int GradientView_gradient_positions = 1;

        /**
         * Attributes for KeyboardLayout
         */
        public static final int[] KeyboardLayout = {
                2130969642
        };
        public static final int KeyboardLayout_observerKeyboardForMySelf = 0;

        /**
         * Attributes for LightingAnimationView
         */
        public static final int[] LightingAnimationView = {
                2130969363,
                2130969364,
                2130969365,
                2130969366,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969371
        };
        public static final int LightingAnimationView_la_colors = 0;
        public static final int LightingAnimationView_la_delay = 1;
        public static final int LightingAnimationView_la_duration = 2;
        public static final int LightingAnimationView_la_k = 3;
        public static final int LightingAnimationView_la_play_mode = 4;
        public static final int LightingAnimationView_la_positions = 5;
        public static final int LightingAnimationView_la_radius = 6;
        public static final int LightingAnimationView_la_repeat = 7;
        public static final int LightingAnimationView_la_w = 8;

        /**
         * Attributes for MarqueeViewStyle
         */
        public static final int[] MarqueeViewStyle = {
                2130969570,
                2130969571,
                2130969572,
                2130969573,
                2130969574,
                2130969575,
                2130969576,
                2130969577
        };
        public static final int MarqueeViewStyle_mvAnimDuration = 0;
        public static final int MarqueeViewStyle_mvDirection = 1;
        public static final int MarqueeViewStyle_mvFont = 2;
        public static final int MarqueeViewStyle_mvGravity = 3;
        public static final int MarqueeViewStyle_mvInterval = 4;
        public static final int MarqueeViewStyle_mvSingleLine = 5;
        public static final int MarqueeViewStyle_mvTextColor = 6;
        public static final int MarqueeViewStyle_mvTextSize = 7;

        /**
         * Attributes for MsgView
         */
        public static final int[] MsgView = {
                2130969578,
                2130969579,
                2130969580,
                2130969581,
                2130969582,
                2130969583
        };
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_isRadiusHalfHeight = 2;
        public static final int MsgView_mv_isWidthHeightEqual = 3;
        public static final int MsgView_mv_strokeColor = 4;
        public static final int MsgView_mv_strokeWidth = 5;

        /**
         * Attributes for NineImageLayout
         */
        public static final int[] NineImageLayout = {
                2130969604,
                2130969605,
                2130969606,
                2130969607,
                2130969608,
                2130969609,
                2130969610,
                2130969611,
                2130969612,
                2130969613,
                2130969614,
                2130969615
        };
        public static final int NineImageLayout_nineLayoutColumns = 0;
        public static final int NineImageLayout_nineLayoutHorizontalSpace = 1;
        public static final int NineImageLayout_nineLayoutMaxHorizontalWidth = 2;
        public static final int NineImageLayout_nineLayoutMaxVerticalHeight = 3;
        public static final int NineImageLayout_nineLayoutMinHorizontalHeight = 4;
        public static final int NineImageLayout_nineLayoutMinVerticalWidth = 5;
        public static final int NineImageLayout_nineLayoutRadius = 6;
        public static final int NineImageLayout_nineLayoutRatio = 7;
        public static final int NineImageLayout_nineLayoutSinglePicFillWidth = 8;
        public static final int NineImageLayout_nineLayoutSquareMaxSize = 9;
        public static final int NineImageLayout_nineLayoutTotalAvailableWidth = 10;
        public static final int NineImageLayout_nineLayoutVerticalSpace = 11;

        /**
         * Attributes for NineImageView
         */
        public static final int[] NineImageView = {
                2130969592,
                2130969593,
                2130969594,
                2130969595,
                2130969596,
                2130969597,
                2130969598,
                2130969599,
                2130969600,
                2130969601,
                2130969602,
                2130969603
        };
        public static final int NineImageView_nineImageColumns = 0;
        public static final int NineImageView_nineImageHorizontalSpace = 1;
        public static final int NineImageView_nineImageMaxHorizontalWidth = 2;
        public static final int NineImageView_nineImageMaxVerticalHeight = 3;
        public static final int NineImageView_nineImageMinHorizontalHeight = 4;
        public static final int NineImageView_nineImageMinVerticalWidth = 5;
        public static final int NineImageView_nineImageRadius = 6;
        public static final int NineImageView_nineImageRatio = 7;
        public static final int NineImageView_nineImageSinglePicFillWidth = 8;
        public static final int NineImageView_nineImageSquareMaxSize = 9;
        public static final int NineImageView_nineImageTotalAvailableWidth = 10;
        public static final int NineImageView_nineImageVerticalSpace = 11;

        /**
         * Attributes for PageRefreshLayout
         */
        public static final int[] PageRefreshLayout = {
                2130969018,
                2130969036,
                2130969494,
                2130969660,
                2130969661,
                2130969662,
                2130969943
        };
        public static final int PageRefreshLayout_empty_layout = 0;
        public static final int PageRefreshLayout_error_layout = 1;
        public static final int PageRefreshLayout_loading_layout = 2;
        public static final int PageRefreshLayout_page_rv = 3;
        public static final int PageRefreshLayout_page_state = 4;
        public static final int PageRefreshLayout_page_upFetchEnabled = 5;
        public static final int PageRefreshLayout_stateEnabled = 6;

        /**
         * Attributes for RCAttrs
         */
        public static final int[] RCAttrs = {
                2130968842,
                2130969779,
                2130969780,
                2130969781,
                2130969782,
                2130969783,
                2130969784,
                2130969958,
                2130969959
        };
        public static final int RCAttrs_clip_background = 0;
        public static final int RCAttrs_round_as_circle = 1;
        public static final int RCAttrs_round_corner = 2;
        public static final int RCAttrs_round_corner_bottom_left = 3;
        public static final int RCAttrs_round_corner_bottom_right = 4;
        public static final int RCAttrs_round_corner_top_left = 5;
        public static final int RCAttrs_round_corner_top_right = 6;
        public static final int RCAttrs_stroke_color = 7;
        public static final int RCAttrs_stroke_width = 8;

        /**
         * Attributes for RCImageView
         */
        public static final int[] RCImageView = {
                2130968842,
                2130969779,
                2130969780,
                2130969781,
                2130969782,
                2130969783,
                2130969784,
                2130969958,
                2130969959
        };
        public static final int RCImageView_clip_background = 0;
        public static final int RCImageView_round_as_circle = 1;
        public static final int RCImageView_round_corner = 2;
        public static final int RCImageView_round_corner_bottom_left = 3;
        public static final int RCImageView_round_corner_bottom_right = 4;
        public static final int RCImageView_round_corner_top_left = 5;
        public static final int RCImageView_round_corner_top_right = 6;
        public static final int RCImageView_stroke_color = 7;
        public static final int RCImageView_stroke_width = 8;

        /**
         * Attributes for RCRelativeLayout
         */
        public static final int[] RCRelativeLayout = {
                2130968842,
                2130969779,
                2130969780,
                2130969781,
                2130969782,
                2130969783,
                2130969784,
                2130969958,
                2130969959
        };
        public static final int RCRelativeLayout_clip_background = 0;
        public static final int RCRelativeLayout_round_as_circle = 1;
        public static final int RCRelativeLayout_round_corner = 2;
        public static final int RCRelativeLayout_round_corner_bottom_left = 3;
        public static final int RCRelativeLayout_round_corner_bottom_right = 4;
        public static final int RCRelativeLayout_round_corner_top_left = 5;
        public static final int RCRelativeLayout_round_corner_top_right = 6;
        public static final int RCRelativeLayout_stroke_color = 7;
        public static final int RCRelativeLayout_stroke_width = 8;

        /**
         * Attributes for RecordProgressView
         */
        public static final int[] RecordProgressView = {
                2130969195
        };
        public static final int RecordProgressView_isLiveChat = 0;

        /**
         * Attributes for SlidingTabLayout
         */
        public static final int[] SlidingTabLayout = {
                2130970107,
                2130970108,
                2130970109,
                2130970110,
                2130970111,
                2130970112,
                2130970113,
                2130970114,
                2130970115,
                2130970116,
                2130970117,
                2130970118,
                2130970119,
                2130970120,
                2130970121,
                2130970122,
                2130970123,
                2130970124,
                2130970125,
                2130970126,
                2130970127,
                2130970128,
                2130970129,
                2130970130,
                2130970131,
                2130970132,
                2130970133,
                2130970134,
                2130970135,
                2130970136,
                2130970137,
                2130970138,
                2130970139,
                2130970140,
                2130970141,
                2130970142,
                2130970143,
                2130970144,
                2130970145,
                2130970146,
                2130970147,
                2130970148,
                2130970149,
                2130970150,
                2130970151,
                2130970152,
                2130970153,
                2130970154
        };
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_iconGravity = 3;
        public static final int SlidingTabLayout_tl_iconHeight = 4;
        public static final int SlidingTabLayout_tl_iconMargin = 5;
        public static final int SlidingTabLayout_tl_iconVisible = 6;
        public static final int SlidingTabLayout_tl_iconWidth = 7;
        public static final int SlidingTabLayout_tl_indicator_anim_duration = 8;
        public static final int SlidingTabLayout_tl_indicator_anim_enable = 9;
        public static final int SlidingTabLayout_tl_indicator_bounce_enable = 10;
        public static final int SlidingTabLayout_tl_indicator_color = 11;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 12;
        public static final int SlidingTabLayout_tl_indicator_gravity = 13;
        public static final int SlidingTabLayout_tl_indicator_height = 14;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 15;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 16;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 17;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 18;
        public static final int SlidingTabLayout_tl_indicator_style = 19;
        public static final int SlidingTabLayout_tl_indicator_width = 20;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 21;
        public static final int SlidingTabLayout_tl_numAlignTab = 22;
        public static final int SlidingTabLayout_tl_numColorSameAsText = 23;
        public static final int SlidingTabLayout_tl_numMarginBottom = 24;
        public static final int SlidingTabLayout_tl_numMarginLeft = 25;
        public static final int SlidingTabLayout_tl_numSelectBold = 26;
        public static final int SlidingTabLayout_tl_numSelectTextSize = 27;
        public static final int SlidingTabLayout_tl_numUnSelectTextSize = 28;
        public static final int SlidingTabLayout_tl_tab_gravity = 29;
        public static final int SlidingTabLayout_tl_tab_padding = 30;
        public static final int SlidingTabLayout_tl_tab_space_equal = 31;
        public static final int SlidingTabLayout_tl_tab_width = 32;
        public static final int SlidingTabLayout_tl_textAllCaps = 33;
        public static final int SlidingTabLayout_tl_textBold = 34;
        public static final int SlidingTabLayout_tl_textNormalBg = 35;
        public static final int SlidingTabLayout_tl_textPaddingBottom = 36;
        public static final int SlidingTabLayout_tl_textPaddingLeft = 37;
        public static final int SlidingTabLayout_tl_textPaddingRight = 38;
        public static final int SlidingTabLayout_tl_textPaddingTop = 39;
        public static final int SlidingTabLayout_tl_textSelectColor = 40;
        public static final int SlidingTabLayout_tl_textSelectedBg = 41;
        public static final int SlidingTabLayout_tl_textSelectsize = 42;
        public static final int SlidingTabLayout_tl_textUnselectColor = 43;
        public static final int SlidingTabLayout_tl_textsize = 44;
        public static final int SlidingTabLayout_tl_underline_color = 45;
        public static final int SlidingTabLayout_tl_underline_gravity = 46;
        public static final int SlidingTabLayout_tl_underline_height = 47;

        /**
         * Attributes for SquareSvgaImageView
         */
        public static final int[] SquareSvgaImageView = {
                2130969193
        };
        public static final int SquareSvgaImageView_isInList = 0;

        /**
         * Attributes for StrokeStyleable
         */
        public static final int[] StrokeStyleable = {
                2130969954,
                2130969956
        };
        public static final int StrokeStyleable_strokeColorMe = 0;
        public static final int StrokeStyleable_strokeWidthMe = 1;

        /**
         * Attributes for TestDebugView
         */
        public static final int[] TestDebugView = {
                2130969122,
                2130969123,
                2130969124,
                2130969125,
                2130969126
        };
        public static final int TestDebugView_fun_desc_color = 0;
        public static final int TestDebugView_fun_desc_size = 1;
        public static final int TestDebugView_fun_title = 2;
        public static final int TestDebugView_fun_title_color = 3;
        public static final int TestDebugView_fun_title_size = 4;

        /**
         * Attributes for TopCropImageView
         */
        public static final int[] TopCropImageView = {
                2130969000
        };
        public static final int TopCropImageView_dy = 0;

        /**
         * Attributes for scaleStyle
         */
        public static final int[] scaleStyle = {
                2130969786
        };
        public static final int scaleStyle_scalableType = 0;

        /**
         * Attributes for ucrop_UCropView1
         */
        public static final int[] ucrop_UCropView1 = {
                2130970190,
                2130970191,
                2130970192,
                2130970193,
                2130970194,
                2130970195,
                2130970196,
                2130970197,
                2130970198,
                2130970199,
                2130970200,
                2130970201,
                2130970202
        };
        public static final int ucrop_UCropView1_ucrop_aspect_ratio_x = 0;
        public static final int ucrop_UCropView1_ucrop_aspect_ratio_y = 1;
        public static final int ucrop_UCropView1_ucrop_circle_dimmed_layer = 2;
        public static final int ucrop_UCropView1_ucrop_dimmed_color = 3;
        public static final int ucrop_UCropView1_ucrop_frame_color = 4;
        public static final int ucrop_UCropView1_ucrop_frame_stroke_size = 5;
        public static final int ucrop_UCropView1_ucrop_grid_color = 6;
        public static final int ucrop_UCropView1_ucrop_grid_column_count = 7;
        public static final int ucrop_UCropView1_ucrop_grid_row_count = 8;
        public static final int ucrop_UCropView1_ucrop_grid_stroke_size = 9;
        public static final int ucrop_UCropView1_ucrop_show_frame = 10;
        public static final int ucrop_UCropView1_ucrop_show_grid = 11;
        public static final int ucrop_UCropView1_ucrop_show_oval_crop_frame = 12;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int asnp_file_paths = 2132017153;
        public static final int file_paths = 2132017156;
        public static final int network_security_config = 2132017160;
        public static final int network_unsecurity_config = 2132017161;
        public static final int pangle_file_paths = 2132017162;
        public static final int provider_paths = 2132017163;

        private xml() {
        }
    }
}
