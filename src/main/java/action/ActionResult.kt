package action

/** Missing own class: the result type of an action route (ActionRoute, ActionRouteFactory); it carries nothing. */
class ActionResult
