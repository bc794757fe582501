package com.ixbevia.lib.web;

/**
 * Wrapper class for internal r-class.
 */
public final class R {
  private R() {}

  /**
   * Wrapper class for internal r-class.
   */
  public static final class color {
    public static final int black=2131099697;

    public static final int purple_200=2131100096;

    public static final int purple_500=2131100097;

    public static final int purple_700=2131100098;

    public static final int teal_200=2131100113;

    public static final int teal_700=2131100114;

    public static final int white=2131100168;

    private color() {}
  }

  /**
   * Wrapper class for internal r-class.
   */
  public static final class drawable {
    public static final int appbase_elephant_loading=2131230809;

    public static final int appbase_ic_empty=2131230810;

    public static final int appbase_ic_loaderror=2131230811;

    public static final int commonlib_round_alert=2131231140;

    public static final int commonlib_shape_bg_dialog=2131231142;

    public static final int commonlib_shape_bg_dialog_line=2131231143;

    public static final int driver_right_top_selector=2131231155;

    public static final int driving_club_right_home=2131231156;

    public static final int driving_club_right_set=2131231157;

    public static final int driving_club_right_share=2131231158;

    public static final int ic_default_place=2131231437;

    public static final int ic_launcher_background=2131231544;

    public static final int icon_recycle=2131231834;

    public static final int level_bg_popuwindow_item=2131232183;

    public static final int shape_bg_loaderror=2131232373;

    public static final int shape_bg_loading=2131232374;

    public static final int shape_bg_permission=2131232379;

    private drawable() {}
  }

  /**
   * Wrapper class for internal r-class.
   */
  public static final class id {
    public static final int icon=2131297359;

    public static final int item_layout=2131297459;

    public static final int line=2131298397;

    public static final int text=2131299243;

    private id() {}
  }

  /**
   * Wrapper class for internal r-class.
   */
  public static final class layout {
    public static final int appbase_item_popupwindow_menu=2131492953;

    private layout() {}
  }

  /**
   * Wrapper class for internal r-class.
   */
  public static final class string {
    public static final int app_name=2131820671;

    private string() {}
  }

  /**
   * Wrapper class for internal r-class.
   */
  public static final class style {
    public static final int Theme_QskDemo=2131886618;

    private style() {}
  }
}
