package com.cyreno.atom.ui.routes

import kotlinx.parcelize.Parcelize

/** Missing own class: the route of tw://about-page (PrivacyRouteFactory); it carries no parameter. */
@Parcelize
class AboutPageRoute : ActivityRoute
