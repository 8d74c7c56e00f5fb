package app.dialog

/** What a touch of the alert or action sheet lands on: a button (ButtonHit), the sheet (ContentHit) or outside it (NoHit). */
internal sealed class HitResult

internal object NoHit : HitResult()

internal object ContentHit : HitResult()
