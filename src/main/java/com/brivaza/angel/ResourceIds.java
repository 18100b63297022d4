/*
 * Holds eighty-five named int constants whose values start at 2131820544 and rise by exactly one
 * per declaration down to 2131820628, so no two share a value. Each is a static final int set from
 * a literal, so Java inlines it as a compile-time constant into any class that reads it, and such
 * a class keeps the old number until it is recompiled. Renaming a constant breaks every reference
 * to it.
 */
package com.brivaza.angel;

/** Resource IDs. */
public final class ResourceIds {

  /**
   * The twenty amu_ constants come first and take 2131820544 through 2131820563, with names used
   * exactly as they stand.
   */
  public static final int amu_ballon_gx_prefix = 2131820544;
  public static final int amu_basic_folder = 2131820545;
  public static final int amu_basic_placemark = 2131820546;
  public static final int amu_cdata = 2131820547;
  public static final int amu_default_balloon = 2131820548;
  public static final int amu_document_nest = 2131820549;
  public static final int amu_draw_order_ground_overlay = 2131820550;
  public static final int amu_extended_data = 2131820551;
  public static final int amu_ground_overlay = 2131820552;
  public static final int amu_ground_overlay_color = 2131820553;
  public static final int amu_inline_style = 2131820554;
  public static final int amu_multigeometry_placemarks = 2131820555;
  public static final int amu_multiple_placemarks = 2131820556;
  public static final int amu_nested_folders = 2131820557;
  public static final int amu_nested_multigeometry = 2131820558;
  public static final int amu_poly_style_boolean_alpha = 2131820559;
  public static final int amu_poly_style_boolean_numeric = 2131820560;
  public static final int amu_unknwown_folder = 2131820561;
  public static final int amu_unsupported = 2131820562;
  public static final int amu_visibility_ground_overlay = 2131820563;
  /**
   * The whole list runs in ASCII order of name, and each constant is one above the one before it,
   * so a constant's value follows from where its name sorts.
   */
  public static final int animals_net = 2131820564;
  /**
   * Names ending in _shader, such as this one, sort by their first word and so sit apart from the
   * shader_ block further down.
   */
  public static final int blend_add_fragment_shader = 2131820565;
  public static final int blend_screen_fragment_shader = 2131820566;
  public static final int blur_fragment_shader = 2131820567;
  public static final int color_threshold_shader = 2131820568;
  public static final int copy_fragment_shader = 2131820569;
  public static final int delete_payment_method_mutation = 2131820570;
  public static final int error = 2131820571;
  public static final int explore_begin = 2131820572;
  public static final int explore_end = 2131820573;
  public static final int fog_fragment_shader = 2131820574;
  public static final int frontalface = 2131820575;
  public static final int fxaa_fragment_shader = 2131820576;
  public static final int fxaa_vertex_shader = 2131820577;
  public static final int gestures = 2131820578;
  public static final int gpx_data = 2131820579;
  public static final int grey_scale_fragment_shader = 2131820580;
  /**
   * Sorting by name splits related names: frontalface is 2131820575 while lbpcascade_frontalface
   * is 2131820588.
   */
  public static final int haarcascade_lefteye_2splits = 2131820581;
  public static final int haarcascade_righteye_2splits = 2131820582;
  public static final int keep_third_party_licenses = 2131820583;
  /**
   * The four lb_voice_ constants take 2131820584 to 2131820587 in a row, before
   * lbpcascade_frontalface, because '_' sorts before 'p'.
   */
  public static final int lb_voice_failure = 2131820584;
  public static final int lb_voice_no_input = 2131820585;
  public static final int lb_voice_open = 2131820586;
  public static final int lb_voice_success = 2131820587;
  public static final int lbpcascade_frontalface = 2131820588;
  public static final int minimal_vertex_shader = 2131820589;
  public static final int notification_loaded = 2131820590;
  public static final int scanline_fragment_shader = 2131820591;
  public static final int sepia_fragment_shader = 2131820592;
  /**
   * The thirty-two shader_ constants run from 2131820593 to 2131820624. Each of the sixteen names
   * ending _frag has a partner with the same stem ending _vert, but sorting does not always put
   * the two side by side: shader_anim_frag is 2131820595 and shader_anim_vert is 2131820608.
   */
  public static final int shader_anim_colors_frag = 2131820593;
  public static final int shader_anim_colors_vert = 2131820594;
  public static final int shader_anim_frag = 2131820595;
  public static final int shader_anim_light_colors_frag = 2131820596;
  public static final int shader_anim_light_colors_vert = 2131820597;
  public static final int shader_anim_light_frag = 2131820598;
  public static final int shader_anim_light_texture_colors_frag = 2131820599;
  public static final int shader_anim_light_texture_colors_vert = 2131820600;
  public static final int shader_anim_light_texture_frag = 2131820601;
  public static final int shader_anim_light_texture_vert = 2131820602;
  public static final int shader_anim_light_vert = 2131820603;
  public static final int shader_anim_texture_colors_frag = 2131820604;
  public static final int shader_anim_texture_colors_vert = 2131820605;
  public static final int shader_anim_texture_frag = 2131820606;
  public static final int shader_anim_texture_vert = 2131820607;
  public static final int shader_anim_vert = 2131820608;
  /**
   * The shader_ names without anim_ repeat the same sixteen stems, so each sits 16 above its anim_
   * counterpart; for example shader_frag is 2131820611 and shader_anim_frag is 2131820595.
   */
  public static final int shader_colors_frag = 2131820609;
  public static final int shader_colors_vert = 2131820610;
  public static final int shader_frag = 2131820611;
  public static final int shader_light_colors_frag = 2131820612;
  public static final int shader_light_colors_vert = 2131820613;
  public static final int shader_light_frag = 2131820614;
  public static final int shader_light_texture_colors_frag = 2131820615;
  public static final int shader_light_texture_colors_vert = 2131820616;
  public static final int shader_light_texture_frag = 2131820617;
  public static final int shader_light_texture_vert = 2131820618;
  public static final int shader_light_vert = 2131820619;
  public static final int shader_texture_colors_frag = 2131820620;
  public static final int shader_texture_colors_vert = 2131820621;
  public static final int shader_texture_frag = 2131820622;
  public static final int shader_texture_vert = 2131820623;
  public static final int shader_vert = 2131820624;
  public static final int swoosh = 2131820625;
  public static final int swoosh2 = 2131820626;
  public static final int tokenize_credit_card_mutation = 2131820627;
  /**
   * vignette_fragment_shader sorts last and holds the largest value, 2131820628, which is
   * eighty-four above the first.
   */
  public static final int vignette_fragment_shader = 2131820628;
}
