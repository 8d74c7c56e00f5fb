/*
 * View id constants for the webappkit layouts, one static int per view. The fields are not final,
 * so code that uses them reads them at run time instead of having them inlined.
 * webappkit_launch_view also appears in R$layout with a different value, because view ids and
 * layout ids are separate constants.
 */
package com.cyreno.webappkit;

public final class R$id {
    public static int webappkit_app_icon = 2131231317;
    public static int webappkit_app_info = 2131231318;
    public static int webappkit_app_name = 2131231319;
    public static int webappkit_app_version = 2131231320;
    public static int webappkit_cancel = 2131231321;
    public static int webappkit_capsule_view = 2131231322;
    public static int webappkit_empty_view = 2131231323;
    public static int webappkit_launch_view = 2131231324;
    public static int webappkit_line = 2131231325;
    public static int webappkit_loading = 2131231326;
    public static int webappkit_scroller = 2131231327;
    public static int webappkit_tag_capsule_view = 2131231328;
    public static int webappkit_web_view = 2131231329;
    public static int webappkit_webapp_icon = 2131231330;
    public static int webappkit_webapp_name = 2131231331;

    private R$id() {
    }
}
